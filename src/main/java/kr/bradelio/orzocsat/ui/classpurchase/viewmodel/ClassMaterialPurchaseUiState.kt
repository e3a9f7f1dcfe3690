/*
 * Sealed states of a class material purchase: not started, running, or done with the purchase
 * details.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel

import java.util.Date
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

sealed interface ClassMaterialPurchaseUiState {
    data object Idle : ClassMaterialPurchaseUiState
    data object InProgress : ClassMaterialPurchaseUiState

    /**
     * Holds what a finished purchase shows: when it happened, the title and price, and which
     * material and classroom it belongs to.
     */
    data class IsPurchased(
        val purchasedAt: Date,
        val title: String,
        val price: Int,
        val materialId: String,
        val organizationClassroomId: OrganizationClassroomId
    ) : ClassMaterialPurchaseUiState
}
