/*
 * Turns each emitted problem list into a grading header state: Idle for a null list, otherwise
 * Success with a title chosen by problem types and an enabled flag.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.domain.model.UserProblem

// grading header UI 상태를 생성하는 Flow 변환 경계.
internal class GradingHeaderCollector(
    private val collector: FlowCollector<StudentGradingHeaderUiState>
) : FlowCollector<List<UserProblem>?> {
    override suspend fun emit(value: List<UserProblem>?) {
        val userProblems = value
        val uiState = if (userProblems == null) {
            StudentGradingHeaderUiState.Idle
        } else {
            val hasNarrative = userProblems.any { it.problem.type == Problem.ProblemType.NARRATIVE }
            val hasShortAnswer = userProblems.any { it.problem.type == Problem.ProblemType.SHORT_ANSWER }
            // Both narrative and short-answer problems, or neither type, give the combined title;
            // e.g. only SHORT_ANSWER problems give the short-answer title.
            val titleRes = when {
                hasNarrative && hasShortAnswer -> R.string.class_student_grading_header_both
                hasNarrative -> R.string.class_student_grading_header_narrative
                hasShortAnswer -> R.string.class_student_grading_header_short_answer
                else -> R.string.class_student_grading_header_both
            }
            // Enabled only when every problem has a userScore; an empty list counts as enabled.
            val isEnabled = userProblems.all { it.userScore != null }
            StudentGradingHeaderUiState.Success(
                titleRes,
                isEnabled
            )
        }
        collector.emit(uiState)
    }
}
