/*
 * Fetches one page of a classroom's mock exams by passing the last shown exam id, the classroom id
 * and the limit straight to ClassMockExamApi.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassMockExamApi
import kr.bradelio.orzocsat.domain.model.ClassMockExam
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

class GetClassMockExamUseCase @Inject constructor(
    private val classMockExamApi: ClassMockExamApi
) {
    suspend operator fun invoke(
        lastShownClassMockExamId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int
    ): List<ClassMockExam> = withContext(Dispatchers.IO) {
        classMockExamApi.getClassMockExams(
            lastShownClassMockExamId,
            organizationClassroomId,
            limit
        )
    }
}
