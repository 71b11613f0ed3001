/*
 * Shows a splash screen with the logo for 1.5 seconds and then opens MainActivity with a fade
 * transition, leaving the back stack.
 */
package by.alnenix.brotechtools

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity

class LogoActivity : AppCompatActivity() {

    /**
     * The annotation tells lint that onCreate needs API 21, but it does not stop the method from
     * running on older devices.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logo_layout)
        title = " "
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.logobober)
        supportActionBar?.setDisplayUseLogoEnabled(true)

        sleepAndTransit()
    }

    private fun sleepAndTransit() {

        // Handler() binds to the looper of the calling thread, here the main thread, so the
        // delayed block runs on the UI thread after 1500 ms.
        val handler = Handler()
        handler.postDelayed({
            // Back during the splash has finished it already, and then the main screen stays shut.
            if (isFinishing) return@postDelayed

            val intentHome = Intent(this, MainActivity::class.java)
            startActivity(intentHome)
            // This is called right after startActivity, so the fade replaces the default
            // transition for this switch.
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out)
            finish()

        }, 1500)

    }
}
