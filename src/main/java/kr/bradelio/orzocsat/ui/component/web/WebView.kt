package kr.bradelio.orzocsat.ui.component.web

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * An android.webkit.WebView that shows state.url. onCreated runs once, on the new view, before the
 * first load; the clients are set again on every update, so a new client object takes over.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    onCreated: (android.webkit.WebView) -> Unit = {},
    client: ORZOWebViewClient,
    chromeClient: ORZOWebChromeClient,
) {
    AndroidView(
        factory = { context ->
            android.webkit.WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                onCreated(this)
            }
        },
        modifier = modifier,
        update = { webView ->
            webView.webViewClient = client
            chromeClient.state = state
            webView.webChromeClient = chromeClient

            // Reading state.url here makes a new url trigger this update, and only a new url
            // loads again.
            val url = state.url
            if (url != state.loadedUrl) {
                state.loadedUrl = url
                state.isLoading = true
                webView.loadUrl(url)
            }
        }
    )
}
