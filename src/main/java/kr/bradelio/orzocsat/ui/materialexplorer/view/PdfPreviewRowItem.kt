/*
 * Draws one page of an open PDF as a row of a lazy list. It hands the renderer, lock and coroutine
 * scope to the page view, so all rows drawn by one instance use the same document and lock.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.viewer.plsviewer.view.PDFNavigatorItemView

/**
 * One instance serves every index, holding the shared renderer, mutex and scope for all the rows
 * it draws.
 */
private class PdfPreviewRowItem(
    private val uri: Uri,
    private val renderer: PdfRenderer,
    private val mutex: Mutex,
    private val coroutineScope: CoroutineScope
) {
    /**
     * itemScope is not used. The signature matches a lazy list item callback that takes a scope
     * and an index.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, pageIndex: Int) {
        // Each row shows the page at its own index pageIndex, at a fixed 132dp width.
        PDFNavigatorItemView(
            Modifier
                .width(132.dp)
                .border(1.dp, color = colorResource(id = R.color.gray_30)),
            uri, pageIndex, renderer, mutex, coroutineScope)
    }

}
