/*
 * Renders the delete-image label as centered gray text in the design system's BODY_400 style, with
 * its size and placement taken entirely from the modifier the caller passes.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * Declared as a RowScope extension, so it can only be called from inside a Row's content.
 */
@Composable
internal fun RowScope.ProfileImageDeleteButtonText(
    buttonModifier: Modifier
) {
    Text(
        text = stringResource(id = R.string.user_profile_delete_image_button_title),
        modifier = buttonModifier,
        color = colorResource(id = R.color.gray_100),
        style = ORZOTypography.BODY_400,
        textAlign = TextAlign.Center
    )
}
