/*
 * Resolves a passage id against the current state's userPassages, reading stateDelegate.value anew
 * on every call.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.State
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerState

/** 특정 지문 id에 해당하는 지문 resolve */
class FindUserPassageById(private val stateDelegate: State<UserReviewNoteViewerState>) : (
    String
) -> UserPassage? {

    override fun invoke(passageId: String): UserPassage? {
        // Returns the first passage whose passageId matches, or null if none does.
        return stateDelegate.value.userPassages.find { passageId == it.passageId }
    }
}
