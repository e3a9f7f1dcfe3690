package kr.bradelio.orzocsat.ui.graderesult.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ProblemItemContent(
    private val items: List<Any?>,
    private val onClick: (UserProblemGradeResult) -> Unit,
) {
    @Composable
    operator fun invoke(
        @Suppress("unused") scope: LazyItemScope,
        index: Int,
    ) {
        // Every entry must be a UserProblemGradeResult; anything else, null included, throws on
        // this cast.
        ProblemItemView(problem = items[index] as UserProblemGradeResult, onClick = onClick)
        // The spacer follows every item, the last one too.
        Spacer(modifier = Modifier.height(8.dp))
    }
}
