/*
 * The app's start in its host here, Robolectric: LogoActivity runs, its 1.5 s splash passes, and
 * the activity then in front is printed and drawn to target/start.png. Not a test: the test
 * command leaves it out by its name, and README.md gives the command that runs it.
 */
package by.alnenix.brotechtools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val logo = show(LogoActivity::class.java)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        val intent = shadowOf(logo).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val front = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        val activity = show(front, intent)
        idle()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.layoutForTab)
        println("In front: ${front.simpleName}, tab: ${tab?.javaClass?.simpleName}")

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen drawn to ${png.path}")
    }
}
