/*
 * Holds profile form input and derives from it whether the start button is enabled and which
 * nickname error to show.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

import kr.bradelio.orzocsat.R

data class UserSelectionState(
    val nickName: String = "",
    val grade: String? = null,
    val school: String = "학교",
    val major: String = "문이과",
    val userSelectionButtonEnable: Boolean = true,
    val promotionError: Boolean = false,
) {
    /**
     * Needs a nickname of 1 to 16 characters and a non-empty grade; a 17-character nickname
     * disables the button and also sets the error below.
     */
    val startButtonEnable: Boolean
        get() = nickName.length in 1..NICKNAME_MAX_LENGTH && !grade.isNullOrEmpty()

    val nicknameErrorRes: Int?
        get() = if (nickName.length > NICKNAME_MAX_LENGTH) {
            R.string.forced_profile_nickname_max_length_error
        } else {
            null
        }

    companion object {
        const val NICKNAME_MAX_LENGTH = 16
    }
}
