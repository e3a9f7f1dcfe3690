/*
 * Draws a static loading skeleton for a class material detail screen, using only fixed-size
 * rounded boxes and no data. An outer Column stacks two parts: a tinted header Row, which holds a
 * cover-sized box beside three stacked bars, and a weighted Column of four more bars below it.
 * Every box paints the shared translucent color and shape and then applies placeholder(), so
 * changing the three values at the top restyles the whole skeleton. The caller's modifier goes
 * only to the outer Column.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.background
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.placeholder

@Composable
fun ClassMaterialDetailLoadingView(
    modifier: Modifier = Modifier
) {
    // Colors are resolved from resources during composition. The black is turned into a 4% alpha
    // tint, so the same tint works over both the blue header and the plain body.
    val orzoBlue20 = colorResource(R.color.orzo_blue_20)
    val placeholderColor = colorResource(R.color.black).copy(alpha = 0.04f)
    val placeholderShape = RoundedCornerShape(4.dp)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header has a fixed 156dp height and 57dp side insets. The body column below uses the
        // same side insets, so both sections line up on the left.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(156.dp)
                .background(orzoBlue20)
                .padding(start = 57.dp, end = 57.dp, top = 8.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each box sets its background before placeholder(), so placeholder() is applied to an
            // area that is already rounded and tinted.
            Box(
                modifier = Modifier
                    .size(width = 100.dp, height = 132.dp)
                    .background(placeholderColor, placeholderShape)
                    .placeholder()
            )

            // Weight gives this column the width left in the header. On a 1000dp wide screen, 1000
            // minus 114 for side padding minus 100 for the box leaves 786dp, and the 20dp start
            // padding then leaves 766dp for the bars.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 20.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(
                    modifier = Modifier
                        .size(width = 240.dp, height = 22.dp)
                        .background(placeholderColor, placeholderShape)
                        .placeholder()
                )

                Spacer(modifier = Modifier.height(8.dp))

                Box(
                    modifier = Modifier
                        .width(600.dp)
                        .height(28.dp)
                        .background(placeholderColor, placeholderShape)
                        .placeholder()
                )

                Spacer(modifier = Modifier.height(40.dp))

                Box(
                    modifier = Modifier
                        .size(width = 161.dp, height = 26.dp)
                        .background(placeholderColor, placeholderShape)
                        .placeholder()
                )

            }
        }

        // This weight belongs to the outer Column, so the body takes whatever height the 156dp
        // header leaves in the space the caller gives. Bars with fillMaxWidth stretch between the
        // 57dp insets.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 57.dp, end = 57.dp, top = 24.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .height(26.dp)
                    .background(placeholderColor, placeholderShape)
                    .placeholder()
            )

            // Spacers set every gap between bars, because Arrangement.Top adds no spacing of its
            // own.
            Spacer(modifier = Modifier.height(20.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(28.dp)
                    .background(placeholderColor, placeholderShape)
                    .placeholder()
            )

            Spacer(modifier = Modifier.height(16.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(placeholderColor, placeholderShape)
                    .placeholder()
            )

            Spacer(modifier = Modifier.height(36.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .background(placeholderColor, placeholderShape)
                    .placeholder()
            )
        }

    }
}
