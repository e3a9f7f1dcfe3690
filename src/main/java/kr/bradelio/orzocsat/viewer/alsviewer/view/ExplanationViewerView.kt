/*
 * Opens the explanation PDF at the last saved page. The saved index is kept once as a pending
 * target and handed to PDFLazyColumnView, which clears it through pageChangeDone. Later page
 * changes go back out through saveLastShownPage.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.viewer.plsviewer.view.PDFLazyColumnView

// Displays the explanation pages of an ALS viewer: a white full-size column holding
// either a loading indicator or the PDF page list.
@Composable
fun ExplanationViewerView(
    uri: Uri?,
    lastShownExplanationPageIndex: Int?,
    saveLastShownPage: (Int) -> Unit,
) {
    // The remember has no keys, so only the first composition reads lastShownExplanationPageIndex.
    // A saved 4 stays the target until pageChangeDone sets it to null.
    var pageIndexToChange by remember { mutableStateOf(lastShownExplanationPageIndex) }
    Column(Modifier.fillMaxSize().background(Color.White), Arrangement.Top, Alignment.Start) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The target is remembered above this branch, so it survives while the URI is still
            // null.
            if (uri == null) ORZOLoadingIndicator()
            else {
                // Every page change goes directly to saveLastShownPage.
                PDFLazyColumnView(
                    Modifier.fillMaxSize(),
                    uri,
                    pageIndexToChange = pageIndexToChange,
                    pageChangeDone = { pageIndexToChange = null },
                    onPageChange = saveLastShownPage,
                )
            }
        }
    }
}
