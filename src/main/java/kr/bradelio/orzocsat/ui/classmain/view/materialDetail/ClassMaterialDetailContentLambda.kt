/*
 * Builds the root content of the material detail screen. A private callable class holds the
 * screen's State holders, the view model and the navigation callbacks. Its composable invoke reads
 * the current state values, wraps view-model calls in small function objects and hands everything
 * to ClassMaterialDetailContent. The top bar offset writer is remembered, so it stays one instance
 * across recompositions.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Question
import kr.bradelio.orzocsat.domain.model.UserClassMaterial
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMaterialDetailViewModel
import kr.bradelio.orzocsat.ui.classmain.viewmodel.UserClassMaterialDetailUiState
import kr.bradelio.orzocsat.ui.classmain.viewmodel.UserQuestionState

private class ClassMaterialDetailContentLambda(
    private val userQuestions: State<UserQuestionState>,
    private val viewModel: ClassMaterialDetailViewModel,
    private val navigateToLSViewer: (UserClassMaterial) -> Unit,
    private val navigateToProblemQuestionDetail: (Question.Id) -> Unit,
    private val topBorOffsetState: MutableState<Int>,
    private val userClassMaterialDetailUiState: State<UserClassMaterialDetailUiState>
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.Companion
            .fillMaxSize()
            .background(colorResource(R.color.gray_10))
        // Reading .value here, during composition, is what makes this invoke recompose when either
        // State changes. Passing the State objects down unread would not subscribe this scope.
        val uiState = userClassMaterialDetailUiState.value
        val value = userQuestions.value
        val pagerTap = viewModel.pagerTab
        // These three wrappers are created anew on every recomposition, unlike onTopBarChange
        // below. Each one forwards its arguments unchanged to the view-model method of the same
        // name.
        val showCreateUserClassMaterialDialog = ShowCreateUserClassMaterialDialogFunction(
            viewModel = viewModel
        )
        val onQuestionDelete = OnQuestionDeleteFunction(
            viewModel = viewModel
        )
        val onPagerTapChange = OnPagerTapChangeFunction(
            viewModel = viewModel
        )
        // Keyed on the MutableState, so a new updater is built only when a different state holder
        // is passed in.
        val onTopBarChange = remember(topBorOffsetState) {
            TopBarOffsetUpdater(
                topBorOffsetState = topBorOffsetState
            )
        }
        // The arguments are positional, so their order must match ClassMaterialDetailContent's
        // parameter list exactly.
        ClassMaterialDetailContent(
            modifier,
            uiState,
            value,
            pagerTap,
            onPagerTapChange,
            showCreateUserClassMaterialDialog,
            navigateToLSViewer,
            onQuestionDelete,
            navigateToProblemQuestionDetail,
            onTopBarChange
        )
    }
}
