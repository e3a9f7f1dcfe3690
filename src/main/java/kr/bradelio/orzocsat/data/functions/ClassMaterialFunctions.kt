/*
 * Models a single server call that sends the material id, the classroom id as its map and the
 * fixed platform "android" to one function path.
 */
package kr.bradelio.orzocsat.data.functions

import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

sealed interface ClassMaterialFunctions : ORZOFirebaseFunction {

    data class CreateUserMaterialAndUserLS(
        val materialId: String,
        val organizationClassroomId: OrganizationClassroomId,
    ) : ClassMaterialFunctions {
        override val path: String
            get() = CREATE_USER_MATERIAL_AND_USER_LS
        override val params: Map<String, Any>
            get() = hashMapOf(
                "materialId" to materialId,
                "organizationClassroomId" to organizationClassroomId.map,
                "platform" to "android"
            )
    }

    companion object {
        /**
         * Public, unlike the exam paper paths, so code outside this interface can refer to it.
         */
        const val CREATE_USER_MATERIAL_AND_USER_LS = "material-createUserClassMaterialAndLearningSheet"
    }
}
