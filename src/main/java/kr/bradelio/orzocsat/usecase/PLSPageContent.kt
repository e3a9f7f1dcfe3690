/*
 * Holds one PLS page's textbook problems, its drawing and that page's index.
 */
package kr.bradelio.orzocsat.usecase

import kr.bradelio.orzocsat.domain.model.TextbookProblem
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

data class PLSPageContent(
    val textbookProblems: List<TextbookProblem>,
    val drawing: ORZODrawing,
    val currentPageIndex: Int,
)
