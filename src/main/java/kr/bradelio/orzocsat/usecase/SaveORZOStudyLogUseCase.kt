/*
 * Turns a UserStudyLogInfo event into an ORZOStudyLogInfo record and passes it to
 * ORZOStudyLogManager on an IO coroutine. invoke does not wait for the write and gives the caller
 * no result or error.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.util.manager.ORZOStudyLogManager
import kr.bradelio.orzocsat.util.manager.adapters.ORZOStudyLogInfo

class SaveORZOStudyLogUseCase @Inject constructor(private val orzoStudyLogManager: ORZOStudyLogManager) {
    operator fun invoke(type: UserStudyLogInfo) {
        // A new scope is made on each call, so the write is not tied to the caller's lifecycle or
        // cancellation.
        CoroutineScope(Dispatchers.IO).launch {
            // Events whose userSheetData is null end here, and no record is built or sent.
            val userSheetData = type.userSheetData ?: return@launch

            // This when has no else branch, so a new UserStudyLogInfo subtype needs its own branch
            // here for the code to compile.
            val data =
                when (type) {
                    is UserStudyLogInfo.ElapsedSecond ->
                        ORZOStudyLogInfo.createElapsedSecond(
                            userMaterial = type.materialInfo,
                            userLearningSheet = userSheetData,
                            elapsedTime = type.elapsedTime,
                            isGraded = type.isGraded,
                        )
                    is UserStudyLogInfo.SolvedProblem ->
                        ORZOStudyLogInfo.createSolvedProblems(
                            userMaterial = type.materialInfo,
                            userLearningSheet = userSheetData,
                            solvedProblems = type.solvedProblemCount,
                        )
                }
            orzoStudyLogManager.updateORZOUserStudyLog(data)
        }
    }
}
