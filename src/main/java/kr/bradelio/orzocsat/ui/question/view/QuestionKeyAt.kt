/*
 * Maps a list index to a key by applying the key function to the question state at that index.
 */
package kr.bradelio.orzocsat.ui.question.view

private class QuestionKeyAt(
    private val key: (ProblemQuestionState) -> Any,
    private val items: List<ProblemQuestionState>,
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
