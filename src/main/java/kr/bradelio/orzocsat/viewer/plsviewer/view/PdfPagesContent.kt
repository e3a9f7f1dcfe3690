/*
 * Fills a lazy list with one read-only PDFLazyColumnItemView per renderer page. Every item shares
 * the same renderer, mutex and loading scope, and the shared mutex keeps their renders from
 * overlapping.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

internal class PdfPagesContent(
    private val renderer: PdfRenderer,
    private val uri: Uri,
    private val mutex: Mutex,
    private val imageLoadingScope: CoroutineScope
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The page count is read when the content is built, and a document with zero pages adds no
        // items.
        lazyColumn.items(renderer.pageCount) { index ->
            PDFLazyColumnItemView(
                modifier = Modifier.wrapContentSize(),
                uri = uri,
                index = index,
                renderer = renderer,
                mutex = mutex,
                isWritable = false,
                imageLoadingScope = imageLoadingScope
            )
        }
    }
}
