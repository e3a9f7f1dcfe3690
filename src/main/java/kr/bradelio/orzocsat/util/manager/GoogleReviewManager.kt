/*
 * Declares how a Google review is launched from an Activity, along with Boolean checks and a delay
 * call around it.
 */
package kr.bradelio.orzocsat.util.manager

import android.app.Activity

interface GoogleReviewManager {
    fun googleReviewActivate(activity: Activity)

    fun checkGoogleReviewLastDate(): Boolean
    fun delayGoogleReviewTime()

    fun checkStudyTimeOver5minute(): Boolean
    fun checkAddMaterialLeastCount(): Boolean
}
