/*
 * Counts down remaining seconds from the start time in timeLimit, returning 0 with no paper.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import java.util.Date
import kr.bradelio.orzocsat.domain.model.UserExamPaper

// 남은 시간(초) 계산 로직.
internal class RemainingSecondsCalculator(
    private val timeLimit: Pair<Date, Int>,
    private val model: ALSViewerViewModel
) {
    fun calculate(paper: UserExamPaper?, defaultCurrent: Int): Int {
        val (startTime, currentMillis) = timeLimit
        if (paper == null) {
            return 0
        }
        // Once graded, the count stops at defaultCurrent.
        if (paper.isGraded || model.gradeResult.value != null) {
            return defaultCurrent
        }
        val elapsedSeconds = ((Date().time - startTime.time) / 1000).toInt()
        // Started 90 seconds ago with currentMillis 600 gives 510; the result goes negative past
        // the limit.
        return currentMillis - elapsedSeconds
    }
}
