package kr.bradelio.orzocsat.ui.component.web

import android.webkit.WebViewClient

/**
 * Base of the clients handed to WebView. It adds nothing to WebViewClient, so subclasses override
 * the platform callbacks directly.
 */
open class ORZOWebViewClient : WebViewClient()
