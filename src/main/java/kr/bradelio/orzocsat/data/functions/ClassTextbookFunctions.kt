/*
 * Describes three classroom textbook calls as sealed cases: the params getter turns each case's
 * fields into an argument map, and the path getter names the target function. Both getters are
 * exhaustive whens over the same cases, so a new case needs an entry in each and its own name
 * constant.
 */
package kr.bradelio.orzocsat.data.functions

import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

sealed interface ClassTextbookFunctions : ORZOFirebaseFunction {
    data class GetClassTextbooks(
        val lastShownClassTextbookId: String?,
        val organizationClassroomId: OrganizationClassroomId,
        val limit: Int
    ) : ClassTextbookFunctions

    data class CreateUserClassTextbook(
        val classTextbookId: String,
        val organizationClassroomId: OrganizationClassroomId
    ) : ClassTextbookFunctions

    data class HideUserClassTextbook(
        val userClassTextbookId: String
    ) : ClassTextbookFunctions

    /**
     * Wire keys drop the Class prefix (classTextbookId is sent as textbookId,
     * lastShownClassTextbookId as lastShownTextbookId); only CreateUserClassTextbook adds the
     * fixed platform value.
     */
    override val params: Map<String, Any?>
        get() = when (this) {
            is GetClassTextbooks -> hashMapOf(
                "isVisible" to true,
                "lastShownTextbookId" to lastShownClassTextbookId,
                "organizationClassroomId" to organizationClassroomId.map,
                "limit" to limit
            )
            is CreateUserClassTextbook -> hashMapOf(
                "textbookId" to classTextbookId,
                "organizationClassroomId" to organizationClassroomId.map,
                "platform" to "android"
            )
            is HideUserClassTextbook -> hashMapOf(
                "userTextbookId" to userClassTextbookId,
            )
        }

    override val path: String
        get() = when (this) {
            is GetClassTextbooks -> GET_CLASS_TEXTBOOKS
            is CreateUserClassTextbook -> CREATE_USER_CLASS_TEXTBOOKS
            is HideUserClassTextbook -> HIDE_USER_CLASS_TEXTBOOK
        }

    companion object {
        private const val CREATE_USER_CLASS_TEXTBOOKS = "textbook-createUserTextbook"
        private const val GET_CLASS_TEXTBOOKS = "textbook-getClassroomTextbooks"
        private const val HIDE_USER_CLASS_TEXTBOOK = "textbook-hideUserTextbook"
    }
}
