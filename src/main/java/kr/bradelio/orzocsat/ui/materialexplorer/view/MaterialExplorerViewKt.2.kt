package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.placeholder
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize

// This file holds part of the material explorer view: the placeholder card
// shown in the grid while items are loading, laid out as a bordered column
// of skeleton text rows with an add button at the bottom.
@Composable
private fun LoadingGridItem() {
    // Padding comes before aspectRatio, background and border, so the white card and its outline
    // sit inside the 6/12 dp margin, and the ratio sets height from the padded width: 200 dp wide
    // gives about 281 dp tall.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 12.dp)
            .aspectRatio(0.7128713f)
            .background(Color.White)
            .border(0.5.dp, colorResource(R.color.gray_30), RoundedCornerShape(4.dp))
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .placeholder()
        )
        // The empty text still takes the style's line height, so the skeleton bar matches a real
        // text row. Padding before placeholder keeps the shimmer off the margins.
        Text(
            modifier = Modifier
                .width(100.dp)
                .wrapContentHeight()
                .padding(start = 8.dp, end = 8.dp, top = 8.dp)
                .placeholder(),
            text = "",
            style = ORZOTypography.BODY_300,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp)
                .placeholder(),
            text = "",
            style = ORZOTypography.BODY_400,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp)
                .placeholder(),
            text = "",
            style = ORZOTypography.BODY_300,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // fillMaxSize takes whatever height the fixed ratio leaves below the rows, which lets the
        // button sit at the card's bottom-right.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The real label gives the button its loaded width; it is disabled with an empty
            // onClick so it does nothing.
            OZTextButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .placeholder(),
                text = stringResource(R.string.material_explorer_add_button),
                size = OZTextButtonSize.S,
                appearance = OZTextButtonAppearance.SecondaryOutlined,
                enabled = false,
                onClick = {})
        }
    }
}
