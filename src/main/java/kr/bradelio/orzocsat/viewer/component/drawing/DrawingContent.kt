package kr.bradelio.orzocsat.viewer.component.drawing

/**
 * 필기 콘텐츠의 종류를 지정하는 sealed class
 *
 * [PDFPage]: PDF 파일 그 자체에 필기할 때
 * [Problem]: 문제에 필기할 때
 * [Passage]: 지문에 필기할 때
 * [Block]: 블록에 필기할 때
 */
sealed class DrawingContent {
    /**
     * These are data classes, so two entries for the same id have equal content.
     */
    data class Problem(
        val problemId: String,
    ) : DrawingContent()
    
    data class Passage(
        val passageId: String,
    ) : DrawingContent()
    
    data class Block(
        val blockId: String,
    ) : DrawingContent()
    
    data class PDFPage(
        val index: Int,
    ) : DrawingContent()
}
