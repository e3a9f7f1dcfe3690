/*
 * Saves a textbook's last shown page and one page's drawing in parallel on a scope the use case
 * owns. It returns the launched Job wrapped in a Result.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

class SaveUserTextbookUseCase @Inject constructor(private val userTextbookRepository: UserTextbookRepository) {
    /**
     * Every save made through this instance shares this one scope instead of the caller's.
     */
    private val saveCoroutineScope = detachedSaveScope()

    suspend operator fun invoke(
        userTextbook: UserTextbook,
        pageIndex: Int,
        data: ORZODrawing?,
    ): Result<Job> =
        runCatching {
            // runCatching covers only the launch, so errors inside the saves show up on the Job
            // and not in this Result.
            saveCoroutineScope.launch {
                // Both saves start at once, and awaitAll fails as soon as either one fails.
                mutableListOf(
                    async { userTextbookRepository.saveLastShownPage(userTextbook) },
                    async { userTextbookRepository.saveORZODrawing(userTextbook, pageIndex, data) },
                ).awaitAll()
            }
        }
}
