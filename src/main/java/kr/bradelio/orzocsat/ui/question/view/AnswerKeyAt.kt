/*
 * Maps a list index to a key by applying the key function to the answer at that index.
 */
package kr.bradelio.orzocsat.ui.question.view

private class AnswerKeyAt(
    private val key: (ProblemQuestionAnswerState) -> Any,
    private val items: List<ProblemQuestionAnswerState>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
