/*
 * Unlike LsViewerContentCallback, this reads permission from materialPermission.hasPermission and
 * the sheet from a State, both at invocation time.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.util.MaterialPermission
import kr.bradelio.orzocsat.util.PremiumAlertData

// 권한이 있으면 LS 뷰어로 이동하고, 없으면 프리미엄 알림을 띄운다.
internal class LsViewerOrPremiumAction(
    private val materialPermission: MaterialPermission,
    private val showPremiumAlert: MutableState<PremiumAlertData?>,
    private val learningSheet: State<LearningSheetMetadata?>,
    private val state: BookshelfUserMaterialDetailViewState,
    private val material: UserORZOMaterial,
) : () -> Unit {
    override fun invoke() {
        if (materialPermission.hasPermission) {
            // If the sheet is still null, nothing happens even though permission is granted, and
            // no alert is shown.
            learningSheet.value?.let { value ->
                state.navigateToLSViewer(material, value)
            }
        } else {
            showPremiumAlert.value = materialPermission.premiumAlert
        }
    }
}
