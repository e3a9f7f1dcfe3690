/*
 * Implements ClassMockExamApi by issuing ClassMockExamFunctions requests through the injected
 * FirebaseFunctions. Listing decodes a list of FunctionClassMockExam and maps each entry to
 * ClassMockExam. Registering and starting read one string field of the reply, chosen by result
 * key. The id returned by createUserClassMockExam comes from userMockExamId.
 * startUserClassMockExam needs a UserClassMockExam whose id and mockExam.alsId are sent together,
 * and it returns the userExamPaperId value.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlinx.serialization.builtins.ListSerializer
import kr.bradelio.orzocsat.data.api.ClassMockExamApi
import kr.bradelio.orzocsat.data.dto.FunctionClassMockExam
import kr.bradelio.orzocsat.data.functions.ClassMockExamFunctions
import kr.bradelio.orzocsat.data.functions.request
import kr.bradelio.orzocsat.domain.model.ClassMockExam
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserClassMockExam

/**
 * Holds only the FirebaseFunctions handle; the listing call renames its cursor argument to
 * lastShownMockExamId in the request.
 */
internal class FirebaseClassMockExamApi @Inject constructor(
    private val functions: FirebaseFunctions,
) : ClassMockExamApi {
    /**
     * Page of class mock exams, decoded as FunctionClassMockExam entries and each turned into a
     * ClassMockExam. A null last shown id passes through unchanged.
     */
    override suspend fun getClassMockExams(
        lastShownClassMockExamId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int,
    ): List<ClassMockExam> = functions.request(
        ClassMockExamFunctions.GetClassMockExams(
            lastShownMockExamId = lastShownClassMockExamId,
            organizationClassroomId = organizationClassroomId,
            limit = limit,
        ),
        ListSerializer(FunctionClassMockExam.serializer()),
    ).map(ClassMockExam::create)

    /**
     * Although the method is named create, the request it sends is RegisterClassMockExam; the
     * String it returns is the reply's userMockExamId value.
     */
    override suspend fun createUserClassMockExam(
        classMockExamId: String,
        organizationClassroomId: OrganizationClassroomId,
    ): String = functions.request(
        ClassMockExamFunctions.RegisterClassMockExam(
            classMockExamId = classMockExamId,
            organizationClassroomId = organizationClassroomId,
        ),
        resultKey = "userMockExamId",
    )

    /**
     * Only id and mockExam.alsId are read from the argument; alsId goes out as examPaperId, and
     * the reply's userExamPaperId value is returned.
     */
    override suspend fun startUserClassMockExam(userClassMockExam: UserClassMockExam): String = functions.request(
        ClassMockExamFunctions.StartClassMockExam(
            userClassMockExamId = userClassMockExam.id,
            examPaperId = userClassMockExam.mockExam.alsId,
        ),
        resultKey = "userExamPaperId",
    )
}
