/*
 * Decides whether a user may open a study material and which upgrade alert to show.
 * checkMaterialPermission maps the material's authority and the user's tier to one of the sealed
 * states, and the other members only read that state: hasPermission and the badge and banner flags
 * drive display, premiumAlert picks the prompt, and checkContentIndividualPermission gates single
 * learning sheets. A Granted with hasSequenceProblem true comes only from free material opened by
 * a free user, and it limits that user to completed sheets and the current one.
 */
package kr.bradelio.orzocsat.util

import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.ORZOAuthority
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress
import kr.bradelio.orzocsat.usecase.purchase.UserAuthority

sealed class MaterialPermission {
    /**
     * A null or false hasSequenceProblem behaves the same everywhere here, since each check
     * compares it with true.
     */
    data class Granted(
        val hasSequenceProblem: Boolean? = null,
    ) : MaterialPermission()

    /**
     * freeTrialList holds the sheet ids that stay open during the trial, and trialType picks the
     * alert that premiumAlert returns.
     */
    data class Trial(
        val freeTrialList: List<String>,
        val trialType: TrialType,
    ) : MaterialPermission()

    data object NeedPremium : MaterialPermission()
    data object NeedPremiumPass : MaterialPermission()
    data object NeedTransform : MaterialPermission()

    enum class TrialType {
        PREMIUM_TRIAL_FREE_USER,
        PASS_TRIAL_FREE_USER,
        PASS_TRIAL_MONTH_USER,
    }

    val hasPermission: Boolean get() = this is Granted || this is Trial

    /**
     * Data class equality makes this true only for a Granted whose hasSequenceProblem is exactly
     * true, so Granted() and Granted(false) both give false.
     */
    val showPremiumBanner: Boolean get() = this == Granted(true)
    fun showFreeTrialBadge(alsId: String): Boolean =
        this is Trial && freeTrialList.contains(alsId)

    /**
     * Returns null only for a Granted without a sequence problem, so a trial still gets the same
     * alert as its locked state, for example PASS_TRIAL_MONTH_USER gives NEED_TRANSFORM just like
     * NeedTransform.
     */
    val premiumAlert: PremiumAlertData?
        get() = when (this) {
            is NeedPremium -> PremiumAlertData.NEED_PREMIUM
            is NeedPremiumPass -> PremiumAlertData.NEED_PASS
            is NeedTransform -> PremiumAlertData.NEED_TRANSFORM

            is Trial -> when (trialType) {
                TrialType.PREMIUM_TRIAL_FREE_USER -> PremiumAlertData.NEED_PREMIUM
                TrialType.PASS_TRIAL_FREE_USER -> PremiumAlertData.NEED_PASS
                TrialType.PASS_TRIAL_MONTH_USER -> PremiumAlertData.NEED_TRANSFORM
            }

            is Granted -> {
                if (hasSequenceProblem == true) PremiumAlertData.NEED_PREMIUM else null
            }
        }

    /**
     * The result depends only on the arguments and never on the receiver, and every pairing of
     * authority and tier is covered; for example, a PREMIUM_MONTH user on ORZO_PREMIUM_PASS
     * material with no free trial gets NeedTransform.
     */
    fun checkMaterialPermission(
        userAuthority: UserAuthority,
        material: ORZOMaterial,
    ): MaterialPermission =
        when (material.authority) {
            ORZOAuthority.FREE ->
                when (userAuthority) {
                    UserAuthority.FREE -> Granted(true)
                    UserAuthority.PREMIUM_MONTH,
                    UserAuthority.PREMIUM_PASS,
                    -> Granted()
                }

            ORZOAuthority.ORZO_PREMIUM ->
                when (userAuthority) {
                    UserAuthority.FREE ->
                        if (material.contents.hasFreeTrial) {
                            // Requires freeTrialList to be non-null whenever hasFreeTrial is true,
                            // otherwise the !! here and in the two trial branches below throws a
                            // NullPointerException.
                            Trial(
                                material.contents.freeTrialList!!,
                                TrialType.PREMIUM_TRIAL_FREE_USER,
                            )
                        } else {
                            NeedPremium
                        }

                    UserAuthority.PREMIUM_MONTH,
                    UserAuthority.PREMIUM_PASS,
                    -> Granted()
                }

            ORZOAuthority.ORZO_PREMIUM_PASS ->
                when (userAuthority) {
                    UserAuthority.FREE ->
                        if (material.contents.hasFreeTrial) {
                            Trial(
                                material.contents.freeTrialList!!,
                                TrialType.PASS_TRIAL_FREE_USER,
                            )
                        } else {
                            NeedPremiumPass
                        }

                    UserAuthority.PREMIUM_MONTH ->
                        if (material.contents.hasFreeTrial) {
                            Trial(
                                material.contents.freeTrialList!!,
                                TrialType.PASS_TRIAL_MONTH_USER,
                            )
                        } else {
                            NeedTransform
                        }

                    UserAuthority.PREMIUM_PASS -> Granted()
                }
        }

    fun checkContentIndividualPermission(
        learningSheet: LearningSheetMetadata?,
        lsId: String,
        status: UserLearningSheetProgress.Status?,
    ): Boolean = when (this) {
        // With a sequence problem, completed sheets stay open and otherwise only the current sheet is allowed
        is Granted ->
            if (hasSequenceProblem == true) {
                // A null or unlisted status falls to the else branch and denies access.
                when (status) {
                    UserLearningSheetProgress.Status.COMPLETED -> true
                    // Only the tracked current sheet opens: with learningSheet.lsId "a", asking
                    // for "a" gives true and "b" gives false, and a null learningSheet yields
                    // null, which never equals lsId.
                    UserLearningSheetProgress.Status.IN_PROGRESS,
                    UserLearningSheetProgress.Status.STARTABLE,
                    ->
                        learningSheet?.lsId == lsId

                    else -> false
                }
            } else {
                true
            }

        is Trial -> freeTrialList.contains(lsId)

        else -> false
    }
}
