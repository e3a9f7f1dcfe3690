/*
 * Flattens a user's ORZO material into a serializable record of plain strings plus the study log
 * type. The companion's create factory is the intended way to build it, so every optional field
 * may end up null.
 */
package kr.bradelio.orzocsat.usecase

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.util.manager.adapters.UserStudyLogType

@Serializable
data class UserMaterialInfo(
    val userMaterialId: String? = null,
    val materialTitle: String? = null,
    val materialType: String? = null,
    val materialSubType: String? = null,
    val userStudyType: UserStudyLogType
) {
    companion object {
        /**
         * The title is null when no material is attached. The type is always stored by its raw
         * value, so the record never holds domain model types.
         */
        fun create(userMaterial: UserORZOMaterial, userStudyType: UserStudyLogType): UserMaterialInfo {
            return UserMaterialInfo(
                userMaterial.materialId,
                userMaterial.material?.title,
                userMaterial.type.rawValue,
                // Only ORZO material sub types carry a raw value
                (userMaterial.subType as? ORZOMaterialSubType)?.rawValue,
                userStudyType
            )
        }
    }
}
