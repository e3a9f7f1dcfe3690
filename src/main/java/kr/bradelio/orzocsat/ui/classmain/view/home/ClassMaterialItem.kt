/*
 * Turns a ClassMainViewMaterial, an optional sheet format, a tutor nickname and optional tag DTOs
 * into a display item for the class home screen. Most fields are copied across, and create derives
 * the status from price, purchase need, update time, completion and score.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import java.util.Date

import kr.bradelio.orzocsat.data.api.adapter.ClassMainViewMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreMaterialTag
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.util.extension.convertToLeftTimeType

data class ClassMaterialItem(
    val materialId: String,
    val title: String,
    val dueDate: Date?,
    val examTime: Int?,
    val status: Status,
    val viewer: String?,
    val isGradable: Boolean,
    val thumbnailURL: String?,
    val tutorNickname: String,
    val tags: List<MaterialTag>?,
    val productId: String?,
    val price: Int?,
    val organizationClassroomIds: List<OrganizationClassroomId> = mutableListOf()
) {
    /**
     * This is recomputed from dueDate on every read rather than stored, so the value changes as
     * time passes without rebuilding the item.
     */
    val leftTime: LeftTime
        get() = dueDate.convertToLeftTimeType()

    sealed class Status {
        data object Idle : Status()
        data class InProgress(val currentProgressNumber: Int) : Status()
        data class Done(val lastStudiedRound: Int, val score: Int) : Status()
        data class Product(val productId: String, val price: Int) : Status()
    }

    companion object {
        /**
         * isGradable is true whenever the source carries any score. tags stays null when no tag
         * list is given, rather than becoming empty.
         */
        fun create(
            material: ClassMainViewMaterial,
            learningSheetFormat: LearningSheetFormat?,
            tutorNickName: String,
            tagDTOList: List<FirestoreMaterialTag>?,
            needPurchase: Boolean = false,
        ): ClassMaterialItem = ClassMaterialItem(
            materialId = material.materialId.toString(),
            title = material.title,
            thumbnailURL = material.thumbnailURL,
            dueDate = material.dueDate,
            examTime = material.timeLimit,
            isGradable = material.score != null,
            viewer = learningSheetFormat?.rawValue,
            tutorNickname = tutorNickName,
            price = material.price,
            productId = material.productId,
            tags = tagDTOList?.map { MaterialTag.create(it) },
            status = if (material.price.isNotNull() && needPurchase) {
                // This is checked first, so a priced material that needs purchase shows as Product
                // even if the user has progress or a score.
                Status.Product(
                    productId = "",
                    price = material.price !!
                )
            } else if (material.userMaterialUpdatedAt == null) {
                // A null userMaterialUpdatedAt means the user has no study record yet, so
                // completion and score are not consulted.
                Status.Idle
            } else if (material.isCompleted == true) {
                // A completed material with no score falls back to InProgress. For example, score
                // 80 with applyCount 2 gives Done(2, 80), and a null applyCount counts as 0.
                material.score?.let {
                    Status.Done(
                        lastStudiedRound = material.applyCount ?: 0,
                        score = it
                    )
                } ?: Status.InProgress(material.applyCount ?: 0)
            } else {
                // Covers isCompleted being false or null.
                Status.InProgress(material.applyCount ?: 0)
            }
        )
    }
}

/**
 * Returns true for any non-null receiver. create uses it to test whether a price is present.
 */
fun Any?.isNotNull(): Boolean = this != null
