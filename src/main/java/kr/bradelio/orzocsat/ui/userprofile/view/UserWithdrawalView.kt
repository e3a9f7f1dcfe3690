/*
 * Shows a withdrawal survey page in a WebView once the view model supplies its URL, and calls
 * signOut after the model marks withdrawal finished. When the page navigates to a host containing
 * "sling" or "orzo", the load is cancelled and the model's finishSurvey is called instead. A
 * loading indicator is emitted whenever the model reports loading.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserWithdrawalViewModel

@Composable
fun UserWithdrawalView(
    model: UserWithdrawalViewModel = hiltViewModel(),
    signOut: () -> Unit
) {
    // The state starts as null, so no WebView is built until the flow emits a URL.
    val surveyUrl by model.surveyUrl.collectAsStateWithLifecycle(initialValue = null)

    // Remembered so the same client instance is kept across recompositions and the factory's
    // remember key stays stable.
    val webClient = remember {
        object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A redirect back to our own domain means the survey is done
                if (request?.url?.host?.let { it.contains("sling") || it.contains("orzo") } == true) {
                    // The match is by substring, so any host containing either word counts,
                    // subdomains included.
                    model.finishSurvey()
                    // Returning true stops the WebView from loading the matched URL.
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    // Keyed on the flag, so the effect runs again only when the flag's value changes.
    LaunchedEffect(model.isUserWithdrawalFinished) {
        if (model.isUserWithdrawalFinished) {
            signOut()
        }
    }

    // key(surveyUrl) discards the old WebView and builds a new one for a new URL, because the
    // empty update block never reloads.
    surveyUrl?.let { surveyUrl ->
        key(surveyUrl) { AndroidView(
            remember(webClient, surveyUrl) {{ context ->
                WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webViewClient = webClient
                    settings.javaScriptEnabled = true
                    loadUrl(surveyUrl)
                }
            }},
            update = {}
        ) }
    }

    // This does not depend on surveyUrl, so the indicator can show before any page exists.
    if (model.isLoading) {
        ORZOLoadingIndicator()
    }
}
