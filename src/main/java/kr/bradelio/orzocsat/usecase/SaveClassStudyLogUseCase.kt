/*
 * Logs the elapsed study seconds for one class content item on the IO dispatcher, and wraps the
 * manager call so that thrown exceptions become a failed Result.
 */
package kr.bradelio.orzocsat.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.util.manager.ClassStudyLogManager
import kr.bradelio.orzocsat.util.manager.adapters.ClassStudyLogType
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo
import javax.inject.Inject

class SaveClassStudyLogUseCase @Inject constructor(
    private val classStudyLogManager: ClassStudyLogManager,
) {
    suspend operator fun invoke(
        logType: ClassStudyLogType,
        contentInfo: LogContentInfo,
        elapsedSeconds: Int,
        elapsedSecondsAfterGrade: Int = 0,
    ): Result<Result<Unit>> = withContext(Dispatchers.IO) {
        // The outer Result holds any exception thrown by the call, and the inner Result is what
        // logElapsedSeconds returns, so callers must check both.
        runCatching {
            classStudyLogManager.logElapsedSeconds(
                logType,
                contentInfo,
                elapsedSeconds,
                elapsedSecondsAfterGrade,
            )
        }
    }
}
