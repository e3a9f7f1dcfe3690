/*
 * Derives a key for an answer from the string form of its answer id.
 */
package kr.bradelio.orzocsat.ui.question.view

private val AnswerKey = { it: ProblemQuestionAnswerState ->
    it.answer.id.toString()
}
