/*
 * Pairs an accept-praise option with its selection flag, and picks the selected or unselected
 * image once at construction.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.domain.model.QuestionAnswerAcceptPraise

data class PraiseItem(
    val praise: QuestionAnswerAcceptPraise,
    val isSelected: Boolean,
) {
    val imageRes = if (isSelected) {
        praise.selectedImageRes
    } else {
        praise.unselectedImageRes
    }
}
