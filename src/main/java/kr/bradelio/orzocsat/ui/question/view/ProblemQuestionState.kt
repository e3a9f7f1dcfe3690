/*
 * Pairs a question with list-only flags (liked, deleted and an optional preview answer) and
 * derives the badge shown for it. Each badge kind carries its icon, text, two colors and a text
 * style.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.TextStyle

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ProblemQuestion
import kr.bradelio.orzocsat.domain.model.ProblemQuestionAnswer
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

data class ProblemQuestionState(
    val question: ProblemQuestion,
    val isLiked: Boolean = false,
    val previewAnswer: ProblemQuestionAnswer? = null,
    val isDeleted: Boolean = false,
) {
    /**
     * An accepted answer id wins over the count. An accepted question with 0 answers gets
     * ACCEPTED, 2 answers with none accepted gets WAITING, and 0 or 1 answers get no badge.
     */
    val acceptState: AcceptState?
        get() = when {
            question.acceptedQuestionAnswerId != null -> AcceptState.ACCEPTED
            question.answerCount > 1 -> AcceptState.WAITING
            else -> null
        }

    enum class AcceptState(
        @DrawableRes val iconRes: Int,
        @StringRes val textRes: Int,
        @ColorRes val textColorRes: Int,
        @ColorRes val iconColorRes: Int,
        val style: TextStyle,
    ) {
        ACCEPTED(
            R.drawable.oz_starcheck,
            R.string.question_list_item_accept_state_accepted,
            R.color.orzo_blue_70,
            R.color.orzo_blue_60,
            ORZOTypography.HEADLINE_400,
        ),
        WAITING(
            R.drawable.oz_time_filled,
            R.string.question_list_item_accept_state_waiting,
            R.color.gray_70,
            R.color.gray_50,
            ORZOTypography.BODY_400,
        )
    }
}
