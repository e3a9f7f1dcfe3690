/*
 * Fixed set of settings entries, each holding the string resource id of its title so the screen
 * can exhaustively match on them.
 */
package kr.bradelio.orzocsat.ui.settings.view

import androidx.annotation.StringRes
import kr.bradelio.orzocsat.R

sealed class SettingItem(
    @StringRes val title: Int
) {
    data object RestorePurchase : SettingItem(R.string.settings_item_title_restore_purchase)
    data object MarketReview : SettingItem(R.string.settings_item_title_market_review)
    data object PersonalInfoPolicy : SettingItem(R.string.settings_item_title_personal_info_policy)
    data object TermsOfService : SettingItem(R.string.settings_item_title_terms_of_service)
    data object UserWithdrawal : SettingItem(R.string.settings_item_title_user_withdrawal)
    data object ORZOVersion : SettingItem(R.string.settings_item_title_orzo_version)

    /**
     * Compares against the UserWithdrawal singleton, so only that entry returns true; ORZOVersion,
     * declared after it, still returns false.
     */
    fun isLast(): Boolean {
        return this == UserWithdrawal
    }
}
