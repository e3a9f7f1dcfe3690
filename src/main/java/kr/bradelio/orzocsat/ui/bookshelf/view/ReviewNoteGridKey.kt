/*
 * Maps a grid index to a key by applying key to the note at that index.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.UserReviewNote

class ReviewNoteGridKey(
    private val key: (UserReviewNote) -> Any,
    private val items: List<UserReviewNote>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
