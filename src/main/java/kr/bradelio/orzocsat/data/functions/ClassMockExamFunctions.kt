/*
 * Describes three classroom mock-exam calls as values: each case carries its own arguments, while
 * the shared params and path getters switch on the case to build the argument map and pick the
 * function name. Because the interface is sealed, both when expressions are exhaustive, so a new
 * case must be added to each.
 */
package kr.bradelio.orzocsat.data.functions

import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

sealed interface ClassMockExamFunctions : ORZOFirebaseFunction {
    data class GetClassMockExams(
        val lastShownMockExamId: String?,
        val organizationClassroomId: OrganizationClassroomId,
        val limit: Int
    ) : ClassMockExamFunctions

    data class RegisterClassMockExam(
        val classMockExamId: String,
        val organizationClassroomId: OrganizationClassroomId
    ) : ClassMockExamFunctions

    data class StartClassMockExam(
        val userClassMockExamId: String,
        val examPaperId: String
    ) : ClassMockExamFunctions

    /**
     * Wire keys differ from property names (classMockExamId is sent as mockExamId,
     * userClassMockExamId as userMockExamId), so renaming a property leaves the key unchanged;
     * isVisible and platform are fixed values, not arguments.
     */
    override val params: Map<String, Any?>
        get() = when (this) {
            is GetClassMockExams -> hashMapOf(
                "isVisible" to true,
                "lastShownMockExamId" to lastShownMockExamId,
                "organizationClassroomId" to organizationClassroomId.map,
                "limit" to limit
            )
            is RegisterClassMockExam -> hashMapOf(
                "mockExamId" to classMockExamId,
                "organizationClassroomId" to organizationClassroomId.map,
            )
            is StartClassMockExam -> hashMapOf(
                "userMockExamId" to userClassMockExamId,
                "examPaperId" to examPaperId,
                "platform" to "android"
            )
        }
    
    override val path: String
        get() = when (this) {
            is GetClassMockExams -> GET_CLASS_MOCK_EXAMS
            is RegisterClassMockExam -> REGISTER_MOCK_EXAM
            is StartClassMockExam -> START_MOCK_EXAM
        }

    companion object {
        private const val GET_CLASS_MOCK_EXAMS = "mockExam-getClassroomMockExams"
        private const val REGISTER_MOCK_EXAM = "mockExam-registerMockExam"
        private const val START_MOCK_EXAM = "mockExam-startMockExam"
    }
    
}
