package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.classmain.viewmodel.ClassMainViewModel

/**
 * Capturing lambda for the classroom selection (the `::selectClassroom`
 * reference).
 */
internal class SelectClassroomRef(
    private val viewModel: ClassMainViewModel,
) : (Classroom?) -> Unit {
    /**
     * Passes a null classroom through unchanged, so the ViewModel decides what no selection means.
     */
    override fun invoke(classroom: Classroom?) = viewModel.selectClassroom(classroom)
}
