package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.UserReviewNote

// Grid item key: the review note's id.
private object UserReviewNoteIdKey : (UserReviewNote) -> Any? {
    /**
     * Ids must be unique among grid items, because Compose throws on duplicate keys.
     */
    override fun invoke(userReviewNote: UserReviewNote): Any? {
        return userReviewNote.id
    }
}
