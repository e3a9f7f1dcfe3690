/*
 * Draws a rounded gray panel holding a scrollable list of a user's problems, with a pinned
 * exam-paper title at the top. The title, the problems and the selected problem arrive as State
 * values. Each row gets the selected-problem State and the view model.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.StudentGradingSurfaceItem(
    userExamPaperTitle: State<String?>,
    userProblems: State<List<UserProblem>?>,
    selectedUserProblem: State<UserProblem?>,
    alsViewModel: ALSViewerViewModel
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(unbounded = true)
            .padding(top = 16.dp),
        shape = RoundedCornerShape(4.dp),
        color = colorResource(id = R.color.gray_10),
    ) {
        // Capping the inner list at 40% of the outer list's height gives the nested LazyColumn a
        // bounded height to scroll within.
        LazyColumn(
            modifier = Modifier
                .fillParentMaxHeight(0.4f)
                .fillMaxWidth(),
        ) {
            // stickyHeader is the experimental API that needs the opt-in, and it keeps the title
            // pinned while rows scroll.
            stickyHeader {
                ExamPaperTitleHeader(userExamPaperTitle)
            }
            // A null list shows only the header, and an empty list adds no rows.
            userProblems.value?.let { list ->
                items(list) { item ->
                    StudentGradingProblemItem(item, selectedUserProblem, alsViewModel)
                }
            }
        }
    }
}
