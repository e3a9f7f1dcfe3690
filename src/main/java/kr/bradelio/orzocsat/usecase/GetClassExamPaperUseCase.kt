/*
 * Loads a list of class exam papers for one classroom from the API on the IO dispatcher. Unlike
 * the delete use cases, it does not wrap the call in a Result, so API exceptions reach the caller.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassExamPaperApi
import kr.bradelio.orzocsat.domain.model.ClassExamPaper
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

class GetClassExamPaperUseCase @Inject constructor(
    private val classExamPaperApi: ClassExamPaperApi
) {
    suspend operator fun invoke(
        lastShownClassExamPaperId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int,
    ): List<ClassExamPaper> {
        return withContext(Dispatchers.IO) {
            // All three arguments, including a null last-shown id, are passed to the API
            // unchanged.
            classExamPaperApi.getClassExamPapers(
                lastShownClassExamPaperId,
                organizationClassroomId,
                limit
            )
        }
    }
}
