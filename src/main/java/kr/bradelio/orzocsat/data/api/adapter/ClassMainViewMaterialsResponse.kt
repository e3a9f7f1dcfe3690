/*
 * Decodes one page of class materials from the API and turns it into domain objects. The outer
 * response carries the page counters and a list of Item entries. Each Item maps itself to a
 * ClassMainViewMaterial, parsing its date strings with toDate. toClassMainViewMaterials applies
 * that mapping to every item and copies the counters across.
 */
package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.util.extension.toDate

/**
 * The four top-level fields have no defaults, so decoding fails if any is missing from the
 * payload.
 */
@Serializable
internal data class ClassMainViewMaterialsResponse(
    val items: List<Item>,
    val page: Int,
    val totalPageCount: Int,
    val totalItemCount: Int,
) {
    /**
     * Fields with defaults may be absent from the JSON: tagIds becomes an empty list and the rest
     * become null. title, materialId, materialCreatedAt, isMaterialVisible and
     * organizationClassroomIds must be present.
     */
    @Serializable
    internal data class Item(
        val title: String,
        val materialId: String,
        val materialCreatedAt: String,
        val isMaterialVisible: Boolean,
        val tagIds: List<String> = emptyList(),
        val organizationClassroomIds: List<OrganizationClassroomId>,
        val userId: String? = null,
        val userMaterialId: String? = null,
        val isUserMaterialVisible: Boolean? = null,
        val dueDate: String? = null,
        val isCompleted: Boolean? = null,
        val userMaterialUpdatedAt: String? = null,
        val applyCount: Int? = null,
        val score: Int? = null,
        val timeLimit: Int? = null,
        val price: Int? = null,
        val thumbnailURL: String? = null,
        val productId: String? = null,
    ) {

        /**
         * Items Mapper
         *
         * @return ClassMainViewMaterial
         */
        fun toClassMainViewMaterial(): ClassMainViewMaterial {
            // materialCreatedAt is always parsed, while the nullable date strings are parsed only
            // when present, so a null stays null. The raw materialId is wrapped in the Id type.
            return ClassMainViewMaterial(
                materialId = ClassMainViewMaterial.Id(materialId),
                title = title,
                tagIds = tagIds,
                organizationClassroomIds = organizationClassroomIds,
                isMaterialVisible = isMaterialVisible,
                materialCreatedAt = materialCreatedAt.toDate(),
                userId = userId,
                userMaterialId = userMaterialId,
                userMaterialUpdatedAt = userMaterialUpdatedAt?.toDate(),
                isUserMaterialVisible = isUserMaterialVisible,
                dueDate = dueDate?.toDate(),
                applyCount = applyCount,
                isCompleted = isCompleted,
                score = score,
                timeLimit = timeLimit,
                price = price,
                thumbnailURL = thumbnailURL,
                productId = productId,
            )
        }
    }

    /**
     * Items Mapper
     *
     * @return ClassMainViewMaterials
     */
    fun toClassMainViewMaterials(): ClassMainViewMaterials {
        // Items keep their order, and the counters pass through unchanged, so an empty items list
        // still yields a page with its totals.
        return ClassMainViewMaterials(
            items = items.map { it.toClassMainViewMaterial() },
            page = page,
            totalPageCount = totalPageCount,
            totalItemCount = totalItemCount,
        )
    }
}
