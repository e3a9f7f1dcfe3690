/*
 * Decides when to ask for a Play Store review and launches the request. Three preference-backed
 * checks gate the prompt: two counters each report true from their third call, and
 * checkGoogleReviewLastDate requires a one-week gap since the time last stored by
 * delayGoogleReviewTime. googleReviewActivate lazily creates a ReviewManager from the activity and
 * runs the in-app review flow. If that request fails, it opens the store page in a Custom Tab
 * instead. Both paths set user_try_review_flag, which permanently stops the add-material counter.
 * All state lives in the injected SharedPreferences.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import android.app.Activity
import android.content.SharedPreferences
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.util.manager.GoogleReviewManager

/**
 * google review manager to manage google play in app-review
 */
class ORZOGoogleReviewManager(private val preferences: SharedPreferences) : GoogleReviewManager {
    /**
     * Runs only when no manager exists, so the first activity passed creates the manager that
     * later calls reuse.
     */
    private fun init(activity: Activity) {
        googleReviewManager = ReviewManagerFactory.create(activity)
    }

    private var googleReviewManager: ReviewManager? = null

    override fun checkGoogleReviewLastDate(): Boolean {
        // Defaults to 0 when nothing is stored, so the first check passes.
        val lastPushTime = preferences.getLong(lastGoogleReviewRequestDateTime, 0L)

        // With a stored time T, a call at T + 604_799_999 ms returns false and one at T +
        // 604_800_000 ms returns true.
        val available = System.currentTimeMillis() - lastPushTime >= delayGapTime

        return available
    }

    override fun delayGoogleReviewTime() {
        // Stores the current time, so checkGoogleReviewLastDate passes one week after
        // this call.
        val nextTime = System.currentTimeMillis()
        preferences.edit().run {
            putLong(lastGoogleReviewRequestDateTime, nextTime)
            apply()
        }
    }

    override fun googleReviewActivate(activity: Activity) {
        launchInAppLink(activity)
    }

    private fun launchInAppLink(activity: Activity) {
        if (googleReviewManager == null) {
            init(activity)
        }

        // The manager is non-null here because init ran just above whenever it was missing.
        googleReviewManager!!.requestReviewFlow()
            .addOnCompleteListener { task ->
                when {
                    task.isSuccessful -> {
                        val reviewInfo = task.result
                        val flow: Task<Void> = googleReviewManager!!.launchReviewFlow(activity, reviewInfo)

                        // The listener ignores the outcome, so the flag is set once the flow
                        // finishes, whether or not a review was left.
                        flow.addOnCompleteListener {
                            preferences.edit()
                                .putBoolean(
                                    userTryToReview,
                                    true
                                )
                                .apply()
                        }
                    }

                    else ->
                        launchMarketLink(activity)
                }
            }
    }

    private fun launchMarketLink(activity: Activity) {
        val playStoreLink: String = activity.resources.getString(R.string.settings_item_url_market_review)

        val intentBuilder = CustomTabsIntent.Builder().build()
        intentBuilder.launchUrl(activity, Uri.parse(playStoreLink))

        // The flag is set right after the tab is launched, not when the user comes back.
        preferences.edit().putBoolean(userTryToReview, true).apply()
    }

    override fun checkAddMaterialLeastCount(): Boolean {
        var countAvailable = false

        // Once the review flag is set, this always returns false and the counter is no longer
        // updated.
        if (!preferences.getBoolean(userTryToReview, false)) {
            var addMaterialCountValue = preferences.getInt(addMaterialCount, 0)
            addMaterialCountValue += 1

            // The count is stored only while below 3. For example, from a stored 2 the call
            // computes 3 and returns true without saving, so every later call also returns true.
            if (addMaterialCountValue >= 3) countAvailable = true
            else
                preferences.edit().putInt(addMaterialCount, addMaterialCountValue).apply()
        }

        return countAvailable
    }

    override fun checkStudyTimeOver5minute(): Boolean {
        var studyTimeAvailable = false

        // Same threshold logic as checkAddMaterialLeastCount, but without the review-flag check.
        var studyMaterial5minCountValue = preferences.getInt(studyOver5MinuteCount, 0)
        studyMaterial5minCountValue += 1

        if (studyMaterial5minCountValue >= 3) {
            studyTimeAvailable = true
        } else {
            preferences.edit().putInt(studyOver5MinuteCount, studyMaterial5minCountValue).apply()
        }

        return studyTimeAvailable
    }

    companion object {
        private const val lastGoogleReviewRequestDateTime = "last_request_review_date"
        private const val addMaterialCount = "add_material_count"
        private const val studyOver5MinuteCount = "study_material_5min_enough_count"
        private const val userTryToReview = "user_try_review_flag"
        private const val delayGapTime = 604_800_000L // 60 * 60 * 24 * 7 * 1000
    }
}
