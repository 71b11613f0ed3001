/*
 * Drives the three machining modules' current and proposed forms under Robolectric. Each test
 * opens a module from the bottom bar, types into fields found by their id names and checks the
 * derived figures, the values kept in the params singletons, copying from the current form into
 * the proposed one, and when the compare button opens the result screen. The expected figures fit
 * n = 1000·v/(π·D) and feed per minute = n × feed per tooth × teeth, or n × feed per turn.
 */
package by.alnenix.brotechtools

import android.support.design.widget.BottomNavigationView
import android.support.design.widget.TabLayout
import android.view.View
import by.alnenix.brotechtools.fragments.drilling.DrillCurrentFragment
import by.alnenix.brotechtools.fragments.drilling.DrillCurrentProposedFragment
import by.alnenix.brotechtools.fragments.drilling.DrillProposedFragment
import by.alnenix.brotechtools.fragments.drilling.params.DrillCurrParams
import by.alnenix.brotechtools.fragments.drilling.params.DrillPropParams
import by.alnenix.brotechtools.fragments.drilling.result.DrillResult
import by.alnenix.brotechtools.fragments.milling.MillCurrentFragment
import by.alnenix.brotechtools.fragments.milling.MillCurrentProposedFragment
import by.alnenix.brotechtools.fragments.milling.MillProposedFragment
import by.alnenix.brotechtools.fragments.milling.params.MillCurrParams
import by.alnenix.brotechtools.fragments.milling.params.MillPropParams
import by.alnenix.brotechtools.fragments.milling.result.MillResult
import by.alnenix.brotechtools.fragments.turning.TurnCurrentFragment
import by.alnenix.brotechtools.fragments.turning.TurnCurrentProposedFragment
import by.alnenix.brotechtools.fragments.turning.TurnProposedFragment
import by.alnenix.brotechtools.fragments.turning.params.TurnCurrParams
import by.alnenix.brotechtools.fragments.turning.params.TurnPropParams
import by.alnenix.brotechtools.fragments.turning.result.TurnResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FormsTest {

    /**
     * The params singletons keep their values across activities, and the restore checks below rely
     * on that, so each test starts from resetState.
     */
    @Before
    fun clean() = resetState()

    @Test
    fun bottomBarPutsEachModuleWithItsTwoTitledPages() {
        // Each triple holds a bottom bar item, the fragment it must place in layoutForTab, and the
        // classes of its two pager pages, current first.
        for ((item, tab, pages) in listOf(
                Triple(R.id.turning, TurnCurrentProposedFragment::class, listOf(TurnCurrentFragment::class, TurnProposedFragment::class)),
                Triple(R.id.drilling, DrillCurrentProposedFragment::class, listOf(DrillCurrentFragment::class, DrillProposedFragment::class)),
                Triple(R.id.milling, MillCurrentProposedFragment::class, listOf(MillCurrentFragment::class, MillProposedFragment::class)))) {
            val (main, shown) = openModule(item)
            val fragment = main.supportFragmentManager.findFragmentById(R.id.layoutForTab)!!
            assertEquals(tab, fragment::class)
            // The pages must come back in pager order, current then proposed, because later tests
            // take index 0 as current and 1 as proposed.
            assertEquals(pages, shown.map { it::class })
            val tabs = fragment.view!!.findViewById<TabLayout>(R.id.tabs)
            // The titles reach the TabLayout from the adapter's page titles through
            // setupWithViewPager in inflatePager, so this checks the adapter.
            assertEquals(listOf("Фактический", "Предлагаемый"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        }
        // Turning the device keeps the module that was picked, in the container and in the bar.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.drilling
        idle()
        // recreate() rebuilds the activity the way a configuration change does; the new one must
        // still show drilling in the container and in the bar.
        val rotated = controller.recreate().get()
        idle()
        assertEquals(DrillCurrentProposedFragment::class, rotated.supportFragmentManager.findFragmentById(R.id.layoutForTab)!!::class)
        assertEquals(R.id.drilling, rotated.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }

    /** Types diameter, speed and feed into a form and checks the derived speed n and feed per minute. */
    private fun View.derives(s: String, feed: String, values: List<String>, n: String, perMinute: String) {
        // The order matters: n is checked once diameter and cutting speed are in but before the
        // feed is typed, and feed per minute is checked last, after the feed and, for milling, the
        // tooth count.
        type("diametr$s", values[0])
        type("cuttingSpeed$s", values[1])
        assertEquals(n, text("frequencyOfTurning$s"))
        type(feed + s, values[2])
        if (values.size > 3) type("numberOfTeeth$s", values[3])
        assertEquals(perMinute, text("feedPerMinute$s"))
    }

    @Test
    fun millFormsDeriveSpeedAndFeedKeepThemAndRestoreThem() {
        val (_, pages) = openModule(R.id.milling)
        val current = pages[0].view!!
        // D 100 and v 100 give n = 100000/(π·100) = 318.31; feed per minute is 318.31 × 0.1 × 4 =
        // 127.32.
        current.derives("Curr", "feedPerTeeth", listOf("100", "100", "0.1", "4"), "318.31", "127.32")
        // Typing n works backwards: v = π·100·636.62/1000 = 200, and feed per minute becomes
        // 636.62 × 0.4 = 254.65.
        current.type("frequencyOfTurningCurr", "636.62")
        assertEquals("200", current.text("cuttingSpeedCurr"))
        assertEquals("254.65", current.text("feedPerMinuteCurr"))
        // The singleton holds the rounded figure exactly, hence the zero tolerance.
        assertEquals(254.65, MillCurrParams.instance.feedPerMinute, 0.0)
        // Halving the diameter to 50 doubles n to 636.62 and feed per minute to 254.65.
        pages[1].view!!.derives("Prop", "feedPerTeeth", listOf("50", "100", "0.1", "4"), "636.62", "254.65")
        assertEquals(636.62, MillPropParams.instance.frequencyOfTurning, 0.0)

        // Opening the module again builds new forms that fill themselves from the singletons, so
        // numbers come back in Double form such as 100.0, while the first form showed 200 without
        // a decimal.
        val (_, rebuilt) = openModule(R.id.milling)
        assertEquals(listOf("100.0", "200.0", "636.62", "4.0", "254.65"),
                listOf("diametr", "cuttingSpeed", "frequencyOfTurning", "numberOfTeeth", "feedPerMinute").map { rebuilt[0].view!!.text(it + "Curr") })
        assertEquals("50.0", rebuilt[1].view!!.text("diametrProp"))
    }

    @Test
    fun millCurrentFormTakesTeethBeforeSpeed() {
        // Speed is typed last here: with diameter, feed and teeth but no speed nothing is derived,
        // and the singleton's feed per minute stays 0.0.
        val current = openModule(R.id.milling).second[0].view!!
        current.type("diametrCurr", "100")
        current.type("feedPerTeethCurr", "0.1")
        current.type("numberOfTeethCurr", "4")
        assertEquals(0.0, MillCurrParams.instance.feedPerMinute, 0.0)
        current.type("cuttingSpeedCurr", "100")
        // Once the speed arrives: 318.31 × 0.1 × 4 = 127.32.
        assertEquals("127.32", current.text("feedPerMinuteCurr"))
    }

    /**
     * For each module: its bottom bar item, the id prefix of its feed field, and a reader of the
     * proposed singleton's feed per minute. Only milling feeds per tooth and needs a tooth count.
     */
    private val modules = listOf(Triple(R.id.milling, "feedPerTeeth", { MillPropParams.instance.feedPerMinute }),
            Triple(R.id.turning, "feedPerTurn", { TurnPropParams.instance.feedPerMinute }),
            Triple(R.id.drilling, "feedPerTurn", { DrillPropParams.instance.feedPerMinute }))

    /** Fills diameter, speed and feed (and teeth) of a form; the feed is typed last and keeps the focus. */
    private fun View.fillSpeedAndFeed(s: String, feed: String, speed: String) {
        // D 20 with speed 100 gives n = 100000/(π·20) = 1591.55; the feed is 0.1 every time.
        type("diametr$s", "20")
        type("cuttingSpeed$s", speed)
        if (feed == "feedPerTeeth") type("numberOfTeeth$s", "4")
        type(feed + s, "0.1")
    }

    @Test
    fun aLonePointInTheSpindleSpeedOnlyClearsTheSpeed() {
        // Covers all six forms: three modules, each with current page 0 and proposed page 1.
        for ((item, feed) in modules) for ((page, s) in listOf(0 to "Curr", 1 to "Prop")) {
            val form = openModule(item).second[page].view!!
            form.fillSpeedAndFeed(s, feed, "100")
            // A lone point in n is not a number. After another feed-side field then changes, the
            // cutting speed must be empty and feed per minute a single space.
            form.type("frequencyOfTurning$s", ".")
            form.type(if (feed == "feedPerTeeth") "numberOfTeeth$s" else feed + s, "0.2")
            // The message joins the bar item id and the side, so a failure names the form.
            assertEquals("$item$s", listOf("", " "), listOf(form.text("cuttingSpeed$s"), form.text("feedPerMinute$s")))
        }
    }

    @Test
    fun copiedSpeedOrSpindleSpeedBringsTheOtherAndTheFeedPerMinute() {
        // The current form gets speed 100 and the proposed one 50 each round, so a pass shows that
        // the copy replaced the proposed speed rather than matching by chance.
        for ((item, feed, stored) in modules) {
            val (current, proposed) = openModule(item).second.map { it.view!! }
            current.fillSpeedAndFeed("Curr", feed, "100")
            // Both images are tried: copying either the speed or the spindle speed must also bring
            // the other field and the feed per minute.
            for (copy in listOf("copySpeed", "copyFrequency")) {
                proposed.fillSpeedAndFeed("Prop", feed, "50")
                proposed.tap(copy)
                val fields = listOf("cuttingSpeed", "frequencyOfTurning", "feedPerMinute")
                // Compared as doubles, since a copied field shows Double form such as 100.0 (see
                // copies below) while a typed one may read 100.
                assertEquals("$item $copy", fields.map { current.text(it + "Curr").toDouble() }, fields.map { proposed.text(it + "Prop").toDouble() })
                // The proposed singleton must store the very figure the current form shows.
                assertEquals(current.text("feedPerMinuteCurr").toDouble(), stored(), 0.0)
            }
        }
    }

    @Test
    fun turnFormsDeriveSpeedAndFeedKeepThemAndRestoreThem() {
        val (_, pages) = openModule(R.id.turning)
        val current = pages[0].view!!
        // D 50 and v 100 give n 636.62 and 636.62 × 0.2 = 127.32; typing n 318.31 then gives v 50
        // and 318.31 × 0.2 = 63.66.
        current.derives("Curr", "feedPerTurn", listOf("50", "100", "0.2"), "636.62", "127.32")
        current.type("frequencyOfTurningCurr", "318.31")
        assertEquals("50", current.text("cuttingSpeedCurr"))
        assertEquals(63.66, TurnCurrParams.instance.feedPerMinute, 0.0)
        // D 40 and v 120 give n = 120000/(π·40) = 954.93 and 954.93 × 0.25 = 238.73.
        pages[1].view!!.derives("Prop", "feedPerTurn", listOf("40", "120", "0.25"), "954.93", "238.73")
        assertEquals(238.73, TurnPropParams.instance.feedPerMinute, 0.0)

        val (_, rebuilt) = openModule(R.id.turning)
        assertEquals("318.31", rebuilt[0].view!!.text("frequencyOfTurningCurr"))
        assertEquals("238.73", rebuilt[1].view!!.text("feedPerMinuteProp"))
    }

    @Test
    fun drillFormsDeriveSpeedAndFeedKeepThemAndRestoreThem() {
        val (_, pages) = openModule(R.id.drilling)
        val current = pages[0].view!!
        // D 10 and v 100 give n 3183.1 and 636.62; typing n 1591.55 gives v 50 and feed 318.31.
        // Proposed: D 8 and v 90 give 3580.99 and 3580.99 × 0.15 = 537.15.
        current.derives("Curr", "feedPerTurn", listOf("10", "100", "0.2"), "3183.1", "636.62")
        current.type("frequencyOfTurningCurr", "1591.55")
        assertEquals("50", current.text("cuttingSpeedCurr"))
        assertEquals(318.31, DrillCurrParams.instance.feedPerMinute, 0.0)
        pages[1].view!!.derives("Prop", "feedPerTurn", listOf("8", "90", "0.15"), "3580.99", "537.15")
        assertEquals(537.15, DrillPropParams.instance.feedPerMinute, 0.0)

        val (_, rebuilt) = openModule(R.id.drilling)
        assertEquals("1591.55", rebuilt[0].view!!.text("frequencyOfTurningCurr"))
        assertEquals("537.15", rebuilt[1].view!!.text("feedPerMinuteProp"))
    }

    /** A copy image with the current and the proposed field it joins. */
    private fun copy(image: String, field: String) = Triple(image, field + "Curr", field + "Prop")

    /**
     * Each triple holds a copy image id, the current field id and the proposed field id, and fill
     * numbers the values by this order.
     */
    private val millCopies = listOf(copy("copyDiametr", "diametr"), copy("copySpeed", "cuttingSpeed"),
            copy("copyFrequency", "frequencyOfTurning"), copy("copyFeed", "feedPerTeeth"), copy("copyNumTeeth", "numberOfTeeth"),
            copy("copyLength", "lengthOfRun"), copy("copyDepth", "depthOfCut"), copy("copyNumPassMill", "numberOfPasses"),
            copy("copyWidthMill", "widthOfMilling"), copy("copyCost", "costOfHour"), copy("copyNumberParts", "numberOfPieces"),
            copy("copyPieceCost", "costOfPiece"), copy("copyNumberEdges", "numberOfEdgesOnPiece"),
            copy("copylifeKromki", "lifeLength"), copy("copynumPlastin", "numberOfPiecesOnMill"))
    private val turnCopies = listOf(copy("copyDiametr", "diametr"), copy("copySpeed", "cuttingSpeed"),
            copy("copyFrequency", "frequencyOfTurning"), copy("copyFeed", "feedPerTurn"), copy("copyLength", "lengthOfRun"),
            copy("copyDepth", "depthOfCut"), copy("copyFinalDiametr", "finalDiametr"), copy("copyCost", "costOfHour"),
            copy("copyNumberParts", "numberOfPieces"), copy("copyPieceCost", "costOfPiece"),
            copy("copyNumberEdges", "numberOfCuttingEdges"), copy("copyLifeLength", "lifeLength"))
    /**
     * Hole length and hole count use the same id on both drilling forms; each form's view is
     * searched on its own, so one id serves both.
     */
    private val drillCopies = listOf(copy("copyDiametr", "diametr"), copy("copySpeed", "cuttingSpeed"),
            copy("copyFrequency", "frequencyOfTurning"), copy("copyFeed", "feedPerTurn"),
            Triple("copyLength", "lengthOfHole", "lengthOfHole"), Triple("copyNumberHoles", "numberOfHoles", "numberOfHoles"),
            copy("copyCost", "costOfHour"), copy("copyNumberParts", "numberOfPieces"), copy("copyPieceCost", "costOfPiece"),
            copy("copyNumberEdges", "numberOfCuttingEdges"), copy("copyLifeLength", "lifeLength"),
            copy("copyNumberPiecesOnDrill", "numberOfPiecesOnDrill"))

    /** Types a value into every field of the current form that is not worked out from others. */
    private fun View.fill(copies: List<Triple<String, String, String>>) =
        copies.forEachIndexed { i, (_, field, _) -> if (!field.startsWith("frequency")) type(field, "${i + 2}") }

    /** Fills the current form, then copies it into the proposed one by each image, the copy-all image and the button. */
    private fun copies(item: Int, copies: List<Triple<String, String, String>>): View {
        val (current, proposed) = openModule(item).second.map { it.view!! }
        // fill types i + 2 by list position and skips the derived spindle speed. Milling's
        // numberOfPiecesOnMill sits at index 14 and gets 16, turning's lifeLength 13 and
        // drilling's numberOfHoles 7, which the tests below find in the proposed singletons.
        current.fill(copies)
        // Each expected value is the current text read back as a Double, so a copied 2 must show
        // as 2.0.
        val expected = copies.map { current.text(it.second).toDouble().toString() }
        for ((copy, want) in copies.zip(expected)) {
            // Each image is tapped on its own and must fill its own proposed field.
            proposed.tap(copy.first)
            assertEquals(copy.first, want, proposed.text(copy.third))
        }
        for (all in listOf("copyAllParams", "copyAllParamsButton")) {
            // Clearing the proposed fields before each copy-all keeps values left by the single
            // copies from passing the check.
            copies.forEach { (proposed.find(it.third) as android.widget.EditText).text.clear() }
            proposed.tap(all)
            assertEquals(all, expected, copies.map { proposed.text(it.third) })
        }
        return proposed
    }

    @Test
    fun millCopyImagesAndCopyAllFillTheProposedForm() {
        copies(R.id.milling, millCopies)
        // Copying every field must also carry the current feed per minute into the proposed
        // singleton.
        assertEquals(MillCurrParams.instance.feedPerMinute, MillPropParams.instance.feedPerMinute, 0.0)
        assertEquals(16.0, MillPropParams.instance.numberOfPieceOnMill, 0.0)
    }

    @Test
    fun turnCopyImagesAndCopyAllFillTheProposedForm() {
        copies(R.id.turning, turnCopies)
        assertEquals(TurnCurrParams.instance.feedPerMinute, TurnPropParams.instance.feedPerMinute, 0.0)
        assertEquals(13.0, TurnPropParams.instance.lifeLength, 0.0)
    }

    @Test
    fun drillCopyImagesAndCopyAllFillTheProposedForm() {
        copies(R.id.drilling, drillCopies)
        assertEquals(DrillCurrParams.instance.feedPerMinute, DrillPropParams.instance.feedPerMinute, 0.0)
        assertEquals(7.0, DrillPropParams.instance.numberHoles, 0.0)
    }

    /** Compare on an empty form only warns; on a filled one it opens the result screen, on both forms. */
    private fun compares(item: Int, copies: List<Triple<String, String, String>>, button: String, result: Class<*>) {
        val (current, proposed) = openModule(item).second.map { it.view!! }
        val started = shadowOf(RuntimeEnvironment.getApplication())
        // The current form is filled first, because the proposed form's copy-all image takes the
        // current values; in the other order the proposed form would stay empty.
        for ((form, fill) in listOf<Pair<View, () -> Unit>>(current to { current.fill(copies) },
                proposed to { proposed.tap("copyAllParams") })) {
            val name = button + if (form === current) "Curr" else "Prop"
            // On an empty form the compare tap must show the fill-in warning toast and start
            // nothing.
            form.tap(name)
            assertEquals("Заполните все данные", ShadowToast.getTextOfLatestToast())
            assertNull(started.nextStartedActivity)
            fill()
            form.tap(name)
            // Once the form is filled, the same tap starts the module's result activity.
            // nextStartedActivity also removes the intent from the queue, so the second form is
            // checked from an empty one.
            assertEquals(result.name, started.nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun millCompareOpensTheResultOnlyWhenFilled() = compares(R.id.milling, millCopies, "millCompareButton", MillResult::class.java)

    /**
     * The turning compare button ids carry no module prefix, unlike the milling and drilling ones.
     */
    @Test
    fun turnCompareOpensTheResultOnlyWhenFilled() = compares(R.id.turning, turnCopies, "compareButton", TurnResult::class.java)

    @Test
    fun drillCompareOpensTheResultOnlyWhenFilled() = compares(R.id.drilling, drillCopies, "drillCompareButton", DrillResult::class.java)
}
