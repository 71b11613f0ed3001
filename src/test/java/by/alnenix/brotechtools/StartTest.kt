/*
 * Checks start-up under Robolectric: the splash screen starts the main screen only after a delay
 * and with a fade, and the main screen then shows the milling page first.
 */
package by.alnenix.brotechtools

import android.os.Looper
import by.alnenix.brotechtools.fragments.milling.MillCurrentProposedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun logoOpensMainWithMillingTabAfterSplash() {
        val logo = show(LogoActivity::class.java)
        // The clock moves 1000 ms and then 500 more, so nothing may start by the first mark and
        // the main screen must have started by the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertNull(shadowOf(logo).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val intent = shadowOf(logo).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(R.anim.abc_fade_in, shadowOf(logo).pendingTransitionEnterAnimationResourceId)

        // The main screen is built from the intent the splash screen sent.
        val main = show(MainActivity::class.java, intent)
        idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.layoutForTab) is MillCurrentProposedFragment)
    }
}
