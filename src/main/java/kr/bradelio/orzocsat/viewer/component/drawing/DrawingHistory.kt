package kr.bradelio.orzocsat.viewer.component.drawing

import kr.bradelio.orzocsat.domain.model.ExamPaperPage

/**
 * PDF 페이지의 문제인지 지문인지 블록인지 또는 PDF 파일 자체인지 구분해 필기 히스토리를 담는 클래스
 *
 * - [create]: 문제나 지문, 블록이 포함되지 않은 일반 PDF 파일에서 DrawingHistory를 생성하기 위한 함수
 * - [create]: 문제나 지문, 블록이 포함된 PDF 파일에서 DrawingHistory를 생성하기 위한 함수
 */
data class DrawingHistory(
    val action: Action,
    val content: DrawingContent,
    val strokes: List<ORZOStroke>,
) {
    /**
     * Records whether the entry's strokes were added or removed.
     */
    enum class Action {
        ADD,
        REMOVE,
    }
    
    companion object {
        /**
         * Each page content kind maps to the DrawingContent case with the same id, so an entry
         * points at the problem, passage or block it was drawn on.
         */
        fun create(
            action: Action,
            content: ExamPaperPage.Content,
            strokes: List<ORZOStroke>,
        ) = DrawingHistory(
            action = action,
            content = when (content) {
                is ExamPaperPage.Content.ProblemContent -> DrawingContent.Problem(content.problemId)
                is ExamPaperPage.Content.PassageContent -> DrawingContent.Passage(content.passageId)
                is ExamPaperPage.Content.BlockContent -> DrawingContent.Block(content.blockId)
            },
            strokes = strokes,
        )
        
        /**
         * For plain PDF pages with no problem, passage or block, the entry is keyed by page index.
         */
        fun create(
            action: Action,
            pageIndex: Int,
            strokes: List<ORZOStroke>,
        ) = DrawingHistory(
            action = action,
            content = DrawingContent.PDFPage(pageIndex),
            strokes = strokes,
        )
    }
}
