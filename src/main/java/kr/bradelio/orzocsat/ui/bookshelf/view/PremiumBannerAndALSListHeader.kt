/*
 * Composables for the top of an ALS list: a tappable gray banner with a description and a
 * question-mark icon, and a row of two gray count labels. PremiumBanner only forwards its callback
 * to PremiumBannerView. The banner emits its Row and a trailing Spacer as siblings, so their
 * stacking is decided by the caller's layout.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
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
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

// Clickable premium banner with a short description, a help icon and spacing below it.
@Composable
internal fun PremiumBannerView(
    onClickPremiumBanner: () -> Unit
) {
    // Clip comes before background and clickable, so both the gray fill and the touch ripple
    // follow the 4dp rounded corners.
    Row(
        modifier = Modifier
            .clip(
                RoundedCornerShape(4.dp)
            )
            .background(
                colorResource(id = R.color.gray_20)
            )
            .clickable {
                // Fires for a tap anywhere on the row, including the icon, which has no handler of
                // its own.
                onClickPremiumBanner()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 gives the text whatever width is left after the 16dp icon and the 8dp spacer,
        // so a long description wraps instead of pushing the icon out.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(12.dp),
            text = stringResource(id = R.string.material_detail_premium_banner_description),
            color = colorResource(id = R.color.gray_90),
            style = ORZOTypography.BODY_400,
        )
        // The icon overrides the row's top alignment to center itself; with a null description,
        // accessibility services skip it.
        Icon(
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(id = R.drawable.oz_question),
            contentDescription = null,
            tint = colorResource(id = R.color.gray_60)
        )
        // The text padding does not reach the icon, so this keeps the icon 8dp off the right edge.
        Spacer(Modifier.width(8.dp))
    }
    // Sits outside the Row, so the 16dp gap stays outside the rounded gray background.
    Spacer(modifier = Modifier.height(16.dp))
}

// The premium banner at the top of an ALS list.
@Composable
internal fun PremiumBanner(onClickPremiumBanner: () -> Unit) {
    PremiumBannerView(onClickPremiumBanner)
}

// The row above the sheets of an ALS list: the labels of the counts each sheet shows.
@Composable
internal fun ALSListHeader() {
    Row(
        modifier = Modifier.padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The 16dp spacedBy gap is the only space between the two labels.
        Text(
            text = stringResource(id = R.string.material_detail_problem_count),
            color = colorResource(id = R.color.gray_60),
            style = ORZOTypography.BODY_300,
        )
        Text(
            text = stringResource(id = R.string.material_detail_perfect_score),
            color = colorResource(id = R.color.gray_60),
            style = ORZOTypography.BODY_300,
        )
    }
}
