package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonIconAttribute
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.extension.timeString

// Header for a user's material: subtype, title, subtitle with the start button,
// and the total elapsed time below a divider.
@Composable
fun UserMaterialCommonViewV2(
    title: String = "title",
    subtitle: String = "subtitle",
    subType: String = "subtype",
    totalElapsedSeconds: Int = 0,
    onStartClick: () -> Unit = {},
    startButtonIconAttributeProvider: () -> ORZOButtonIconAttribute? = { null }
) {
    // Stateless header: every value and both callbacks come from the caller, and the defaults
    // render placeholder text with zero seconds and no button icon, so it can be shown without
    // data.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 24.dp),
            text = subType,
            color = colorResource(id = R.color.gray_70),
            style = ORZOTypography.BODY_300
        )

        // fillMaxWidth comes before the horizontal padding, so the title's box spans the full
        // width while its text is inset 24dp on each side; long titles wrap inside that inset.
        Text(
            modifier = Modifier
                .padding(top = 9.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            text = title,
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.BODY_500
        )

        // The subtitle's own 16dp bottom padding is added to this row's 12dp, so the subtitle text
        // sits 28dp above the divider.
        Row(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 12.dp)
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the subtitle only the width left after the button is measured, so a
            // long subtitle wraps instead of pushing the button off screen. Its bottom padding is
            // part of the box that CenterVertically centers, so the text sits above the button's
            // midline.
            Text(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .weight(1f),
                text = subtitle,
                color = colorResource(id = R.color.gray_70),
                style = ORZOTypography.BODY_300
            )

            // The provider is invoked on every recomposition of this header, so it can return a
            // different icon as state changes; the default provider passes null.
            ORZOTextButton(
                size = ORZOButtonSize.M,
                appearance = ORZOButtonAppearance.Primary,
                text = stringResource(id = R.string.material_detail_move_viewer),
                iconAttribute = startButtonIconAttributeProvider.invoke(),
                onClick = onStartClick
            )
        }

        // Sits outside the padded rows, so it is not inset by their 24dp horizontal padding.
        Divider()

        // Total Elapsed Time
        Row(
            modifier = Modifier
                .padding(top = 18.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Centered in the full-width row, so the label and time line share one center axis.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = stringResource(id = R.string.bookshelf_grid_item_progress_title_elapsed_seconds),
                    color = colorResource(id = R.color.gray_70),
                    style = ORZOTypography.BODY_300,
                )
                // The formatted time and the localized suffix are joined with a single space in a
                // fixed order, whatever the locale.
                Text(
                    modifier = Modifier.padding(top = 9.dp),
                    text = "${totalElapsedSeconds.timeString()} ${
                        stringResource(
                            id = R.string.bookshelf_mypdf_progress_in
                        )
                    }",
                    color = colorResource(id = R.color.gray_90),
                    style = ORZOTypography.BODY_400,
                )
            }
        }

        // Fixed 21dp space below the elapsed time block.
        Spacer(modifier = Modifier.height(21.dp))
    }
}
