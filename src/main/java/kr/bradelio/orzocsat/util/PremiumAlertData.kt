/*
 * Lists the premium dialog variants, each bundling string resources for title, message and confirm
 * button. NEED_PASS and NEED_TRANSFORM share a title but differ in message and confirm text, while
 * NEED_PREMIUM and NEED_PASS share the confirm text.
 */
package kr.bradelio.orzocsat.util

import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R

enum class PremiumAlertData(
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val confirmTextRes: Int
) {
    NEED_PREMIUM(
        R.string.premium_dialog_premium_needed_title,
        R.string.premium_dialog_premium_needed_message,
        R.string.premium_dialog_upgrade_confirm
    ),
    NEED_PASS(
        R.string.premium_dialog_pass_needed_title,
        R.string.premium_dialog_pass_needed_message_free,
        R.string.premium_dialog_upgrade_confirm
    ),
    NEED_TRANSFORM(
        R.string.premium_dialog_pass_needed_title,
        R.string.premium_dialog_pass_needed_message_premium,
        R.string.premium_dialog_transform_confirm
    ),
}
