/*
 * Creates a user class exam paper through ClassExamPaperApi for the given paper and classroom IDs,
 * on the IO dispatcher.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassExamPaperApi
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

class CreateUserClassExamPaperUseCase @Inject constructor(
    private val classExamPaperApi: ClassExamPaperApi
) {
    suspend operator fun invoke(
        classExamPaperId: String,
        organizationClassroomId: OrganizationClassroomId
    ): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            classExamPaperApi.createUserClassExamPaper(classExamPaperId, organizationClassroomId)
        }
    }
}
