/*
 * Builds a Compose panel from a state holder: a title, then a bordered 66dp row holding the file
 * name, an optional close icon and an upload button. The state supplies the texts, colors, modes
 * and click callbacks. It also holds a width value that this code writes before and during layout,
 * then reads back to cap the file name text.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.extension.toDp
import kr.bradelio.orzocsat.util.extension.toPx

// Draws the PDF modify panel of the user material view: the title, the file name
// row with the explanation close icon and the upload button.
@Composable
fun UserPDFModifyView(
    state: UserPDFModifyViewState
) {
    // remember runs its block only when screenWidthPx changes. So the screen width is written into
    // the state as a first guess once per width change, and later recompositions do not overwrite
    // the width measured by onSizeChanged below.
    LocalConfiguration.current.apply {
        val screenWidthPx = screenWidthDp.dp.toPx()
        remember(screenWidthPx) {
            state.explanationFileNameWidthSize = screenWidthPx
        }
    }
    // The 24dp start and end padding applies to both the title and the bordered file row, so their
    // left edges line up.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // title
        Box(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 16.dp)
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterStart),
                text = state.title,
                color = colorResource(id = R.color.gray_100),
                style = ORZOTypography.BODY_500,
            )
        }

        // file name
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp)
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.gray_30),
                    shape = RoundedCornerShape(4.dp),
                )
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets this row take whatever width the upload button leaves. Each measured
            // width is stored in the state and replaces the screen-width guess.
            Row(
                modifier = Modifier
                    .weight(fill = true, weight = 1f)
                    .onSizeChanged { intSize ->
                        state.explanationFileNameWidthSize = intSize.width.toFloat()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The cap subtracts 28dp from the row width so the close icon still fits after the
                // name, since the icon takes 4dp of start padding plus 18dp of size. For a row of
                // 150dp the name can use at most 122dp before it is ellipsized on its single line.
                Text(
                    modifier = Modifier.widthIn(max = state.explanationFileNameWidthSize.toDp() - 28.dp),
                    text = state.displayFileName,
                    color = colorResource(id = state.displayFileNameColorRes),
                    style = ORZOTypography.BODY_500,
                    textAlign = TextAlign.Left,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The close icon appears only in explanation display mode and is hidden while
                // progressingMode is set, so removeButtonClick cannot be reached during progress.
                if (state.explanationFileDisplayMode) {
                    if (!state.progressingMode) {
                        // The 18dp size includes the 1dp inner padding, so the 16dp close drawable
                        // is drawn at 16dp after the 4dp gap from the name.
                        Image(
                            modifier = Modifier
                                    .padding(start = 4.dp)
                                    .size(18.dp)
                                    .padding(1.dp)
                                    .clickSafe {
                                state.removeButtonClick()
                            },
                            painter = painterResource(id = R.drawable.ic_close_circle_16),
                            colorFilter = ColorFilter.tint(
                                color = colorResource(id = R.color.gray_50)
                            ),
                            contentDescription = "explanation_close"
                        )
                    }
                }
            }

            ORZOFilterButton(
                size = ORZOFilterButtonSize.M,
                appearance = ORZOFilterButtonAppearance.OutlinedIcon,
                text = state.buttonDisplayTextRes?.let {
                    // A null text resource leaves the button with an empty label, while its icon
                    // still comes from buttonDisplayIconRes.
                    stringResource(id = it)
                } ?: "",
                iconRes = state.buttonDisplayIconRes,
                onClick = state.uploadButtonClick
            )
        }
    }
}
