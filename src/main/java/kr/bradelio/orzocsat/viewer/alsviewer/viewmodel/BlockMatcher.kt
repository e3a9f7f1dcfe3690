/*
 * Matches a UserBlock against the block id held in content, as a predicate for picking which
 * block's drawing to update.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingContent

// block drawing 업데이트 대상 매칭 규칙.
internal class BlockMatcher(
    private val content: DrawingContent
) : (UserBlock) -> Boolean {
    override fun invoke(userBlock: UserBlock): Boolean {
        // Throws ClassCastException unless content is a DrawingContent.Block.
        val blockContent = content as DrawingContent.Block
        return userBlock.blockId == blockContent.blockId
    }
}
