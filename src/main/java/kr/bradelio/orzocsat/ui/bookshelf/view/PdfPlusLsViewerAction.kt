/*
 * When invoked, opens the LS viewer for the bound material using the sheet read from State. It
 * does no permission check and does nothing while the sheet is null.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.runtime.State

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial

internal class PdfPlusLsViewerAction(
    private val learningSheet: State<LearningSheetMetadata?>,
    private val state: BookshelfUserMaterialDetailViewState,
    private val material: UserORZOMaterial,
) : () -> Unit {
    override fun invoke() {
        learningSheet.value?.let { value ->
            state.navigateToLSViewer(material, value)
        }
    }
}
