/*
 * Maps a list index to a key by applying key to the item there.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.domain.model.QuestionImage

class QuestionImageKeyAt(
    val key: (item: QuestionImage) -> Any,
    val items: List<QuestionImage>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
