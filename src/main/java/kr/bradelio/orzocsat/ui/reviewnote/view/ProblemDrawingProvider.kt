package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.State
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerState
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

/** 문제 드로잉 (풀이모드에서는 풀이용 드로잉, 없으면 빈 드로잉) */
class ProblemDrawingProvider(private val stateDelegate: State<UserReviewNoteViewerState>) : (
    UserProblem
) -> ORZODrawing {

    override fun invoke(problem: UserProblem): ORZODrawing {
        return if (stateDelegate.value.isExerciseMode) {
            // Keyed by problem.id. A missing entry gives a new empty ORZODrawing, so exercise mode
            // never shows problem.drawing.
            stateDelegate.value.userProblemExerciseDrawings[problem.id] ?: ORZODrawing()
        } else problem.drawing
    }
}
