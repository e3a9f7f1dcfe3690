/*
 * Shows the page at a fixed URL in a full-size WebView, with a loading indicator over it while a
 * page loads and a top bar holding a close button. A remembered WebViewClient sets the loading
 * state to true when a page starts and false when it finishes, and the Box recomposes to show or
 * hide the indicator. Only the close button calls onBack.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.ORZOSimpleLoadingIndicator
import kr.bradelio.orzocsat.ui.component.web.ORZOWebChromeClient
import kr.bradelio.orzocsat.ui.component.web.ORZOWebViewClient
import kr.bradelio.orzocsat.ui.component.web.WebView
import kr.bradelio.orzocsat.ui.component.web.rememberWebViewState

@Composable
fun PDFExtensionUseGuideDialog(
    modifier: Modifier,
    onBack: () -> Unit,

) {
    val pdfUseGuideDetailUrl = "https://docs.example/pdf-extension-use-guide"

    val webViewState = rememberWebViewState(pdfUseGuideDetailUrl)
    val chromeClient = ORZOWebChromeClient()

    // 로딩 화면 관리
    var _isLoading by remember { mutableStateOf(true) }

    // remember keeps one client across recompositions, so the same instance writes the loading
    // state for every navigation.
    val viewClient = remember {
        object : ORZOWebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                _isLoading = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                _isLoading = false
            }
        }
    }

    // Box draws its children in order: the WebView at the bottom, then the indicator, then the top
    // bar, which stays on top.
    Box(modifier) {
        // Returning true from the long-click listener consumes the event, so the WebView's own
        // long-press handling does not run.
        WebView(
            state = webViewState,
            modifier = Modifier
                .fillMaxSize(),
            onCreated = {
                it.settings.javaScriptEnabled = true
                it.settings.javaScriptCanOpenWindowsAutomatically = false
                it.settings.domStorageEnabled = true // DOM 저장소를 허용

                // 길게 누르기와 연결된 모든 효과 제거
                it.isLongClickable = false
                it.isHapticFeedbackEnabled = false
                it.setOnLongClickListener { true } // 롱 클릭 이벤트 무시
            },
            client = viewClient,
            chromeClient = chromeClient
        )

        if (_isLoading) {
            ORZOSimpleLoadingIndicator(
                Modifier
                    .fillMaxSize()
                    .padding(top = 60f.dp + 80f.dp /*topbar*/)
            )
        }

        // The Column spans the full width with an opaque background, black in dark theme and white
        // otherwise. Alignment.End puts the close button at the right edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(if (isSystemInDarkTheme()) R.color.black else R.color.white)),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top
        ) {
            // 닫기 버튼
            Box(
                modifier = Modifier
                    .padding(start = 0f.dp, top = 12f.dp, end = 12f.dp, 12f.dp)
                    .size(32f.dp)
                    .clip(CircleShape)
                    .background(
                        color = colorResource(R.color.gray_100).copy(alpha = 0.6F),
                    )
                    .clickable {
                        onBack()
                    }
                    .padding(2f.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // A null contentDescription gives accessibility services no label for this icon.
                Icon(
                    modifier = Modifier
                        .size(16f.dp)
                        .align(Alignment.Center),
                    painter = painterResource(R.drawable.oz_close),
                    contentDescription = null,
                    tint = colorResource(R.color.gray_10)
                )
            }

            // The divider under the close button marks the lower edge of the bar.
            ORZODivider(modifier = Modifier.fillMaxWidth())
        }
    }
}
