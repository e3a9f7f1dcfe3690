/*
 * Holds the three states of the learning-sheet viewer screen: Loading, a loaded Success snapshot,
 * or an Error wrapping the failure. Success also derives the unmarked-problem count and the
 * problem-number range that partial grading starts from.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.ExamPaperPage
import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.domain.model.UserProblem

sealed interface ALSViewerUiState {
    data object Loading : ALSViewerUiState
    data class Success(
        val title: String,
        val partialGradingEnabled: Boolean,
        val examPaperPageList: List<ExamPaperPage>,
        val elapsedSecondsPerPage: List<Int>,
        val problemSourceInfo: Map<String, String?>,
        val userProblems: List<UserProblem>,
        val userPassages: List<UserPassage>,
        val userBlocks: List<UserBlock>,
    ) : ALSViewerUiState {
        /**
         * Counts problems that have no answer and are not yet graded.
         */
        val unMarkedProblemsCount: Int
            get() = userProblems.count { userProblem ->
                userProblem.userAnswer == null && userProblem.isGraded.not()
            }

        private fun getFirstUngradedProblemNumber(): Int? {
            return userProblems.firstOrNull { it.isGraded.not() }?.problem?.problemNumber
        }

        private fun getLastMarkedProblemNumber(): Int? {
            return userProblems.lastOrNull { it.userAnswer != null && it.isGraded.not() }
                ?.problem?.problemNumber
        }

        private fun getLastProblemNumber(): Int {
            return userProblems.last().problem!!.problemNumber
        }

        /**
         * Returns null when partial grading is off or every problem is graded. Otherwise the range
         * runs from the first ungraded problem to the last ungraded problem that has an answer, or
         * to the final problem if none has an answer. Example: problems 1–20, 1–5 graded, answers
         * up to 12 gives 6..12; with no answers it gives 6..20. getLastProblemNumber is reached
         * only when an ungraded problem exists, so the list is non-empty there.
         */
        fun getInitGradingRange(): IntRange? {
            if (partialGradingEnabled.not()) return null

            val first = getFirstUngradedProblemNumber() ?: return null
            val last = getLastMarkedProblemNumber() ?: getLastProblemNumber()

            return first..last
        }
    }

    data class Error(
        val error: Throwable,
    ) : ALSViewerUiState
}
