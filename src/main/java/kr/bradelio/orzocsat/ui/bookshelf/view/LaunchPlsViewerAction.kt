/*
 * Wraps launchPLSViewer as a no-argument action bound to one material and its PLS metadata, so it
 * can be passed wherever a () -> Unit is expected.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial

internal class LaunchPlsViewerAction(
    private val state: BookshelfUserMaterialDetailViewState,
    private val userMaterial: UserORZOMaterial,
    private val learningSheetMetadata: LearningSheetMetadata.PLSMetadata,
) : () -> Unit {
    override fun invoke() {
        state.launchPLSViewer(userMaterial, learningSheetMetadata)
    }
}
