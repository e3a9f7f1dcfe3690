/*
 * Shows the user's notifications as a paged list under a top bar with a back action, and turns a
 * tapped notification into navigation to a question's detail screen. The public composable
 * connects the view model's paging flow and the navigation callback to a private list composable.
 * That composable picks a loading, error, empty or list view from the paging load states. A tap
 * runs the `navigate` extension, which reads the question id from the notification's behavior.
 */
package kr.bradelio.orzocsat.ui.notification.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.UserBehaviorNotification
import kr.bradelio.orzocsat.domain.model.UserBehaviorQuestionAnswerAccepted
import kr.bradelio.orzocsat.domain.model.UserBehaviorQuestionAnswerLiked
import kr.bradelio.orzocsat.domain.model.UserBehaviorQuestionAnswered
import kr.bradelio.orzocsat.domain.model.UserBehaviorQuestionLiked
import kr.bradelio.orzocsat.domain.model.UserBehaviorWatchingQuestionAnswered
import kr.bradelio.orzocsat.domain.model.UserNotification
import kr.bradelio.orzocsat.ui.component.EmptyView
import kr.bradelio.orzocsat.ui.component.ErrorView
import kr.bradelio.orzocsat.ui.component.NavTopBar
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.notification.viewmodel.UserNotificationViewModel

@Composable
fun UserNotificationList(
    viewModel: UserNotificationViewModel = hiltViewModel(),
    onBack: () -> Unit,
    navigateToProblemQuestionDetail: (Question.Id) -> Unit,
) {
    Scaffold(
        topBar = {
            NavTopBar(
                title = stringResource(id = R.string.notification),
                onBack = onBack,
            )
        }
    ) {
        // `padding(it)` applies the Scaffold's content padding so the list starts below the top
        // bar. Keying `remember` on the callback rebuilds the click lambda only when a different
        // navigation callback is passed in.
        UserNotificationList(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            items = viewModel.notifications.collectAsLazyPagingItems(),
            onItemClick = remember(navigateToProblemQuestionDetail) {
                { userNotification ->
                    userNotification.navigate(navigateToProblemQuestionDetail)
                }
            },
        )
    }
}

@Composable
private fun UserNotificationList(
    modifier: Modifier,
    items: LazyPagingItems<UserNotification>,
    onItemClick: (UserNotification) -> Unit,
) {
    // `derivedStateOf` recomputes from the load states it reads and updates `isEmpty` only when
    // the result flips. `isEmpty` is true only when the source refresh has finished, append has
    // reached the end of pagination, and no items exist. A finished load that returns an empty
    // last page gives true, while any loaded item keeps it false.
    val isEmpty by remember {
        derivedStateOf {
            (items.loadState.source.refresh is LoadState.NotLoading) &&
                    (items.loadState.append.endOfPaginationReached) &&
                    (items.itemCount < 1)
        }
    }

    // Despite the name, this holds any refresh state, and the `when` below branches on it.
    val error = items.loadState.refresh

    when (error) {
        is LoadState.Loading -> {
            ORZOLoadingIndicator()
        }
        is LoadState.Error -> {
            ErrorView(throwable = error.error)
        }
        else -> {
            // The list is drawn only once refresh is neither loading nor failed and the result is
            // not empty.
            if (isEmpty) {
                EmptyView(messageRes = R.string.notification_list_empty)
            } else {
                LazyColumn(
                    modifier = modifier,
                ) {
                    items(
                        count = items.itemCount,
                    ) {
                        // Reading `items[it]` also tells paging which index is being shown, which
                        // can start loading further pages. A null result is a slot that is not
                        // loaded yet, and it draws nothing.
                        val notification = items[it]
                        if (notification != null) {
                            UserNotificationItemView(
                                userNotification = notification,
                                onClick = onItemClick,
                            )

                            // Adds a divider after every item except the last. With three items,
                            // indices 0 and 1 get dividers and index 2 does not.
                            if (items.itemCount > it + 1) {
                                Divider(
                                    color = colorResource(id = R.color.gray_40),
                                    thickness = 1.dp,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Only a `UserBehaviorNotification` whose behavior is one of the five listed types navigates. Any
 * other notification or behavior type does nothing on tap.
 */
private fun UserNotification.navigate(navigateToProblemQuestionDetail: (Question.Id) -> Unit) {
    when (this) {
        is UserBehaviorNotification -> {
            // Binding `behavior` to a local `val` lets each branch smart-cast it and read
            // `questionId`.
            when (val behavior = this.behavior) {
                is UserBehaviorQuestionLiked -> {
                    navigateToProblemQuestionDetail(behavior.questionId)
                }
                is UserBehaviorQuestionAnswered -> {
                    navigateToProblemQuestionDetail(behavior.questionId)
                }
                is UserBehaviorQuestionAnswerLiked -> {
                    navigateToProblemQuestionDetail(behavior.questionId)
                }
                is UserBehaviorQuestionAnswerAccepted -> {
                    navigateToProblemQuestionDetail(behavior.questionId)
                }
                is UserBehaviorWatchingQuestionAnswered -> {
                    navigateToProblemQuestionDetail(behavior.questionId)
                }
                else -> Unit
            }
        }
    }
}
