/*
 * Names a question list's source: a classroom with optional filter, or one organization's problem.
 */
package kr.bradelio.orzocsat.ui.question.view

sealed interface ProblemQuestionListType {
    data class Classroom(
        val filter: QuestionFilter?,
    ) : ProblemQuestionListType

    data class Problem(
        val organizationId: String,
        val problemId: String,
    ) : ProblemQuestionListType
}
