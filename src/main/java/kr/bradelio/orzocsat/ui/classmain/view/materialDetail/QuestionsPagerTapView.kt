/*
 * Emits lazy-list items for a class material's question tab, chosen by `UserQuestionState`. While
 * loading it shows a spinner, and on failure or an empty result it shows a placeholder image with
 * a message. On success it shows one row per question. The rows sit between 8dp spacers, with 24dp
 * gaps and a divider only between neighbouring rows.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.classmain.viewmodel.UserQuestionState
import kr.bradelio.orzocsat.ui.component.ClassEmptyView
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.question.view.UserClassMaterialProblemQuestionView
import kr.bradelio.orzocsat.ui.question.view.ProblemQuestionState

/**
 * Written as an extension on `LazyListScope`, so it adds items to the caller's lazy list instead
 * of composing its own. The `modifier` parameter reaches only the spinner and the placeholder, not
 * the question rows.
 */
internal fun LazyListScope.questionsPagerTapView(
    modifier: Modifier = Modifier,
    userQuestionState: UserQuestionState,
    deleteQuestion: (ProblemQuestionState) -> Unit,
    navigateToProblemQuestionDetail: (Question.Id) -> Unit
) {
    // Every branch emits at least one item. Loading, failure and an empty result each add one
    // item, and n questions add n + 2.
    when (userQuestionState) {
        is UserQuestionState.Loading -> {
            item { ORZOLoadingIndicator(modifier.padding(top = 250.dp)) }
        }

        is UserQuestionState.Failure -> {
            item {
                ClassEmptyView(
                    modifier.padding(top = 100.dp),
                    painterResource(R.drawable.oz_character_04_2),
                    stringResource(R.string.class_material_detail_question_load_failure)
                )
            }
        }

        is UserQuestionState.Success -> {
            // An empty success uses a different picture and message from failure, so the user can
            // tell "no questions" apart from "could not load".
            if (userQuestionState.userProblemQuestion.isEmpty()) {
                item {
                    ClassEmptyView(
                        modifier.padding(top = 100.dp),
                        painterResource(R.drawable.oz_character_03),
                        stringResource(R.string.class_material_detail_question_load_empty)
                    )
                }
            } else {
                // The top and bottom 8dp spacers are separate items, so they are not part of any
                // keyed question row.
                item {
                    Spacer(Modifier.height(8.dp))
                }
                // Keys come from the question id, so a row keeps its identity when the list
                // changes, for example after a delete. Ids must be unique in the list, because
                // Compose rejects duplicate keys.
                itemsIndexed(
                    userQuestionState.userProblemQuestion,
                    key = { _, item -> item.question.id.toString() }
                ) { index, state ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 57.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Both callbacks are passed through unchanged; the row view decides when
                        // to delete or navigate.
                        UserClassMaterialProblemQuestionView(
                            state,
                            navigateToProblemQuestionDetail,
                            deleteQuestion
                        )
                    }
                    // Separator between items, omitted after the last one
                    if (index < userQuestionState.userProblemQuestion.lastIndex) {
                        // With three questions, lastIndex is 2, so rows 0 and 1 get a separator
                        // and row 2 does not.
                        Spacer(Modifier.height(24.dp))
                        ORZODivider(Modifier.padding(horizontal = 57.dp))
                        Spacer(Modifier.height(24.dp))
                    }
                }
                item {
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}
