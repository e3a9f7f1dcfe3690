/*
 * Renders the question image at a lazy list index, handing its content and drawing URLs to
 * ImageWithDrawing.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kr.bradelio.orzocsat.domain.model.QuestionImage

class QuestionContentItem(
    val items: List<QuestionImage>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws, so the list count must match items.size.
        val item = items[index]
        ImageWithDrawing(
            item.contentImageURL,
            item.drawingDataImageURL,
            null,
            false,
        )
    }
}
