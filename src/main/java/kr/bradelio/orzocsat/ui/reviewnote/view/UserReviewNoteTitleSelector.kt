/*
 * Singleton mapping a note to its title, usable as a CharSequence transform such as
 * joinToString's.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.domain.model.UserReviewNote

object UserReviewNoteTitleSelector: (UserReviewNote) -> CharSequence {
    override fun invoke(userReviewNote: UserReviewNote): CharSequence {
        return userReviewNote.title
    }
}
