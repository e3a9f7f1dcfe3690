package kr.bradelio.orzocsat.ui.component.web

import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Reports the page's progress to the WebViewState of the WebView it is attached to.
 */
open class ORZOWebChromeClient : WebChromeClient() {
    internal var state: WebViewState? = null

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        state?.isLoading = newProgress < 100
    }
}
