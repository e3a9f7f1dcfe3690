/*
 * Matches a UserPassage against the passage id held in content, as a predicate for picking which
 * passage's drawing to update.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent

// passage drawing 업데이트 대상 매칭 규칙.
internal class PassageMatcher(
    private val content: DrawingContent
) : (UserPassage) -> Boolean {
    override fun invoke(userPassage: UserPassage): Boolean {
        // Throws ClassCastException unless content is a DrawingContent.Passage.
        val passageContent = content as DrawingContent.Passage
        return userPassage.passageId == passageContent.passageId
    }
}
