/*
 * Turns a per-answer content-type function into an index-based one by looking up the answer at
 * that index in the captured list.
 */
package kr.bradelio.orzocsat.ui.question.view

private class AnswerContentTypeAt(
    private val contentType: (ProblemQuestionAnswerState) -> Any?,
    private val items: List<ProblemQuestionAnswerState>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
