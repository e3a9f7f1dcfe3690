package kr.bradelio.orzocsat.ui.home.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Article
import kr.bradelio.orzocsat.ui.component.ORZOSimpleLoadingIndicator
import kr.bradelio.orzocsat.ui.component.web.ORZOWebChromeClient
import kr.bradelio.orzocsat.ui.component.web.ORZOWebViewClient
import kr.bradelio.orzocsat.ui.component.web.WebView
import kr.bradelio.orzocsat.ui.component.web.rememberWebViewState

@Composable
fun ArticleDetailDialog(
    url: String,
    imageURL: String,
    colorType: Article.ColorType,
    onDismiss: () -> Unit,
    navigateTo: (Uri) -> Unit,
) {
    // With usePlatformDefaultWidth false, the content may span the whole window, so the 100dp side
    // padding in ArticleDetailView sets the visible width rather than the platform's dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        ArticleDetailView(
            url = url,
            imageURL = imageURL,
            colorType = colorType,
            onCloseClick = onDismiss,
            navigateTo = navigateTo
        )
    }
}

@Composable
private fun ArticleDetailView(
    url: String,
    imageURL: String,
    colorType: Article.ColorType,
    onCloseClick: () -> Unit,
    navigateTo: (Uri) -> Unit,
) {

    // The when is used as a value, so it must cover every ColorType; a new constant fails to
    // compile until it gets a color here.
    val backgroundColorRes = when (colorType) {
        Article.ColorType.TYPE_1 -> R.color.article_background_type_1
        Article.ColorType.TYPE_2 -> R.color.article_background_type_2
        Article.ColorType.TYPE_3 -> R.color.article_background_type_3
        Article.ColorType.TYPE_4 -> R.color.article_background_type_4
        Article.ColorType.TYPE_5 -> R.color.article_background_type_5
        Article.ColorType.TYPE_6 -> R.color.article_background_type_6
    }

    val scrollState = rememberScrollState()

    // The card has no bottom padding, so it runs to the bottom edge; for that reason only its top
    // corners are rounded.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 100.dp, top = 68.dp, end = 100.dp)
            .clip(
                RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 4.dp
                )
            )
            .background(colorResource(R.color.gray_10))
    ) {
        // The web view and the header share this scrolling Box, so they scroll together. The web
        // view's 140dp top padding equals the header height, which places the page just below the
        // header. Because Box draws children in order, the header is drawn over the web view's top
        // area.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            ArticleWebView(
                url = url,
                modifier = Modifier
                    .padding(top = 140.dp)
                    .fillMaxWidth(),
                navigateTo = navigateTo,
                dismissDialog = onCloseClick
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(140.dp)
                    .background(colorResource(backgroundColorRes)),
                contentAlignment = Alignment.Center
            ) {
                val context = LocalContext.current

                // The 262x140dp image is cropped to fill its bounds and crossfades in once Coil
                // has loaded it.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(context)
                            .data(imageURL)
                            .crossfade(true)
                            .build(),
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(width = 262.dp, height = 140.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Declared after the scrolling Box, so it draws on top and stays fixed at the top-right
        // while the content scrolls. The outer clickable area is 32dp, and the icon inside is
        // 16dp.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.gray_100).copy(alpha = 0.6f))
                .clickable { onCloseClick() }
                .padding(2.dp)
                .align(Alignment.TopEnd)
        ) {
            Icon(
                painter = painterResource(R.drawable.oz_close),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                tint = colorResource(R.color.gray_10)
            )
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun ArticleWebView(
    url: String,
    modifier: Modifier,
    navigateTo: (Uri) -> Unit,
    dismissDialog: () -> Unit,
) {
    // The state is remembered per url, so a different url gives a fresh web view state.
    val webViewState = rememberWebViewState(url)
    val chromeClient = ORZOWebChromeClient()
    // Starts true, so the indicator shows even before the first onPageStarted arrives.
    var isLoading by remember { mutableStateOf(true) }
    // Remembered, so one client instance lives across recompositions. It keeps the navigateTo and
    // dismissDialog captured at the first composition.
    val webViewClient = remember {
        object : ORZOWebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                isLoading = true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isLoading = false
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // App deep links are handed to the navigator and close the dialog
                request?.url?.let { uri ->
                    if (uri.toString().startsWith("orzo://")) {
                        navigateTo(uri)

                        // The dialog closes only after navigateTo has received the link.
                        dismissDialog()

                        // Returning true stops the WebView from trying to load the orzo URL
                        // itself.
                        return true
                    }
                }
                // Any other URL, or a null request, falls through to ORZOWebViewClient's own
                // handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
    // In onCreated, JavaScript is turned on, while scripts may not open windows on their own. The
    // long-click listener returns true, which consumes long presses, so no text-selection or
    // context menu appears.
    WebView(
        state = webViewState,
        modifier = modifier.background(colorResource(R.color.gray_10)),
        onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
            webView.settings.javaScriptCanOpenWindowsAutomatically = false
            webView.isLongClickable = false
            webView.isHapticFeedbackEnabled = false
            webView.setOnLongClickListener { true }
        },
        client = webViewClient,
        chromeClient = chromeClient
    )

    // The indicator reuses the caller's modifier, including its 140dp top padding, so it covers
    // the web area below the header and not the header itself.
    if (isLoading) {
        ORZOSimpleLoadingIndicator(
            modifier = modifier
                .fillMaxSize()
        )
    }
}
