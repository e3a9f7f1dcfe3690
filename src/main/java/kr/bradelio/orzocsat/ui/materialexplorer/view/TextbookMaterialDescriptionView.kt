/*
 * Shows a PDF textbook's description image and, once it has been downloaded, its preview PDF. The
 * composable asks its view model for the download and draws the file the model exposes; the model
 * is keyed by material id, so each material gets its own. PDFViewer supplies a renderer whose page
 * count sizes a pager of fixed height.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.TextbookMaterialDescriptionViewModel
import kr.bradelio.orzocsat.viewer.plsviewer.view.PDFPagerViewForRead
import kr.bradelio.orzocsat.viewer.plsviewer.view.PDFViewer

/**
 * A one-depth (PDF) textbook's description: its description image, then its preview PDF, which the
 * view model downloads into the app's pdf directory.
 */
@Composable
fun TextbookMaterialDescriptionView(
    materialId: String,
    previewPDFURL: String?,
    descriptionImageURL: String?,
    model: TextbookMaterialDescriptionViewModel = hiltViewModel(key = materialId),
) {
    // Keyed on the URL, so the download starts again only when a different URL arrives; a null URL
    // starts none.
    LaunchedEffect(previewPDFURL) {
        previewPDFURL?.let { model.downloadPDFFile(it, materialId) }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        descriptionImageURL?.let {
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = rememberAsyncImagePainter(it),
                contentScale = ContentScale.FillWidth,
                contentDescription = null,
            )
        }
        // While the model has no file, only the description image is drawn.
        model.file?.let { file ->
            PDFViewer(file) { renderer ->
                PDFPagerViewForRead(
                    modifier = Modifier.fillMaxWidth().height(480.dp),
                    file = file,
                    renderer = renderer,
                    pagerState = rememberPagerState { renderer.pageCount },
                )
            }
        }
    }
}
