/*
 * Renders one grading page inside a lazy list item. It hands the pager, the problem and the
 * explanation state to StudentGradingContentView, and routes that view's score and explanation
 * callbacks to the viewer model. The State values are read here, so the item recomposes when they
 * change.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.StudentGradingPagerItem(
    pagerState: PagerState,
    userProblem: UserProblem,
    dropdownExpanded: MutableState<Boolean>,
    availablePDFExplanation: State<Uri?>,
    showExplanation: State<Uri?>,
    alsViewModel: ALSViewerViewModel,
) {
    // fillParentMaxHeight(0.8f) comes from LazyItemScope and sizes the page to 80% of the list's
    // height. The explanation button is enabled only when a PDF Uri exists. The dropdown callback
    // is remembered per MutableState, so recompositions reuse the same lambda.
    StudentGradingContentView(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .fillParentMaxHeight(0.8f),
        pagerState = pagerState,
        userProblem = userProblem,
        showExplanation = showExplanation.value,
        isPDFExplanationButtonEnable = availablePDFExplanation.value != null,
        toggleExplanation = {
            availablePDFExplanation.value?.let {
                // With no PDF Uri the toggle does nothing; otherwise the current Uri is handed to
                // the model.
                alsViewModel.toggleExplanationForStudentGrading(it)
            }
        },
        onUserScoreSelected = { alsViewModel.setUserScoreForStudentGrading(it) },
        dropDownExpanded = dropdownExpanded.value,
        onDropDownDismissed = remember(dropdownExpanded) {
            { expanded: Boolean -> dropdownExpanded.value = expanded }
        }
    )
}
