/*
 * Remembers a ProblemQuestionFilterState built from the main view model's selected organization
 * and the given filter.
 */
@file:JvmName("ProblemQuestionFilterStateKt")

package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel

@Composable
fun rememberProblemQuestionFilterState(
    model: MainViewModel = hiltViewModel(appBaseContext.current),
    filter: QuestionFilter?,
    applyFilter: (QuestionFilter) -> Unit,
): ProblemQuestionFilterState {
    // A change in organization or filter rebuilds the state and reruns its init; applyFilter is
    // not a key, so the first lambda stays in use meanwhile.
    return remember(model.state.selectedUserOrganization, filter) {
        ProblemQuestionFilterState(
            filter = filter,
            userOrganization = model.state.selectedUserOrganization,
            applyFilter = applyFilter
        )
    }
}
