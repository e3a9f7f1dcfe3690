/*
 * A no-argument callback that asks the view model to start the material when permission is
 * granted, and otherwise puts the permission's premium alert into shared state for the UI to show.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialDetailViewModel
import kr.bradelio.orzocsat.util.MaterialPermission
import kr.bradelio.orzocsat.util.PremiumAlertData

internal class StartMaterialAction(
    private val materialPermission: MaterialPermission?,
    private val viewModel: MaterialDetailViewModel,
    private val fromHome: Boolean,
    private val premiumAlert: MutableState<PremiumAlertData?>
) : () -> Unit {
    override fun invoke() {
        // While the permission is still unknown, the tap does nothing.
        if (materialPermission == null) return

        if (materialPermission.hasPermission)
            viewModel.startMaterial(fromHome)
        else{
            premiumAlert.value = materialPermission.premiumAlert
        }
    }
}
