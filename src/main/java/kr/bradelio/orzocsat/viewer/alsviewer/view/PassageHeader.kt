/*
 * Builds a passage header: a row with the passage's problem-number label and a solution button
 * beside it. PassageActionView draws the fixed-height gray, rounded container and places the two
 * children in order, label first. PassageNumberView turns the number list into a single-number or
 * range label. PassageSolutionButton hands the selection lambda and tap callback straight to
 * ProblemSolutionButton.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun PassageActionView(
    modifier: Modifier,
    problemNumbers: List<Int>,
    isExplanationSelected: () -> Boolean,
    onTapSolution: () -> Unit,
) {
    // The caller's modifier comes first, so the fixed 46.dp height, background and padding are
    // applied after whatever it sets.
    Row(
        modifier = modifier
            .height(46.dp)
            .background(colorResource(R.color.gray_10), RoundedCornerShape(4.dp))
            .padding(start = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PassageNumberView(problemNumbers)
        Spacer(modifier = Modifier.width(12.dp))
        // isExplanationSelected goes through as a lambda, so its value is read only inside the
        // button, not when this row is built.
        PassageSolutionButton(isExplanationSelected, onTapSolution)
    }
}

@Composable
fun PassageNumberView(problemNumbers: List<Int>) {
    // A single number, or the range from the lowest to the highest number
    val text = if (problemNumbers.size == 1) {
        stringResource(R.string.format_number, problemNumbers.first())
    } else {
        // The list order does not matter: for [3, 1, 2] the label gets 1 and 3.
        stringResource(
            R.string.format_numbers,
            problemNumbers.min(),
            problemNumbers.max()
        )
    }

    Box(contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.HEADLINE_400,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun PassageSolutionButton(isSelected: () -> Boolean, onTapSolution: () -> Unit) {
    // Delegates to ProblemSolutionButton with the same arguments.
    return ProblemSolutionButton(isSelected, onTapSolution)
}
