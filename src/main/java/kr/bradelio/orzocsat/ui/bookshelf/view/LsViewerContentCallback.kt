/*
 * A callback that takes learning-sheet metadata and a permission flag. With permission, it calls
 * navigateToLSViewer for the bound material. Without it, it sets showPremiumAlert to
 * materialPermission.premiumAlert so the screen shows the alert. The caller supplies the
 * permission decision; this class does not read materialPermission.hasPermission.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.runtime.MutableState

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.util.MaterialPermission
import kr.bradelio.orzocsat.util.PremiumAlertData

// LS 뷰어 화면을 열어줄 때 사용하는 콜백.
internal class LsViewerContentCallback(
    private val state: BookshelfUserMaterialDetailViewState,
    private val material: UserORZOMaterial,
    private val showPremiumAlert: MutableState<PremiumAlertData?>,
    private val materialPermission: MaterialPermission,
) : (LearningSheetMetadata, Boolean) -> Unit {
    override fun invoke(contentLearningSheet: LearningSheetMetadata, hasPermission: Boolean) {
        if (hasPermission) {
            state.navigateToLSViewer(material, contentLearningSheet)
        } else {
            showPremiumAlert.value = materialPermission.premiumAlert
        }
    }
}
