/*
 * Draws one navigator cell for the problem at a given index: a clickable column with the problem's
 * image preview above its one-based number. The problem list and click callback are shared by
 * every cell, and each call picks its own problem by index.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

class ProblemNavigatorGridItem(
    private val userProblems: List<UserProblem>,
    private val onClick: (String) -> Unit,
) {
    /**
     * Runs as an extension on the grid item scope, so it is called from a lazy grid's itemContent;
     * index must fall within userProblems, or the lookup throws.
     */
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val userProblem = userProblems[index]

        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(8.dp)
                .clickable { onClick(userProblem.id) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProblemNavigatorItemView(
                imageUrl = userProblem.problem.imageURL,
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = (index + 1).toString(),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.gray_100),
                textAlign = TextAlign.Center,
                style = ORZOTypography.BODY_300
            )
        }
    }
}
