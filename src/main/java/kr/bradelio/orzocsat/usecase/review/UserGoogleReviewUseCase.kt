/*
 * Decides whether to show an in-app review request and, if so, shows it. The invoke call first
 * runs the manager's last-date check, then a check chosen by the trigger, reports an appear event,
 * and hands a global alert with confirm and dismiss callbacks to GlobalAlertManager. Each button
 * reports its own event through the caller's callback before the manager either starts the review
 * or delays the next prompt.
 */
package kr.bradelio.orzocsat.usecase.review

import android.app.Activity
import javax.inject.Inject
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlertData
import kr.bradelio.orzocsat.ui.main.GoogleReviewEvent
import kr.bradelio.orzocsat.util.manager.GlobalAlertManager
import kr.bradelio.orzocsat.util.manager.GoogleReviewManager

class UserGoogleReviewUseCase @Inject constructor(
  private val googleReviewManager: GoogleReviewManager
) {
  companion object {
    const val STUDY_ENOUGH_TIME = 300
  }

  operator fun invoke(activity: Activity, trigger: GoogleReviewTrigger, event : (GoogleReviewEvent) -> Unit) {
    // Any failed check returns before the callback fires, so no appear event is sent for a prompt
    // that is never shown.
    if (!googleReviewManager.checkGoogleReviewLastDate()) return

    // The when covers both enum values, so a new trigger needs its own check added here.
    when (trigger) {
      GoogleReviewTrigger.ADD_MATERIAL -> if (!googleReviewManager.checkAddMaterialLeastCount()) return
      GoogleReviewTrigger.CLOSE_VIEWER -> if (!googleReviewManager.checkStudyTimeOver5minute()) return
    }

    event(GoogleReviewEvent.reviewAppear(trigger.event))

    // The dismiss and cancel-only paths send the same event and delay, so both ways of declining
    // push the next prompt back; only the confirm action calls closeAlert itself.
    GlobalAlertManager.showAlert(
      data = ORZOAlertData(
        titleRes = R.string.user_review_title,
        messageRes = R.string.user_review_message,
        confirmTextRes = R.string.user_review_5_stars,
        dismissTextRes = R.string.user_review_next_time,
        action = {
          event(GoogleReviewEvent.reviewOkClick(trigger.event))
          googleReviewManager.googleReviewActivate(activity)
          GlobalAlertManager.closeAlert()
        },
        dismissAction = {
          event(GoogleReviewEvent.reviewCancelClick(trigger.event))
          googleReviewManager.delayGoogleReviewTime()
        },
        optionCancelOnly = {
          event(GoogleReviewEvent.reviewCancelClick(trigger.event))
          googleReviewManager.delayGoogleReviewTime()
        }
      )
    )
  }
}
