/*
 * Shows a score thumbnail inside a Box for a graded exam-paper material and draws nothing
 * otherwise.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.domain.model.UserCSATExamPaperMaterial
import kr.bradelio.orzocsat.domain.model.UserLearningSheetProgress

class BookshelfMaterialItemImageContent(
    private val isGraded: Boolean,
    private val progress: UserLearningSheetProgress?,
    private val userMaterial: UserCSATExamPaperMaterial,
) {
    @Composable
    fun BoxScope.Content() {
        if (isGraded) {
            // With no progress yet, the score passed on falls back to 0.
            val percentage = progress?.score ?: 0
            val isPerfectScore = userMaterial.isPerfectScore

            BookshelfExamPaperScoreThumbnailView(percentage, isPerfectScore)
        }
    }
}
