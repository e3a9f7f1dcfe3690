/*
 * Implements ClassTextbookApi by sending ClassTextbookFunctions requests through the injected
 * FirebaseFunctions instance. The paging read decodes the reply as FunctionClassTextbook entries
 * and converts each one to a domain ClassTextbook. Creating and hiding a user textbook send their
 * ids and take nothing from the reply. No state is held between calls, and no errors are caught,
 * so any failure from request reaches the caller unchanged.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kr.bradelio.orzocsat.data.api.ClassTextbookApi
import kr.bradelio.orzocsat.data.dto.FunctionClassTextbook
import kr.bradelio.orzocsat.data.functions.ClassTextbookFunctions
import kr.bradelio.orzocsat.data.functions.request
import kr.bradelio.orzocsat.domain.model.ClassTextbook
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * Injected with its only dependency, the FirebaseFunctions handle that every method uses.
 */
internal class FirebaseClassTextbookApi @Inject constructor(
    private val functions: FirebaseFunctions,
) : ClassTextbookApi {
    /**
     * Fetches one page of class textbooks. The result decodes as a list of FunctionClassTextbook,
     * and each entry maps to ClassTextbook through create. A null last shown id is forwarded as it is.
     */
    override suspend fun getClassTextbooks(
        lastShownClassTextbookId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int,
    ): List<ClassTextbook> = functions.request(
        ClassTextbookFunctions.GetClassTextbooks(
            lastShownClassTextbookId = lastShownClassTextbookId,
            organizationClassroomId = organizationClassroomId,
            limit = limit,
        ),
        ListSerializer(FunctionClassTextbook.serializer()),
    ).map(ClassTextbook::create)

    /**
     * Sends the class textbook and classroom ids with no deserializer or result key, so the method
     * returns Unit whatever the reply holds.
     */
    override suspend fun createUserClassTextbook(
        classTextbookId: String,
        organizationClassroomId: OrganizationClassroomId,
    ) {
        functions.request(
            ClassTextbookFunctions.CreateUserClassTextbook(
                classTextbookId = classTextbookId,
                organizationClassroomId = organizationClassroomId,
            ),
        )
    }

    /**
     * Works on the user-level textbook id, not the classTextbookId that createUserClassTextbook
     * sends, and returns nothing.
     */
    override suspend fun hideUserClassTextbook(userClassTextbookId: String) {
        functions.request(
            ClassTextbookFunctions.HideUserClassTextbook(
                userClassTextbookId = userClassTextbookId,
            ),
        )
    }
}
