/*
 * Pairs each place that can start a review prompt with its GoogleReviewEvent trigger value.
 */
package kr.bradelio.orzocsat.usecase.review

import kr.bradelio.orzocsat.ui.main.GoogleReviewEvent

enum class GoogleReviewTrigger(val event : GoogleReviewEvent.Trigger) {

    ADD_MATERIAL(GoogleReviewEvent.Trigger.ADD_MATERIAL),
    CLOSE_VIEWER(GoogleReviewEvent.Trigger.CLOSE_VIEWER)

}
