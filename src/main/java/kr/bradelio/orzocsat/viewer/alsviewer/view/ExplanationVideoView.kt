/*
 * Shows a web view 240dp high at 16:9 inside a full-width dark box, with a small close button laid
 * over the box's top-end corner. The web view state comes from rememberWebViewState(url), so the
 * page follows the url argument. The client objects are created once and kept for as long as the
 * composable stays in composition. Closing is left to onClose, because this composable holds no
 * visibility state of its own.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconButtonSize
import kr.bradelio.orzocsat.ui.component.web.ORZOWebChromeClient
import kr.bradelio.orzocsat.ui.component.web.ORZOWebViewClient
import kr.bradelio.orzocsat.ui.component.web.WebView
import kr.bradelio.orzocsat.ui.component.web.rememberWebViewState

/**
 * Plays the explanation video at url in a 16:9 web view above the pages. The close button calls
 * onClose; a new url loads in the same web view.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun ExplanationVideoView(
    url: String,
    onClose: () -> Unit
) {
    val webViewState = rememberWebViewState(url)
    // Remembered so recomposition does not swap in new clients.
    val webViewClient = remember { ORZOWebViewClient() }
    val chromeClient = remember { ORZOWebChromeClient() }

    // The web view's width is derived from its fixed height: 240dp × 16/9 ≈ 427dp. On wider
    // screens, dark bars appear on either side, and contentAlignment keeps the video centered.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.gray_100)),
        contentAlignment = Alignment.Center
    ) {
        WebView(
            state = webViewState,
            modifier = Modifier
                .height(240.dp)
                .aspectRatio(16f / 9f),
            // Video players need JavaScript.
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
            },
            client = webViewClient,
            chromeClient = chromeClient
        )
        // The button is aligned TopEnd in the box, so on a wide screen it sits over the box's
        // corner, not the video's.
        ORZOIconButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
            iconRes = R.drawable.oz_close,
            size = ORZOIconButtonSize.S,
            appearance = ORZOIconButtonAppearance.Filled(
                backgroundColorRes = R.color.gray_70,
                iconTintColorRes = R.color.gray_10,
            ),
            onClick = onClose
        )
    }
}
