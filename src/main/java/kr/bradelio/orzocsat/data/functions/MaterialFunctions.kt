/*
 * Describes three material calls, each carrying the ids it needs. The interface maps every subtype
 * to its path and argument map through exhaustive when expressions. Path names are private
 * constants, so callers choose an operation only by building one of the data classes.
 */
package kr.bradelio.orzocsat.data.functions

import kr.bradelio.orzocsat.domain.model.LearningSheetFormat

sealed interface MaterialFunctions : ORZOFirebaseFunction {

    data class CreateUserMaterial(
        val materialId: String,
    ) : MaterialFunctions

    data class DeleteUserMaterial(
        val userMaterialId: String,
    ) : MaterialFunctions

    data class CreateUserLearningSheet(
        val userMaterialId: String,
        val lsId: String,
        val format: LearningSheetFormat,
    ) : MaterialFunctions

    /**
     * Both when expressions are exhaustive over the sealed subtypes. A new subtype without a
     * branch here and in params fails to compile.
     */
    override val path: String
        get() = when (this) {
            is CreateUserMaterial -> CREATE_USER_MATERIAL
            is DeleteUserMaterial -> DELETE_USER_MATERIAL
            is CreateUserLearningSheet -> CREATE_USER_LEARNING_SHEET
        }

    /**
     * Argument keys are the literal field names sent with each call, so renaming a property does
     * not change the wire format.
     */
    override val params: Map<String, Any?>?
        get() = when (this) {
            is CreateUserMaterial -> hashMapOf(
                "materialId" to materialId,
            )

            is DeleteUserMaterial -> hashMapOf(
                "userMaterialId" to userMaterialId,
            )

            is CreateUserLearningSheet -> hashMapOf(
                "userMaterialId" to userMaterialId,
                "learningSheet" to mapOf(
                    "id" to lsId,
                    "format" to format.rawValue,
                ),
            )
        }


    companion object {
        private const val CREATE_USER_MATERIAL = "material-createUserMaterial"
        private const val DELETE_USER_MATERIAL = "material-softDeleteUserMaterial"
        private const val CREATE_USER_LEARNING_SHEET = "material-createUserLearningSheet"
    }
}
