/*
 * Renders a fixed-width white card with a problem's metadata: its source title and problem number,
 * its wrong rate as a percentage, and its category path, each under a heading. The composable
 * keeps no state of its own and reads only its two arguments and app resources. A separate helper
 * shows a short toast with the expand message.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
internal fun ExplanationProblemMetaDataDialogView(problemId: String, data: Problem.MetaData){
    Column(
        modifier = Modifier
            .width(250.dp)
            .background(Color.White, shape = RoundedCornerShape(4.dp))
            .padding(20.dp)
    ) {
        Text(
            style = ORZOTypography.HEADLINE_500,
            text = stringResource(R.string.problem_header_action_meta_data),
            color = colorResource(R.color.gray_100)
        )
        Spacer(modifier = Modifier.height(20.dp))

        Text(
            style = ORZOTypography.HEADLINE_400,
            text = stringResource(R.string.problem_header_action_meta_data_source),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            style = ORZOTypography.BODY_300,
            text = stringResource(
                R.string.problem_header_action_meta_data_source_format,
                data.source.title,
                data.source.getProblemNumber(problemId) ?: 0
            ),
            lineHeight = 16.sp
        )
        Spacer(modifier = Modifier.height(12.dp))

        Text(
            style = ORZOTypography.HEADLINE_400,
            text = stringResource(R.string.problem_header_action_meta_data_wrong_rate),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            style = ORZOTypography.BODY_300,
            text = data.wrongRate?.let {
                // The rate is treated as a fraction and truncated, not rounded: 0.357 becomes 35.7
                // and then 35. A null rate shows the not-exists text instead.
                stringResource(R.string.format_percent, (it * 100).toInt())
            } ?: stringResource(R.string.not_exists),
        )
        Spacer(modifier = Modifier.height(12.dp))

        Text(
            style = ORZOTypography.HEADLINE_400,
            text = stringResource(R.string.problem_header_action_meta_data_category),
        )
        Spacer(modifier = Modifier.height(4.dp))
        Column(Modifier) {
            // This flag records whether any category line was drawn. It is a plain local, so it
            // starts as false on every recomposition.
            var exist = false
            data.category.large?.let {
                exist = true

                Text(
                    style = ORZOTypography.BODY_300,
                    text = it
                )

                // Medium and small are only checked inside the large branch, and their indents of
                // 8 and 16 dp show depth. Small still appears when medium is null.
                data.category.medium?.let {
                    exist = true

                    Text(
                        modifier = Modifier.padding(start = 8.dp),
                        style = ORZOTypography.BODY_300,
                        text = stringResource(R.string.format_arrow, it)
                    )
                }

                data.category.small?.let {
                    exist = true

                    Text(
                        modifier = Modifier.padding(start = 16.dp),
                        style = ORZOTypography.BODY_300,
                        text = stringResource(R.string.format_arrow, it)
                    )
                }
            }

            // The not-exists text appears whenever large is null, even if medium or small hold
            // values, because those are then never drawn.
            if(!exist) {
                Text(
                    style = ORZOTypography.BODY_300,
                    text = stringResource(R.string.not_exists)
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Builds a short-duration toast from the given context's string resource and shows it at once.
 */
internal fun showExpandedToast(context: Context){
    Toast.makeText(
        context,
        context.resources.getString(R.string.explanation_expand_message),
        Toast.LENGTH_SHORT
    ).show()
}
