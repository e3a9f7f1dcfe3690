/*
 * Routes a material click without any filter state. A Product item goes to the purchase screen
 * with info built from the item, organization name and classroom id, and any other item opens its
 * detail by material id. The remember helper has no keys, so one instance, holding the navigation
 * lambdas from the first composition, lasts across recompositions.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.ui.classpurchase.navigation.ClassMaterialPurchaseInfo

class ClassroomMaterialNavigateState(
    private val navigateToMaterialDetail: (String, OrganizationClassroomId) -> Unit,
    private val navigateToClassMaterialPurchase: (ClassMaterialPurchaseInfo) -> Unit,
) {
    fun onMaterialClicked(
        item: ClassMaterialItem,
        organizationName: String,
        organizationClassroomId: OrganizationClassroomId,
    ) {
        if (item.status is ClassMaterialItem.Status.Product) {
            val purchaseInfo = ClassMaterialPurchaseInfo.create(
                item = item,
                organizationName = organizationName,
                organizationClassroomId = organizationClassroomId,
            )

            navigateToClassMaterialPurchase(purchaseInfo)
        } else {
            navigateToMaterialDetail(item.materialId, organizationClassroomId)
        }
    }
}

@Composable
fun rememberClassroomMaterialNavigateState(
    navigateToMaterialDetail: (String, OrganizationClassroomId) -> Unit,
    navigateToClassMaterialPurchase: (ClassMaterialPurchaseInfo) -> Unit,
) = remember {
    ClassroomMaterialNavigateState(
        navigateToMaterialDetail = navigateToMaterialDetail,
        navigateToClassMaterialPurchase = navigateToClassMaterialPurchase,
    )
}
