/*
 * Carries the filter, sort and paging choices for a class material list and turns them into the
 * gateway's parameter object, taking the sort key from the chosen dropdown item.
 */
package kr.bradelio.orzocsat.usecase

import kr.bradelio.orzocsat.data.api.adapter.ClassMaterialGateWayParam
import kr.bradelio.orzocsat.ui.classmain.viewmodel.OrderDropItem

data class MaterialListParam(
    val organizationId: String?,
    val classroomId: String?,
    val title: String?,
    val pageIndex: Int?,
    val orderDropItem: OrderDropItem,
    val sortDirection: SortDirection,
    val tagIds: List<String>?,
    val isDueSoon: Boolean,
    val hasTimeLimit: Boolean
) {
    fun toGateWayParam(): ClassMaterialGateWayParam {
        return ClassMaterialGateWayParam(
            organizationId = organizationId ?: throw Exception("not exists organizationId"),
            classroomId = classroomId,
            pageIndex = pageIndex,
            title = title,
            sortKey = orderDropItem.sortKey,
            sortDirection = sortDirection,
            tagIds = tagIds,
            isDueSoon = isDueSoon,
            hasTimeLimit = hasTimeLimit
        )
    }
}
