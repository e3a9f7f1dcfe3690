/*
 * Draws a static failure screen for class material detail: a tinted header band holding grey
 * placeholder blocks shaped like a cover and three text lines, then a centred image and a failure
 * message below it. It keeps no state and takes no callbacks. The caller's modifier applies only
 * to the outer column, so the caller controls its size and placement.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography

@Composable
fun ClassMaterialErrorView(modifier: Modifier = Modifier) {

    // Shared by all four placeholder blocks: black at 4% alpha over the blue band gives a faint
    // tint, with 4dp rounded corners.
    val skeletonBackgroundColor = colorResource(R.color.orzo_blue_20)
    val skeletonContentColor = colorResource(R.color.black).copy(alpha = 0.04f)
    val skeletonShape = RoundedCornerShape(4.dp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The band is fixed at 156dp tall with 57dp side insets; the 8dp top and 24dp bottom
        // padding leave 124dp for the cover and text lines.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(156.dp)
                .background(skeletonBackgroundColor)
                .padding(start = 57.dp, end = 57.dp, top = 8.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .size(width = 100.dp, height = 132.dp)
                    .background(skeletonContentColor, skeletonShape)
            )
            // weight(1f) gives the text column whatever width is left after the 100dp cover, and
            // the 20dp start padding keeps it clear of the cover.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp, top = 4.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    modifier = Modifier
                        .size(width = 240.dp, height = 22.dp)
                        .background(skeletonContentColor, skeletonShape)
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Modifier.width respects incoming constraints, so the 600dp request is reduced to
                // the column's remaining width and this block fills the line.
                Box(
                    modifier = Modifier
                        .width(600.dp)
                        .height(28.dp)
                        .background(skeletonContentColor, skeletonShape)
                )
                Spacer(modifier = Modifier.height(40.dp))
                Box(
                    modifier = Modifier
                        .size(width = 161.dp, height = 26.dp)
                        .background(skeletonContentColor, skeletonShape)
                )
            }
        }
        // weight(1f) gives this column the height left in the outer column after the band, and the
        // 162dp top padding moves the image and message further down.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(top = 162.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.oz_character_04_2),
                contentDescription = ""
            )

            Text(
                text = stringResource(R.string.class_material_detail_material_load_failure),
                color = colorResource(id = R.color.gray_60),
                textAlign = TextAlign.Center,
                style = OZTypography.BODY_300
            )
        }
    }
}
