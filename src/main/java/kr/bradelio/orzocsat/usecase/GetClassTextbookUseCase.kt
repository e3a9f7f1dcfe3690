/*
 * Fetches one page of a classroom's textbooks by passing the last shown textbook id, the classroom
 * id and the limit straight to ClassTextbookApi.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassTextbookApi
import kr.bradelio.orzocsat.domain.model.ClassTextbook
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

class GetClassTextbookUseCase @Inject constructor(
    private val classTextbookApi: ClassTextbookApi
) {
    suspend operator fun invoke(
        lastShownClassTextbookId: String?,
        organizationClassroomId: OrganizationClassroomId,
        limit: Int
    ): List<ClassTextbook> = withContext(Dispatchers.IO) {
        classTextbookApi.getClassTextbooks(
            lastShownClassTextbookId,
            organizationClassroomId,
            limit
        )
    }
}
