/*
 * Adapts a per-item contentType lambda to a per-index function by looking the item up in items.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.domain.model.QuestionImage

class QuestionContentTypeAt(
    val contentType: (item: QuestionImage) -> Any?,
    val items: List<QuestionImage>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
