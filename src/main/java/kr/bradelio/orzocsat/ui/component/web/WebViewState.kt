package kr.bradelio.orzocsat.ui.component.web

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * The page a WebView shows and whether it is still loading. Setting url makes the WebView load
 * it; isLoading follows the page's progress.
 */
class WebViewState(url: String) {
    var url: String by mutableStateOf(url)

    var isLoading: Boolean by mutableStateOf(false)
        internal set

    // The url the WebView was last told to load, so recomposition does not reload the page.
    internal var loadedUrl: String? = null
}

/**
 * One state per call site. A different url on a later composition replaces the state's url, and
 * the WebView then loads it.
 */
@Composable
fun rememberWebViewState(url: String): WebViewState =
    remember { WebViewState(url) }.apply { this.url = url }
