/*
 * Keeps only user problems whose ids appear in an in-progress grading status; returns null for
 * null inputs or any other status.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.StudentGradingStatus
import kr.bradelio.orzocsat.domain.model.UserProblem

// 진행 중인 학생 채점 상태에 포함된 문항만 걸러낸다.
internal class UserProblemsForStudentGrading {
    fun invoke(
        userProblems: List<UserProblem>?,
        studentGrading: StudentGradingStatus?
    ): List<UserProblem>? {
        val status = studentGrading ?: return null
        if (status.status != StudentGradingStatus.Status.IN_PROGRESS) {
            return null
        }
        if (userProblems == null) {
            return null
        }
        // Keeps the order of userProblems, not of userProblemIds.
        return userProblems.filter { status.userProblemIds.contains(it.id) }
    }
}
