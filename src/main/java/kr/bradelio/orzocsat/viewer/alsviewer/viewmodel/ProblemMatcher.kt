/*
 * Matches a UserProblem against the problem id held in content, as a predicate for picking which
 * problem's drawing to update.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent

// problem drawing 업데이트 대상 매칭 규칙.
internal class ProblemMatcher(
    private val content: DrawingContent
) : (UserProblem) -> Boolean {
    override fun invoke(userProblem: UserProblem): Boolean {
        // Throws ClassCastException unless content is a DrawingContent.Problem.
        val problemContent = content as DrawingContent.Problem
        return userProblem.problemId == problemContent.problemId
    }
}
