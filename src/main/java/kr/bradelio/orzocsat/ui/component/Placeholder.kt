/*
 * Adds a Modifier extension that always draws the accompanist placeholder in gray_30 with a fading
 * gray_20 highlight, so callers control visibility by applying the modifier or not.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.fade
import com.google.accompanist.placeholder.placeholder
import kr.bradelio.orzocsat.R

/**
 * It must be composable because colorResource reads resources during composition. It delegates
 * with visible fixed to true and the shape defaulting to 4 dp rounded corners.
 */
@Composable
fun Modifier.placeholder(
    shape: Shape = RoundedCornerShape(4.dp)
) = this.placeholder(
    visible = true,
    color = colorResource(id = R.color.gray_30),
    shape = shape,
    highlight = PlaceholderHighlight.fade(
        highlightColor = colorResource(id = R.color.gray_20)
    )
)
