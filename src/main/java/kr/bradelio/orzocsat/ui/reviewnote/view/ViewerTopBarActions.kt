/*
 * Draws the top bar's action row: a list icon button that calls setToggleNavigatorButton(true), a
 * label, and a switch bound to exercise mode. The switch reads isExerciseMode through
 * stateDelegate inside composition, so it recomposes when that state changes. Its changes go
 * through ExerciseModeToggleAction rather than being stored here.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ORZOSwitch
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerState
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerViewModel

/**
 * 뷰어 상단 앱 바의 액션 영역 (아이콘 버튼 + 풀이모드 텍스트 + 풀이모드 스위치)
 */
class ViewerTopBarActions(
    private val viewModel: UserReviewNoteViewerViewModel,
    private val stateDelegate: State<UserReviewNoteViewerState>
) {

    /**
     * The RowScope argument is not read; the emitted children are laid out by the row that calls
     * this.
     */
    @Composable
    operator fun invoke(p1: RowScope) {
        // Always passes true, so repeated taps never send false.
        IconButton(
            onClick = { viewModel.setToggleNavigatorButton(true) },
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .size(24.dp)
        ) {
            Icon(
                imageVector = Icons.Default.List,
                contentDescription = null
            )
        }
        // Fixed 12dp and 4dp gaps separate the button, label and switch.
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(id = R.string.user_review_note_grid_exercise_mode),
            color = colorResource(id = R.color.gray_10),
            style = ORZOTypography.BODY_400
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Checked mirrors isExerciseMode, so the switch shows a new position only once that state
        // changes; each change builds a new ExerciseModeToggleAction and calls it with the
        // requested value.
        ORZOSwitch(
            checked = stateDelegate.value.isExerciseMode,
            onCheckedChange = { exercise ->
                ExerciseModeToggleAction(viewModel)(exercise)
            }
        )
    }
}
