/*
 * Adapts a per-note content-type function to the index-based form by looking up the note at that
 * index in items.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.UserReviewNote

class ReviewNoteGridContentType(
    private val contentType: (UserReviewNote) -> Any?,
    private val items: List<UserReviewNote>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
