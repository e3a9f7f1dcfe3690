/*
 * Opens one learning sheet of a user's material and streams it for a viewer. The caller's material
 * flow drives everything: each new material value looks up or creates the user's sheet for the
 * requested sheet id, then follows that sheet from the matching repository. Exam-paper sheets are
 * wrapped as ALS results and textbook sheets as PLS results. The last-opened update runs in
 * parallel, and all work is shifted to the IO dispatcher.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kr.bradelio.orzocsat.data.api.MaterialApi
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.UserExamPaper
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserTextbook
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository

class CreateAndOpenUserLearningSheetUseCase @Inject constructor(
    private val userMaterialRepository: UserMaterialRepository,
    private val userExamPaperRepository: UserExamPaperRepository,
    private val userTextbookRepository: UserTextbookRepository,
    private val materialApi: MaterialApi,
) {
    /**
     * Each result pairs the loaded sheet with the material it was opened from, so one emission
     * gives the viewer both.
     */
    sealed class ViewerType {
        data class PLS(
            val userTextbook: UserTextbook,
            val userMaterial: UserORZOMaterial
        ): ViewerType()
        data class ALS(
            val userExamPaper: UserExamPaper,
            val userMaterial: UserORZOMaterial
        ): ViewerType()
    }

    operator fun invoke(
        userMaterialId: String,
        learningSheetMetadata: LearningSheetMetadata
    ): Flow<ViewerType> {
        val user = userMaterialRepository.getUserMaterial(userMaterialId)
        // combine waits until both flows have emitted once, so nothing reaches the caller before
        // this flow emits.
        val lastOpen = userMaterialRepository.updateLastOpenedAt(userMaterialId)
        // transformLatest cancels the running sheet flow when a newer material arrives, so stale
        // sheets are never emitted.
        val data = user.transformLatest { material ->
            val result = this@CreateAndOpenUserLearningSheetUseCase.createAndOpenUserLearningSheet(material, learningSheetMetadata)
            emitAll(result)
        }

        // The last-opened update only has to run alongside; its result is ignored.
        return combine(data, lastOpen) { result, _ ->
            result
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Suspends because a missing progress entry triggers a server call before the sheet flow can
     * be built.
     */
    private suspend fun createAndOpenUserLearningSheet(
        userMaterial: UserORZOMaterial,
        learningSheetMetadata: LearningSheetMetadata
    ): Flow<ViewerType> {
        // Reuse the user's existing learning sheet, or create one on the server.
        val userLSId = userMaterial.progress[learningSheetMetadata.lsId]?.userLSId ?: materialApi.createUserLearningSheet(userMaterial.id, learningSheetMetadata.lsId, learningSheetMetadata.format)
        return when(learningSheetMetadata) {
            is LearningSheetMetadata.ALSMetadata -> {
                // Each sheet update is wrapped with the material captured at call time; newer
                // material comes only through the restart in invoke.
                userExamPaperRepository.getUserExamPaperFlow(userLSId).map {
                    ViewerType.ALS(it, userMaterial)
                }
            }
            is LearningSheetMetadata.PLSMetadata -> {
                userTextbookRepository.getUserTextbook(userLSId).map {
                    ViewerType.PLS(it, userMaterial)
                }
            }
        }
    }
}
