/*
 * Draws the placeholder shown when the PDF list is empty: a headline, four guide panels in two
 * rows of two, and an upload button. MyPDFEmptyView lays these out in one centered, scrollable
 * column and builds each panel through MyPDFEmptyPannelItem, which pairs a drawable with a caption
 * string inside a fixed-size bordered card. The only action is the button, which hands its click
 * to the caller-supplied pdfUploadClick, and the only state kept here is the scroll position.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * What an upload does is left to the caller; this view only passes pdfUploadClick to the button as
 * its onClick.
 */
@Composable
fun MyPDFEmptyView(pdfUploadClick: () -> Unit) {

    // The Box fills the available space so the column inside it can be centered when its content
    // is shorter than that space.
    Box(modifier = Modifier.fillMaxSize(1f)) {
        val state = rememberScrollState()

        // wrapContentHeight with align(Center) centers short content, and verticalScroll lets the
        // column scroll when the headline, two rows of at least 192 dp each, the button and the
        // two 60 dp spacers are taller than the space available.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center)
                .verticalScroll(state),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // This spacer and the matching one at the end keep 60 dp of margin above and below the
            // content, visible when it is scrolled to either end.
            Spacer(modifier = Modifier.height(60.dp))

            Text(
                modifier = Modifier.padding(bottom = 24.dp),
                text = stringResource(id = R.string.bookshelf_mypdf_empty),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.HEADLINE_500
            )

            // The 192 dp minimum height equals a panel's fixed height (150 dp image strip plus 42
            // dp caption strip). The row's content is two 300 dp cards plus a 24 dp gap, 624 dp in
            // all, placed from the start.
            Row(
                modifier = Modifier
                    .heightIn(min = 192.dp)
                    .padding(bottom = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                MyPDFEmptyPannelItem(
                    imageRes = R.drawable.img_mypdf01,
                    textRes = R.string.bookshelf_mypdf_empty_guide_step01
                )

                // size gives a 24 dp square, and in this Row it acts as the horizontal gap between
                // the two cards.
                Spacer(modifier = Modifier.size(24.dp))

                MyPDFEmptyPannelItem(
                    imageRes = R.drawable.img_mypdf02,
                    textRes = R.string.bookshelf_mypdf_empty_guide_step02
                )
            }

            // Same layout as the first row, but with 22 dp of bottom padding before the button
            // instead of 24 dp.
            Row(
                modifier = Modifier
                    .heightIn(min = 192.dp)
                    .padding(bottom = 22.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                MyPDFEmptyPannelItem(
                    imageRes = R.drawable.img_mypdf03,
                    textRes = R.string.bookshelf_mypdf_empty_guide_step03
                )

                Spacer(modifier = Modifier.size(24.dp))

                MyPDFEmptyPannelItem(
                    imageRes = R.drawable.img_mypdf05,
                    textRes = R.string.bookshelf_mypdf_empty_guide_step04
                )
            }

            // widthIn sets only a 200 dp floor on the button's width and no upper limit.
            ORZOTextButton(
                modifier = Modifier.widthIn(min = 200.dp),
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Primary,
                onClick = pdfUploadClick,
                text = stringResource(R.string.bookshelf_mypdf_add_pdf),
                paddingMode = ORZOButtonPaddingMode.FLEXIBLE
            )

            Spacer(modifier = Modifier.height(60.dp))
        }
    }
}


/**
 * Renders one guide card from a drawable resource id and a string resource id, both resolved
 * during composition.
 */
@Composable
private fun MyPDFEmptyPannelItem(@DrawableRes imageRes: Int, @StringRes textRes: Int) {
    // Fixed at 300 x 192 dp, so the 150 dp image strip and the 42 dp caption strip below it fill
    // the height exactly.
    Column(
        modifier = Modifier
            .size(300.dp, 192.dp)
            .clip(RoundedCornerShape(4.dp))
            .border(1.dp, colorResource(id = R.color.gray_30)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .background(colorResource(id = R.color.orzo_blue_20))
        ) {
            // The 240 x 150 dp image is centered in the full-width tinted strip, which leaves 30
            // dp of the background on each side of a 300 dp card.
            Image(
                modifier = Modifier
                    .size(240.dp, 150.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = imageRes),
                contentDescription = imageRes.toString()
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
        ) {
            // The caption is centered in a strip whose height is fixed at 42 dp, so a longer
            // caption gets no extra height.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(id = textRes),
                color = colorResource(id = R.color.gray_90),
                style = ORZOTypography.BODY_400,
            )
        }
    }
}
