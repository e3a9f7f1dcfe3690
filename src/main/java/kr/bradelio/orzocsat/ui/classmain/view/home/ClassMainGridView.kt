/*
 * Shows a class's textbooks, exam papers and mock exams as lazy vertical grids, and shows an
 * empty-message view instead when a list has no items. ClassMainGridView owns the layout. The
 * three typed wrappers supply the item cell for each element: a tap becomes a UserClassContent,
 * and a long press on a textbook or exam paper becomes a delete request by UserClassContentId. The
 * mock exam wrapper also renders the exam-start state above its grid, and long presses on mock
 * exams do nothing.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.util.Date
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserClassExamPaper
import kr.bradelio.orzocsat.domain.model.UserClassMockExam
import kr.bradelio.orzocsat.domain.model.UserClassTextbook
import kr.bradelio.orzocsat.ui.classmain.viewmodel.StartUserClassMockExamUiState
import kr.bradelio.orzocsat.ui.component.EmptyView
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode

/**
 * Generic grid: an empty list goes to EmptyView with the given message, otherwise every item is
 * rendered through itemView.
 */
@Composable
fun <T> ClassMainGridView(
    emptyMessageRes: Int,
    items: List<T>,
    itemView: @Composable (T) -> Unit,
) {
    if (items.isEmpty()) {
        EmptyView(
            messageRes = emptyMessageRes
        )
    } else {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // Column count comes from the available width: at 800dp the layout gets 2 columns, and
            // at 1200dp it gets 3; the cutoff is exactly 1100dp.
            val cells = if (minWidth < 1100.dp) {
                GridCells.Fixed(2)
            } else {
                GridCells.Fixed(3)
            }
            // The 70dp bottom content padding adds scrollable space after the last row, beyond the
            // 16dp side margins.
            LazyVerticalGrid(
                columns = cells,
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 70.dp)
            ) {
                items(items) { item ->
                    itemView(item)
                }
            }
        }
    }
}

/**
 * Wraps each textbook for the grid: a tap reports it as UserClassContent.Textbook, and a long
 * click asks for deletion by its id.
 */
@Composable
fun ClassTextbookGridView(
    items: List<UserClassTextbook>,
    showDeleteDialog: (UserClassContentId) -> Unit,
    onTapGridItem: (UserClassContent) -> Unit,
) {
    ClassMainGridView(
        emptyMessageRes = R.string.class_textbook_grid_empty_text,
        items = items,
        itemView = { textbook ->
            ClassTextbookGridItemView(
                userClassTextbook = textbook,
                onClick = {
                    onTapGridItem(UserClassContent.Textbook(textbook))
                },
                onLongClick = {
                    showDeleteDialog(UserClassContentId.Textbook(textbook.id))
                }
            )
        }
    )
}

/**
 * Same wiring as the textbook grid, but for exam papers, using the ExamPaper variants of content
 * and id.
 */
@Composable
fun ClassExamPaperGridView(
    items: List<UserClassExamPaper>,
    showDeleteDialog: (UserClassContentId) -> Unit,
    onTapGridItem: (UserClassContent) -> Unit,
) {
    ClassMainGridView(
        emptyMessageRes = R.string.class_exam_paper_grid_empty_text,
        items = items,
        itemView = { paper ->
            ClassExamPaperGridItemView(
                userClassExamPaper = paper,
                onClick = {
                    onTapGridItem(UserClassContent.ExamPaper(paper))
                },
                onLongClick = {
                    showDeleteDialog(UserClassContentId.ExamPaper(paper.id))
                }
            )
        }
    )
}

@Composable
fun ClassMockExamGridView(
    items: List<UserClassMockExam>,
    startUserClassMockExamUiState: StartUserClassMockExamUiState,
    startUserClassMockExam: (UserClassMockExam) -> Unit,
    navigateToALSViewer: (ALSViewerMode) -> Unit,
    finishToStartUserMockExam: () -> Unit,
    onTapGridItem: (UserClassContent) -> Unit
) {
    // Only Success, Alert and Loading draw anything here; every other state leaves just the grid.
    when (startUserClassMockExamUiState) {
        is StartUserClassMockExamUiState.Success -> {
            // Keyed on the Success value, so recomposing with the same state does not navigate
            // again, while a new Success value restarts the effect; startedAt is the moment the
            // effect runs.
            LaunchedEffect(startUserClassMockExamUiState) {
                val alsMode = ALSViewerMode.ClassMockExam(
                    userExamPaperId = startUserClassMockExamUiState.userExamPaperId,
                    limitSeconds = startUserClassMockExamUiState.limitSeconds,
                    startedAt = Date(),
                    contentInfo = startUserClassMockExamUiState.contentInfo,
                )
                navigateToALSViewer(alsMode)
                // Runs after navigation has been requested, so the start flow is finished only
                // once the viewer has been asked to open.
                finishToStartUserMockExam()
            }
        }

        is StartUserClassMockExamUiState.Alert -> {
            // Confirm starts the mock exam carried by the Alert state. Dismiss is remembered per
            // finish callback, so the same lambda instance survives recompositions.
            ORZOAlertDialog(
                title = stringResource(R.string.class_start_mock_exam_alert_title),
                text = stringResource(R.string.class_start_mock_exam_alert_text),
                onConfirm = {
                    startUserClassMockExam(startUserClassMockExamUiState.userClassMockExamToStart)
                },
                onDismiss = remember(finishToStartUserMockExam) { { finishToStartUserMockExam() } },
            )
        }

        StartUserClassMockExamUiState.Loading -> {
            ORZOLoadingIndicator()
        }

        else -> {}
    }

    // Drawn unconditionally after the state branch, so the dialog or loading indicator appears
    // together with the grid rather than replacing it.
    ClassMainGridView(
        emptyMessageRes = R.string.class_mock_exam_grid_empty_text,
        items = items,
        itemView = { mockExam ->
            ClassMockExamGridItemView(
                userClassMockExam = mockExam,
                onClick = {
                    onTapGridItem(UserClassContent.MockExam(mockExam))
                },
                onLongClick = {}
            )
        }
    )
}
