/*
 * Wraps name lookup as a function object that maps a classroom to its name.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.Classroom

private object ClassroomNameSelector : (Classroom) -> String {
    override fun invoke(classroom: Classroom): String = classroom.name
}
