/*
 * Shows a paged list of questions in one of three states: a loading indicator while refreshing, an
 * empty placeholder once paging has finished with no items, or otherwise a lazy column of item
 * views with dividers between them. Clicks, likes and deletes go to the caller's callbacks.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.ui.component.EmptyView
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator

@Composable
fun ClassProblemQuestionListView(
    items: LazyPagingItems<ProblemQuestionState>,
    contentPadding: PaddingValues = PaddingValues(bottom = 80.dp),
    onItemClick: (Question.Id) -> Unit,
    updateQuestionLike: (ProblemQuestionState, Boolean) -> Unit,
    deleteQuestion: (ProblemQuestionState) -> Unit,
) {
    // Derived state keyed on items, so it only changes when the load state or the count changes.
    // Empty needs all three: a finished source refresh, no further pages to append, and zero
    // items.
    val isEmpty by remember(items) {
        derivedStateOf {
            items.loadState.source.refresh is LoadState.NotLoading &&
                items.loadState.append.endOfPaginationReached &&
                items.itemCount < 1
        }
    }

    when {
        // Checked first, so the indicator replaces the list during any refresh, even when items
        // are already loaded.
        items.loadState.refresh is LoadState.Loading -> ORZOLoadingIndicator()

        isEmpty -> EmptyView(
            modifier = Modifier.fillMaxSize(),
            imageRes = R.drawable.oz_character_03,
            messageRes = R.string.question_list_empty_message
        )

        else -> LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding
        ) {
            // Keys come from question ids, so rows keep their state when pages shift. Ids must be
            // unique within the list.
            items(
                count = items.itemCount,
                key = items.itemKey { it.question.id.toString() },
            ) { index ->
                val item = items[index]
                // A null entry is a placeholder that is not loaded yet. It renders nothing, not
                // even a divider.
                if (item != null) {
                    ProblemQuestionItemView(
                        item = item,
                        onClick = onItemClick,
                        updateQuestionLike = { _, isLiked ->
                            updateQuestionLike(item, isLiked)
                        },
                        deleteQuestion = deleteQuestion,
                    )
                    // Draws a divider under every row except the last. For example, 3 items get
                    // dividers after index 0 and index 1.
                    if (index < (items.itemCount - 1)) {
                        ORZODivider()
                    }
                }
            }
        }
    }
}
