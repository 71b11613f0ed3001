/*
 * Checks the screens other than the forms under Robolectric: every screen's overflow menu, the
 * about text, the contacts map and site link, phone and email with and without an app to handle
 * them, the web page's back handling, and the main screen's first back press. started reads the
 * intents the application was asked to start.
 */
package by.alnenix.brotechtools

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.TextView
import by.alnenix.brotechtools.fragments.drilling.result.DrillResult
import by.alnenix.brotechtools.fragments.milling.result.MillResult
import by.alnenix.brotechtools.fragments.turning.result.TurnResult
import by.alnenix.brotechtools.webview.SimpleWebView
import by.alnenix.brotechtools.webview.WebActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Before
    fun clean() = resetState()

    /**
     * A getter, so each use reads the current application's shadow.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun overflowMenuOfEachScreenOpensTheScreenItNames() {
        // WebActivity is started with a url extra; the other screens are started with no intent.
        val web = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", "http://www.company.example")
        for (screen in listOf(MainActivity::class.java, AboutActivity::class.java, ContactsActivity::class.java,
                WebActivity::class.java, MillResult::class.java, TurnResult::class.java, DrillResult::class.java)) {
            val activity = show(screen, if (screen == WebActivity::class.java) web else null)
            val menu = RoboMenu(activity)
            // The menu is built into a RoboMenu by hand, so each item can be passed to
            // onOptionsItemSelected, which must report it handled.
            activity.onCreateOptionsMenu(menu)
            for ((item, opened) in listOf(R.id.about to AboutActivity::class.java, R.id.contacts to ContactsActivity::class.java,
                    R.id.home to MainActivity::class.java)) {
                assertTrue(activity.onOptionsItemSelected(menu.findItem(item)))
                assertEquals(screen.simpleName, opened.name, started.nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun aboutScreenOpens() {
        val about = show(AboutActivity::class.java)
        assertFalse(about.isFinishing)
        val shown = about.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertEquals(about.getString(R.string.about_text), shown.text.toString())
    }

    @Test
    fun contactsMapMarksTheCompanyAndTheSiteOpensTheWebPage() {
        val contacts = show(ContactsActivity::class.java)
        val mapFragment = contacts.supportFragmentManager.findFragmentById(R.id.mapContact) as SupportMapFragment
        var map: GoogleMap? = null
        // The assertions below go on only if getMapAsync's callback has already run, which map!!
        // checks.
        mapFragment.getMapAsync { map = it }
        // single fails unless there is exactly one marker.
        val marker = map!!.markers.single()
        assertEquals("ООО \"Компания\"", marker.title)
        assertEquals(53.94670665980633, marker.position.latitude, 0.0)
        assertEquals(27.616104483604435, marker.position.longitude, 0.0)
        assertEquals(15f, map!!.cameraZoom, 0f)
        assertEquals(53.94670665980633, map!!.cameraTarget.latitude, 0.0)
        assertTrue(map!!.uiSettings.isZoomControlsEnabled)

        contacts.window.decorView.tap("site")
        val web = started.nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://www.company.example", web.getStringExtra("url"))
    }

    /**
     * Registers another app for the action and MIME type, so resolving such an intent finds a
     * handler.
     */
    private fun handles(action: String, type: String? = null) = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        .addResolveInfoForIntent(Intent(action).setType(type), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "other.app"; name = "other.app.Handler" }
        })

    @Test
    fun phoneDialsAndEmailOffersMailAppsOrEachSaysThereIsNone() {
        val screen = show(ContactsActivity::class.java).window.decorView
        // Each row holds a view id, the toast expected when nothing handles it, an action and a
        // MIME type; the rows are List<String?>, hence the !!.
        val opened = listOf(
                listOf("number", "На устройстве нет возможности совершить звонок", Intent.ACTION_DIAL, null),
                listOf("email", "Couldn't find an email app and account", Intent.ACTION_SEND, "text/plain")).map { (view, none, action, type) ->
            screen.tap(view!!)
            assertEquals(none, ShadowToast.getTextOfLatestToast())
            assertNull(started.nextStartedActivity)
            handles(action!!, type)
            screen.tap(view)
            started.nextStartedActivity
        }
        assertEquals(Intent.ACTION_DIAL, opened[0].action)
        assertEquals(Uri.parse("tel:" + screen.text("number")), opened[0].data)
        // Email goes through a chooser that wraps the SEND intent, while the phone number is
        // dialled directly.
        assertEquals(Intent.ACTION_CHOOSER, opened[1].action)
        val send = opened[1].getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertArrayEquals(arrayOf("mail@company.example"), send.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun webPageLoadsItsUrlAndBackStepsThroughItsHistoryFirst() {
        val url = "http://www.company.example"
        val activity = show(WebActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).putExtra("url", url))
        val page = activity.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)
        assertTrue(shadowOf(page).webViewClient is SimpleWebView)

        shadowOf(page).pushEntryToHistory(url)
        shadowOf(page).pushEntryToHistory("$url/contacts")
        // A back press is sent as key down, then key up.
        val back = { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { activity.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
        // The first back moves one step back in the page history and keeps the activity; with only
        // the first entry left, the next back finishes it.
        back()
        assertEquals(url, page.url)
        assertFalse(activity.isFinishing)
        back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheMainScreenFirstOnlyWarns() {
        val main = show(MainActivity::class.java)
        // The first back press only warns with a toast, and the activity stays open.
        main.onBackPressed()
        assertEquals("Нажмите НАЗАД еще раз для выхода из приложения", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
    }
}
