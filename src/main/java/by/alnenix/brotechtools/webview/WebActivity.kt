/*
 * Opens the page named by the "url" extra in a WebView with JavaScript on, using SimpleWebView so
 * that followed links load in the same view. The back key first steps through the WebView's own
 * history and leaves the activity only when there is none. The options menu opens the contacts,
 * about or main screens.
 */
package by.alnenix.brotechtools.webview

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import by.alnenix.brotechtools.AboutActivity
import by.alnenix.brotechtools.ContactsActivity
import by.alnenix.brotechtools.MainActivity
import by.alnenix.brotechtools.R

class WebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.webview_layout)
        title = " "
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setLogo(R.drawable.logobober)
        supportActionBar?.setDisplayUseLogoEnabled(true)
        // The action bar background is set only on Lollipop and above, where getDrawable(Int)
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportActionBar?.setBackgroundDrawable(getDrawable(R.drawable.background2))
        } else {
            TODO("VERSION.SDK_INT < LOLLIPOP")
        }

        val wvClient = SimpleWebView()

        findViewById<WebView>(R.id.webview).webViewClient = wvClient
        findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true

        // The !! throws if the starting intent carries no "url" string, so every caller must
        // supply one.
        val url = intent.getStringExtra("url")!!
        findViewById<WebView>(R.id.webview).loadUrl(url)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.dot_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.contacts -> {
                startActivity(Intent(this, ContactsActivity::class.java))
                return true
            }
            R.id.about -> {
                startActivity(Intent(this, AboutActivity::class.java))
                return true
            }
            R.id.home -> {
                startActivity(Intent(this, MainActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * After moving back one page, returning true consumes the back key. Other keys, and back with
     * no history left, get the default behaviour, which for back closes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<WebView>(R.id.webview).canGoBack()) {
            findViewById<WebView>(R.id.webview).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
