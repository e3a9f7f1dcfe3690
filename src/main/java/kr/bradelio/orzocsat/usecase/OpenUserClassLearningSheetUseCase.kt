/*
 * Reports a sheet opening by combining the loaded model's flow with a class-material update flow
 * whose value is discarded. The learning-sheet overload pairs the exam paper with a start-time or
 * open-time update, chosen by startedAt; the concept-sheet overload pairs the textbook with an
 * open-time update.
 */
package kr.bradelio.orzocsat.usecase

import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository

/**
 * 학습시트(LS) 를 열었다는 것을 서버에 반영하는 Use Case
 */
class OpenUserClassLearningSheetUseCase @Inject constructor(
    private val userExamPaperRepository: UserExamPaperRepository,
    private val userTextbookRepository: UserTextbookRepository,
    private val userClassMaterialRepository: UserClassMaterialRepository,
) {
    /**
     * userClassMaterial 의 학습시트를 열었을 때 호출하는 용도의 함수
     */
    operator fun invoke(
        userClassMaterialId: String,
        userALSId: String,
        lsId: String,
        startedAt: Date?,
        openedAt: Date,
    ): Flow<UserExamPaper> {
        // combine emits nothing until both flows have emitted once, then re-emits the latest exam
        // paper whenever either side emits.
        return userExamPaperRepository
            .getUserExamPaperFlow(userALSId)
            .combine(
                if (startedAt == null) {
                    // A null startedAt selects the start-time update with lsId; any other value
                    // updates only the open time.
                    userClassMaterialRepository.updateStartedAt(
                        userClassMaterialId = userClassMaterialId,
                        lsId = lsId,
                        openedAt = openedAt
                    )
                } else {
                    userClassMaterialRepository.updateOpenedAt(
                        userClassMaterialId = userClassMaterialId,
                        openedAt = openedAt
                    )
                }
            ) { userExamPaper, modifyAt ->
                userExamPaper
            }
    }

    /**
     * userClassMaterial 의 개념시트를 열었을 때 사용하는 함수
     */
    operator fun invoke(
        userClassMaterialId: String,
        userPLSId: String,
    ): Flow<UserTextbook> {
        // openedAt is the current time when this overload is invoked, not when the returned flow
        // is collected.
        return userTextbookRepository
            .getUserTextbook(userPLSId)
            .combine(
                userClassMaterialRepository.updateOpenedAt(
                    userClassMaterialId = userClassMaterialId,
                    openedAt = Date()
                )
            ) { userTextbook, modifyAt ->
                userTextbook
            }
    }
}
