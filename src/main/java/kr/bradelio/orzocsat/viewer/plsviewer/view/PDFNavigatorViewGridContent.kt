/*
 * Fills a lazy grid with one cell per page of the PDF renderer. Each cell shows a thumbnail,
 * bordered in a color that marks the current page, with the page number below it. Tapping a cell
 * passes its zero-based index to onClick. The renderer, mutex and loading scope go unchanged to
 * every PDFNavigatorItemView, so all thumbnails share one lock on the renderer.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

internal class PDFNavigatorViewGridContent(
    private val renderer: PdfRenderer,
    private val currentPageIndex: Int?,
    private val onClick: (Int) -> Unit,
    private val dirty: Int,
    private val uri: Uri,
    private val mutex: Mutex,
    private val imageLoadingScope: CoroutineScope,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Keys are the page indices themselves, so a cell's remembered state stays tied to its
        // page. A pageCount of zero yields an empty grid.
        lazyGridScope.items(
            count = renderer.pageCount,
            key = { index -> index },
            itemContent = { index ->
                val borderColor by animateColorAsState(
                    label = "",
                    targetValue = if (currentPageIndex != null && currentPageIndex == index) {
                        colorResource(R.color.orzo_blue_70)
                    } else {
                        colorResource(R.color.gray_30)
                    },
                )
                val pageNumberColor by animateColorAsState(
                    label = "",
                    targetValue = if (currentPageIndex != null && currentPageIndex == index) {
                        colorResource(R.color.orzo_blue_70)
                    } else {
                        colorResource(R.color.gray_100)
                    },
                )

                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(8.dp)
                        .clickable {
                            // The index passed here is zero-based, matching renderer pages, not
                            // the one-based label shown below.
                            onClick(index)
                        },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The thumbnail border uses the animated highlight color, so the current page
                    // is outlined.
                    PDFNavigatorItemView(
                        modifier = Modifier.border(1.dp, borderColor),
                        uri = uri,
                        index = index,
                        renderer = renderer,
                        mutex = mutex,
                        imageLoadingScope = imageLoadingScope,
                    )
                    Spacer(Modifier.height(8.dp))
                    // The label adds one, so page index 0 is shown as 1.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = (index + 1).toString(),
                        color = pageNumberColor,
                        textAlign = TextAlign.Center,
                        style = ORZOTypography.BODY_300,
                    )
                }
            }
        )
    }
}
