package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.State
import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteViewerState
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

/** 지문 드로잉 (풀이모드에서는 풀이용 드로잉, 없으면 빈 드로잉) */
class PassageDrawingProvider(private val stateDelegate: State<UserReviewNoteViewerState>) : (
    UserPassage
) -> ORZODrawing {

    override fun invoke(passage: UserPassage): ORZODrawing {
        return if (stateDelegate.value.isExerciseMode) {
            // Keyed by passage.id. A missing entry gives a new empty ORZODrawing, so exercise mode
            // never shows passage.drawing.
            stateDelegate.value.userPassageExerciseDrawings[passage.id] ?: ORZODrawing()
        } else passage.drawing
    }
}
