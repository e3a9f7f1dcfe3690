/*
 * Pairs each profile error case with optional title and message string resources; UPDATE_PROFILE
 * has only a message.
 */
package kr.bradelio.orzocsat.ui.userprofile.viewmodels

import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R

enum class ErrorDialog(val title: Int?, @StringRes val message: Int?) {
    UPDATE_PROFILE(null, R.string.user_profile_save_failed),
    PROMOTION(R.string.forced_profile_promotion_error_title, R.string.forced_profile_promotion_error_message);
}
