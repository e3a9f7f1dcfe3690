/*
 * Builds the pager's per-page content, showing each page index through PDFPagerItemViewForORZO
 * filled to size and scrolling vertically.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

/**
 * Every page receives the same ScrollState, renderer, mutex and loading scope, so the vertical
 * scroll position is shared across pages. The literal false is passed for every page.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun PDFPagerViewForReadContent(
    scrollState: ScrollState,
    uri: Uri,
    renderer: PdfRenderer,
    mutex: Mutex,
    imageLoadingScope: CoroutineScope
): @Composable PagerScope.(Int) -> Unit = { page ->
    PDFPagerItemViewForORZO(
        Modifier.fillMaxSize().verticalScroll(scrollState),
        uri,
        page,
        renderer,
        mutex,
        false,
        imageLoadingScope
    )
}
