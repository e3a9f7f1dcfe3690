/*
 * Implements ClassMaterialApi with one call that sends CreateUserMaterialAndUserLS through the
 * injected FirebaseFunctions and decodes the reply with the serializer of UserClassMaterialInfo, a
 * type nested in CreateUserClassMaterialUseCase.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kr.bradelio.orzocsat.data.api.ClassMaterialApi
import kr.bradelio.orzocsat.data.functions.ClassMaterialFunctions
import kr.bradelio.orzocsat.data.functions.request
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.usecase.CreateUserClassMaterialUseCase

internal class FirebaseClassMaterialApi @Inject constructor(
    private val functions: FirebaseFunctions,
) : ClassMaterialApi {
    /**
     * The decoded UserClassMaterialInfo is returned as is, with no mapping step, unlike the list
     * reads that convert DTOs through create.
     */
    override suspend fun createUserMaterialAndUserLS(
        materialId: String,
        organizationClassroomId: OrganizationClassroomId,
    ): CreateUserClassMaterialUseCase.UserClassMaterialInfo = functions.request(
        ClassMaterialFunctions.CreateUserMaterialAndUserLS(
            materialId = materialId,
            organizationClassroomId = organizationClassroomId,
        ),
        deserializationStrategy = CreateUserClassMaterialUseCase.UserClassMaterialInfo.serializer(),
    )
}
