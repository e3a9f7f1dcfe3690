/*
 * Models one material for a class main view, pairing required material fields with optional
 * user-side fields, and wraps its id in an inline value class.
 */
package kr.bradelio.orzocsat.data.api.adapter

import java.util.Date
import kotlin.jvm.JvmInline
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * Five fields are required; tagIds defaults to empty and every user field to null, for materials
 * without user data.
 */
data class ClassMainViewMaterial(
    val materialId: Id,
    val title: String,
    val tagIds: List<String> = emptyList(),
    val organizationClassroomIds: List<OrganizationClassroomId>,
    val isMaterialVisible: Boolean,
    val materialCreatedAt: Date,
    
    val userId: String? = null,
    val userMaterialId: String? = null,
    val isUserMaterialVisible: Boolean? = null,
    val userMaterialUpdatedAt: Date? = null,
    val dueDate: Date? = null,
    val applyCount: Int? = null,
    val isCompleted: Boolean? = null,
    val score: Int? = null,
    val timeLimit: Int? = null,
    val price: Int? = null,
    val thumbnailURL: String? = null,
    val productId: String? = null,
) {
    @JvmInline
    value class Id(private val id: String) {
        /**
         * Returns the raw string, so templates and logs show the bare id instead of Id(id=...).
         */
        override fun toString(): String = id
    }
}
