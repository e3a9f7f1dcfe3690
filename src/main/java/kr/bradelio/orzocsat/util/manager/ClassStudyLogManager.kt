/*
 * Declares a suspending report of elapsed study seconds, both total and after grading, for one
 * content item, with the outcome wrapped in a Result.
 */
package kr.bradelio.orzocsat.util.manager

import kr.bradelio.orzocsat.util.manager.adapters.ClassStudyLogType
import kr.bradelio.orzocsat.util.manager.adapters.LogContentInfo

interface ClassStudyLogManager {
    suspend fun logElapsedSeconds(logType: ClassStudyLogType, contentInfo: LogContentInfo, elapsedSeconds: Int, elapsedSecondsAfterGrade: Int) : Result<Unit>
}
