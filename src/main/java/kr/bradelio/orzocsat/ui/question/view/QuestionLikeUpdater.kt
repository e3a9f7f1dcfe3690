/*
 * Forwards a question id and a like value to the view model's updateQuestionLike, matching the
 * (Question.Id, Boolean) callback that SimpleProblemQuestionView receives through
 * ProblemQuestionItemContent.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.question.viewmodel.ProblemQuestionDetailViewModel

private class QuestionLikeUpdater(
    private val viewModel: ProblemQuestionDetailViewModel,
) : (Question.Id, Boolean) -> Unit {
    override fun invoke(
        id: Question.Id,
        like: Boolean,
    ) = viewModel.updateQuestionLike(
        questionId = id,
        isLiked = like,
    )
}
