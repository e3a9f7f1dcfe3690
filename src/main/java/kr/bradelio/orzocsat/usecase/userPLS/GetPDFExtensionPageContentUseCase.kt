/*
 * Builds one page of a PDF+ learning sheet by pairing the user's drawing for that page with the
 * extension's problems for it. The drawing flow is combined with a problem flow that loads once. A
 * new page content is emitted whenever the drawing changes, always with the same problem list. A
 * missing extension id or a repository failure gives an empty problem list instead of an error.
 */
package kr.bradelio.orzocsat.usecase.userPLS

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kr.bradelio.orzocsat.domain.model.TextbookProblem
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.model.pdfExtension.UserPDFExtension
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository
import kr.bradelio.orzocsat.usecase.PLSPageContent

class GetPDFExtensionPageContentUseCase @Inject constructor(
    private val pdfExtensionRepository: UserPDFExtensionRepository,
    private val userTextbookRepository: UserTextbookRepository
) {
    suspend operator fun invoke(
        userLearningSheet: UserTextbook,
        userPDFExtension: UserPDFExtension,
        currentPageIndex: Int
    ): Flow<PLSPageContent> {
        // The problem lookup gets currentPageIndex + 1 and then adds pdfPageDelta. For example,
        // index 0 with a delta of 2 loads the problems stored for page 3.
        return combine(
            userTextbookRepository.getORZODrawing(userLearningSheet, currentPageIndex),
            userPDFExtensionProblems(userPDFExtension, currentPageIndex + 1)
        ) { drawing, data ->
            PLSPageContent(data?.problemContents.orEmpty(), drawing, currentPageIndex)
        }
    }

    private fun userPDFExtensionProblems(
        userPDFExtension: UserPDFExtension,
        currentPageIndex: Int
    ) = flow {
        runCatching {
            val pageDelta = userPDFExtension.pdfPageDelta
            // With no extension id there is nothing to query, so the thrown error goes to
            // onFailure and ends as an empty list.
            val extensionId = userPDFExtension.pdfExtensionReference?.pdfExtensionId?.id
                ?: throw PDFExtensionFoundError()

            val data = pdfExtensionRepository.getPDFExtensionProblems(
                extensionId, pageDelta + currentPageIndex
            )

            emit(
                UserPLSExtensionPageContentData(problemContents = data)
            )
        }
            .onFailure {
                // null lets the combined page content fall back to an empty problem list
                emit(null)
            }
    }

    private data class UserPLSExtensionPageContentData(
        val problemContents: List<TextbookProblem>
    )
}
