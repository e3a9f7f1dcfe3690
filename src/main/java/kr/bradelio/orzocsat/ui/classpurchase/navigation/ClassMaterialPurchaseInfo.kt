/*
 * Carries the product, price, tutor, organization and material fields a material purchase needs.
 * It is serializable, so ClassMaterialPurchaseArgs can decode it from a JSON string. Two factories
 * build it, one from a list item and one from a domain material.
 */
package kr.bradelio.orzocsat.ui.classpurchase.navigation

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ClassAuthority
import kr.bradelio.orzocsat.domain.model.ClassMaterial
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassMaterialItem

@Serializable
data class ClassMaterialPurchaseInfo(
    val productId: String,
    val price: Int,
    val tutorNickname: String,
    val organizationName: String,
    val materialId: String,
    val organizationClassroomId: OrganizationClassroomId,
    val materialTitle: String,
) {
    companion object {
        /**
         * A null product id or price becomes an empty string or 0, so an item lacking them still
         * yields a value instead of failing.
         */
        fun create(item: ClassMaterialItem, organizationName: String, organizationClassroomId: OrganizationClassroomId): ClassMaterialPurchaseInfo = ClassMaterialPurchaseInfo(
            productId = item.productId ?: "",
            price = item.price ?: 0,
            tutorNickname = item.tutorNickname,
            organizationName = organizationName,
            materialId = item.materialId,
            organizationClassroomId = organizationClassroomId,
            materialTitle = item.title,
        )
        /**
         * Product id and price are read only from a ClassAuthority.Purchase. Any other authority
         * gives an empty id and a price of 0. A null organization, or one without a name, gives an
         * empty name.
         */
        fun create(item: ClassMaterial, userOrganization: UserOrganization?, organizationClassroomId: OrganizationClassroomId): ClassMaterialPurchaseInfo = ClassMaterialPurchaseInfo(
            productId = (item.authority as? ClassAuthority.Purchase)?.productId ?: "",
            price = (item.authority as? ClassAuthority.Purchase)?.price ?: 0,
            tutorNickname = item.tutor.nickname,
            organizationName = userOrganization?.organization?.name ?: "",
            materialId = item.materialId,
            organizationClassroomId = organizationClassroomId,
            materialTitle = item.title,
        )
    }
}
