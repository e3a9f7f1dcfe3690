/*
 * Renders one grid cell from an index. The index picks a note from items. The note's expanded
 * state comes from isMoreButtonExpanded and is passed, together with the click and menu callbacks,
 * to MyReviewNoteContentView.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.domain.model.UserReviewNote

class ReviewNoteGridItemContent(
    private val items: List<UserReviewNote>,
    private val onUserReviewNoteItemClick: (UserReviewNote) -> Unit,
    private val isMoreButtonExpanded: (UserReviewNote) -> Boolean,
    private val onTapMoreButton: (UserReviewNote) -> Unit,
    private val onTapChangeTitle: (UserReviewNote) -> Unit,
    private val onTapRemove: (UserReviewNote) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within items, otherwise the list lookup throws IndexOutOfBoundsException.
        val userReviewNote = items[index]

        // Expanded state is read as a Boolean at composition time, while the callbacks are handed
        // over unchanged.
        MyReviewNoteContentView(
            userReviewNote,
            onUserReviewNoteItemClick,
            isMoreButtonExpanded(userReviewNote),
            onTapMoreButton,
            onTapChangeTitle,
            onTapRemove,
        )
    }
}
