/*
 * Declares one suspending call that updates a user's study log from ORZOStudyLogInfo.
 */
package kr.bradelio.orzocsat.util.manager

import kr.bradelio.orzocsat.util.manager.adapters.ORZOStudyLogInfo

interface ORZOStudyLogManager {
    suspend fun updateORZOUserStudyLog(logData: ORZOStudyLogInfo)
}
