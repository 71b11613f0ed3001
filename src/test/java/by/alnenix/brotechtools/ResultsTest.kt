/*
 * Checks the three result screens against params singletons filled by reflection. Each setup gives
 * both sides equal values except the feed per minute; the tests then compare a screen's shown
 * figures, the costs it writes back into the singletons, its back arrow, the no-saving case and
 * the four cost charts with hand-worked numbers. Each test starts from resetState.
 */
package by.alnenix.brotechtools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import by.alnenix.brotechtools.fragments.drilling.params.DrillCurrParams
import by.alnenix.brotechtools.fragments.drilling.params.DrillPropParams
import by.alnenix.brotechtools.fragments.drilling.result.DrillResult
import by.alnenix.brotechtools.fragments.graphs.GraphResultsTab
import by.alnenix.brotechtools.fragments.graphs.InsertCostWorkpieceFragment
import by.alnenix.brotechtools.fragments.graphs.MachineCostWorkpieceFragment
import by.alnenix.brotechtools.fragments.graphs.TotalCostFragment
import by.alnenix.brotechtools.fragments.graphs.TotalCostWorkpieceFragment
import by.alnenix.brotechtools.fragments.milling.params.MillCurrParams
import by.alnenix.brotechtools.fragments.milling.params.MillPropParams
import by.alnenix.brotechtools.fragments.milling.result.MillResult
import by.alnenix.brotechtools.fragments.turning.params.TurnCurrParams
import by.alnenix.brotechtools.fragments.turning.params.TurnPropParams
import by.alnenix.brotechtools.fragments.turning.result.TurnResult
import com.github.mikephil.charting.charts.BarChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResultsTest {

    @Before
    fun clean() = resetState()

    /** Sets the params singletons' values by name. */
    private fun Any.set(values: List<Pair<String, Double>>) = values.forEach { (name, value) ->
        javaClass.getMethod("set" + name.replaceFirstChar { it.uppercase() }, Double::class.java).invoke(this, value)
    }

    /** The same milling setup on both sides but for the proposed feed per minute. */
    private fun milling(proposedFeed: Double) {
        // With costOfHour 60, one machine minute costs 1; inserts cost 10 / (4 edges × 15) per
        // minute of cutting.
        val both = listOf("frequencyOfTurning" to 318.31, "lengthOfRun" to 250.0, "numberOfPasses" to 3.0,
                "depthOfCut" to 2.0, "widthOfMill" to 50.0, "costOfHour" to 60.0, "costOfPiece" to 10.0,
                "numberOfCuttingEdges" to 4.0, "lifeLengthEdge" to 15.0, "numberOfPieces" to 100.0)
        // set calls set<Name>(double) by reflection, so widthOfMill calls setWidthOfMill; a
        // misspelt name throws NoSuchMethodException and fails the test.
        MillCurrParams.instance.set(both + ("feedPerMinute" to 300.0))
        MillPropParams.instance.set(both + ("feedPerMinute" to proposedFeed))
    }

    private fun turning(proposedFeed: Double) {
        // These figures fit 5 turning passes: (50 − 40) / 2 / depth 1.
        val both = listOf("frequencyOfTurning" to 636.62, "cuttingSpeed" to 100.0, "lengthOfRun" to 120.0,
                "diametr" to 50.0, "finalDiametr" to 40.0, "depthOfCut" to 1.0, "costOfHour" to 60.0, "costOfPiece" to 10.0,
                "numberOfCuttingEdges" to 4.0, "lifeLength" to 15.0, "numberOfPieces" to 100.0)
        TurnCurrParams.instance.set(both + ("feedPerMinute" to 400.0))
        TurnPropParams.instance.set(both + ("feedPerMinute" to proposedFeed))
    }

    private fun drilling(proposedFeed: Double) {
        // Four holes of length 30 per part; an insert minute costs 20 / (2 × 10) = 1.
        val both = listOf("frequencyOfTurning" to 3183.1, "diametr" to 10.0, "lengthOfHole" to 30.0, "numberHoles" to 4.0,
                "costOfHour" to 60.0, "costOfPiece" to 20.0, "numberOfCuttingEdges" to 2.0, "lifeLengthEdge" to 10.0,
                "numberOfPieces" to 500.0)
        DrillCurrParams.instance.set(both + ("feedPerMinute" to 120.0))
        DrillPropParams.instance.set(both + ("feedPerMinute" to proposedFeed))
    }

    /** Each shown figure, current then proposed, from speed to total cost, and the saving. */
    private fun AppCompatActivity.figures(suffix: String) =
        listOf("frequencyOfTurning", "feedPerMinute", "timeOfOneTurn", "timeOfFullPass", "volumeOfMaterial").flatMap {
            // The ids from speed to volume carry a suffix that differs by module (Result, none,
            // ResultDrill); the cost ids and saving carry none.
            listOf(it + "Curr" + suffix, it + "Prop" + suffix)
        }.plus(listOf("machineCostWorkpiece", "insertCostWorkpiece", "totalCostWorkpiece", "totalCost").flatMap {
            listOf(it + "Curr", it + "Prop")
        }).plus("saving").map { window.decorView.text(it) }

    /** Shows the screen, checks its figures, and that its back arrow leaves it. */
    private fun showsAndLeaves(screen: Class<out AppCompatActivity>, suffix: String, figures: List<String>) {
        val result = show(screen)
        assertEquals(figures, result.figures(suffix))
        // The arrow must finish the result screen.
        result.window.decorView.tap("backArrow")
        assertTrue(result.isFinishing)
    }

    @Test
    fun millResultShowsAndKeepsTheCostsAndTheArrowLeaves() {
        milling(500.0)
        // 250 / 300 = 0.83 min per pass and 0.83 × 3 = 2.49, so the rounded figure is multiplied;
        // the proposed side gives 0.5 and 1.5. Insert cost is 2.49 × 10/60 = 0.415, and ×100 parts
        // gives 290.5 against 175, a saving of (290.5 − 175)/290.5 = 39.76 %.
        showsAndLeaves(MillResult::class.java, "Result", listOf("318.31", "318.31", "300.0", "500.0", "0.83", "0.5", "2.49", "1.5", "30", "50",
                "2.49", "1.5", "0.415", "0.25", "2.905", "1.75", "290.5", "175", "39.76 %"))
        assertEquals(listOf(2.49, 0.415, 2.905, 290.5), MillCurrParams.instance.run {
            // The written-back costs are rounded to six places first, which hides floating error
            // in sums such as 2.49 + 0.415.
            listOf(machineCostWorkpiece, insertCostWorkpiece, totalCostWorkpiece, totalCost) }.map { Math.round(it * 1e6) / 1e6 })
        assertEquals(175.0, MillPropParams.instance.totalCost, 1e-9)
    }

    @Test
    fun turnResultShowsAndKeepsTheCostsAndTheArrowLeaves() {
        turning(600.0)
        // 120/400 = 0.3 min, × 5 passes = 1.5; insert 1.5 × 10/60 = 0.25 and 1.0 × 10/60 = 0.1667;
        // ×100 gives 175 and 116.6667, a saving of 33.33 %.
        showsAndLeaves(TurnResult::class.java, "", listOf("636.62", "636.62", "400.0", "600.0", "0.3", "0.2", "1.5", "1.0", "40", "60",
                "1.5", "1", "0.25", "0.1667", "1.75", "1.1667", "175", "116.6667", "33.33 %"))
        assertEquals(1.0 / 6, TurnPropParams.instance.insertCostWorkpiece, 1e-9)
        assertEquals(175.0, TurnCurrParams.instance.totalCost, 1e-9)
    }

    @Test
    fun drillResultShowsAndKeepsTheCostsAndTheArrowLeaves() {
        drilling(200.0)
        // 30/120 = 0.25 min per hole, × 4 = 1.0; volume π·10²/4 × 120 / 1000 = 9.42; ×500 parts
        // gives 1000 against 600, a saving of 40 %.
        showsAndLeaves(DrillResult::class.java, "ResultDrill", listOf("3183.1", "3183.1", "120.0", "200.0", "0.25", "0.15", "1.0", "0.6", "9.42", "15.71",
                "1", "0.6", "1", "0.6", "2", "1.2", "1000", "600", "40 %"))
        assertEquals(2.0, DrillCurrParams.instance.totalCostWorkpiece, 1e-9)
        assertEquals(0.6, DrillPropParams.instance.machineCostWorkpiece, 1e-9)
    }

    @Test
    fun noSavingWhenTheProposalCostsAsMuch() {
        // Equal feeds on both sides in all three modules make the costs equal, so each screen must
        // show 0 %.
        milling(300.0)
        turning(400.0)
        drilling(120.0)
        for (screen in listOf(MillResult::class.java, TurnResult::class.java, DrillResult::class.java)) {
            assertEquals(screen.simpleName, "0 %", show(screen).window.decorView.text("saving"))
        }
    }

    @Test
    fun chartsDrawTheCostsOfTheModuleWhoseResultIsShown() {
        milling(500.0)
        turning(600.0)
        drilling(200.0)
        val costs = listOf(MachineCostWorkpieceFragment::class, InsertCostWorkpieceFragment::class,
                TotalCostWorkpieceFragment::class, TotalCostFragment::class)
        // Each result screen must set ModuleSelector's mode to its module, 1, 2 or 3. All three
        // modules carry different figures, so a chart reading the wrong module's singletons fails.
        for ((screen, mode, expected) in listOf(
                Triple(MillResult::class.java, 1, listOf(2.49f, 1.5f, 0.415f, 0.25f, 2.905f, 1.75f, 290.5f, 175f)),
                Triple(TurnResult::class.java, 2, listOf(1.5f, 1f, 0.25f, 1f / 6, 1.75f, 7f / 6, 175f, 350f / 3)),
                Triple(DrillResult::class.java, 3, listOf(1f, 0.6f, 1f, 0.6f, 2f, 1.2f, 1000f, 600f)))) {
            val result = show(screen)
            idle()
            assertEquals(mode, ModuleSelector.instance.mode)
            val tab = result.supportFragmentManager.findFragmentById(R.id.graphLayout) as GraphResultsTab
            val pager = tab.view!!.findViewById<ViewPager>(R.id.pager)
            val drawn = costs.indices.flatMap { page ->
                pager.currentItem = page
                idle()
                val fragment = tab.childFragmentManager.fragments.first { it::class == costs[page] }
                val chart = fragment.view!!.findViewById<BarChart>(R.id.chart)
                // Drawing into an offscreen bitmap makes the chart run its drawing code, not only
                // its data setup.
                chart.draw(Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)))
                assertEquals("Предлагаемое", chart.xAxis.valueFormatter.getAxisLabel(2f, chart.xAxis))
                // Each chart holds two entries, current then proposed, so the eight values run
                // machine, insert, total per part, total cost.
                chart.data.dataSet.entries.map { it.y }
            }
            // The 1e-4 float tolerance allows for thirds and sixths such as 1/6 and 350/3.
            expected.zip(drawn).forEach { (want, got) -> assertEquals(screen.simpleName, want, got, 1e-4f) }
        }
    }
}
