/*
 * Streams one page of a user's textbook, joining the problems listed for that page with the user's
 * drawing for the same page index.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.repository.TextbookRepository
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository

class GetPLSPageContentUseCase @Inject constructor(
    private val textbookRepository: TextbookRepository,
    private val userTextbookRepository: UserTextbookRepository
) {
    operator fun invoke(
        userLearningSheet: UserTextbook,
        currentPageIndex: Int
    ): Flow<PLSPageContent> {
        // combine emits nothing until both flows have emitted, then emits a new PLSPageContent
        // whenever either emits, pairing it with the latest value of the other.
        return combine(
            textbookRepository.getTextbookProblems(
                userLearningSheet.textbook.id,
                userLearningSheet.textbook.getProblemIdsOfCurrentPage(currentPageIndex)
            ),
            userTextbookRepository.getORZODrawing(
                userLearningSheet,
                currentPageIndex
            )
        ) { problems, drawing ->
            PLSPageContent(problems, drawing, currentPageIndex)
        }
    }
}
