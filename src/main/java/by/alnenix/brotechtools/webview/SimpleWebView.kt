/*
 * Returning false lets the WebView itself load every link that is followed.
 */
package by.alnenix.brotechtools.webview

import android.webkit.WebView
import android.webkit.WebViewClient

class SimpleWebView : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return false
    }
}
