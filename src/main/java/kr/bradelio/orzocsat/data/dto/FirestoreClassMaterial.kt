/*
 * Holds a class-material document read from Firestore, with a default on every property so it can
 * be built without arguments. The fields typed Any accept whatever value shape is stored.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.ClassMaterialMetadata

data class FirestoreClassMaterial(
    @DocumentId val id: String = "",

    val title: String = "",
    val description: String? = null,
    val authority: Any = "free",
    val createdAt: Timestamp? = null,
    val updatedAt: Timestamp? = null,
    @JvmField val isVisible: Boolean = false,

    val type: Any? = null,
    val thumbnailURL: String? = null,
    val subType: Any? = null,
    val metadata: ClassMaterialMetadata = ClassMaterialMetadata(),
    val contents: Any? = null,
) {
    /**
     * Null when organizationClassroomIds is empty; otherwise only the first entry's organization
     * counts, even if later entries differ.
     */
    val organizationId: String?
        get() = metadata.organizationClassroomIds.firstOrNull()?.organizationId
}
