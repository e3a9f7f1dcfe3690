/*
 * Shows a fixed-width organization picker that keeps a pending choice in local Compose state and
 * reports it only when the user confirms. The pending value starts from the passed organization or
 * the list's first entry. When organization is null the list must be non-empty, since first()
 * throws NoSuchElementException otherwise. Because remember has no keys, a later change to
 * organization does not reset the pending value. Each row callback replaces the pending value.
 * Cancel calls dismiss without reporting anything, while confirm passes the pending value to
 * selectUserOrganization.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

// Dialog body for choosing a user organization: the title, the organization
// list, and the cancel and confirm buttons.
@Composable
fun SelectUserOrganizationContent(
    userOrganizations: List<UserOrganization>,
    organization: UserOrganization?,
    dismiss: () -> Unit,
    selectUserOrganization: (UserOrganization) -> Unit
) {
    // Falls back to the first organization when none is selected yet
    var selectedUserOrganization by remember { mutableStateOf(organization ?: userOrganizations.first()) }
    // The background comes before the padding, so the rounded gray fill also covers the padded
    // area, and the content width is 380 - 28 - 28 = 324dp.
    Column(
        modifier = Modifier
            .width(380.dp)
            .wrapContentHeight()
            .background(colorResource(R.color.gray_10), RoundedCornerShape(12.dp))
            .padding(
                start = 28.dp, top = 36.dp, end = 28.dp, bottom = 24.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.select_user_organization_dialog_title),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.HEADLINE_600,
        )
        Spacer(Modifier.height(16.dp))
        // Rows appear in list order, and each receives the current pending selection along with
        // its own item.
        userOrganizations.forEach { item ->
            UserOrganizationItem(selectedUserOrganization, item) {
                // Only the local state changes here, and the caller learns nothing until the
                // confirm button is pressed.
                selectedUserOrganization = it
            }
        }
        Spacer(Modifier.height(40.dp))
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both buttons take weight 1f, so they split the 324dp row minus the 12dp gap equally,
            // giving 156dp each.
            ORZOTextButton(
                Modifier.weight(1f),
                ORZOButtonSize.L,
                ORZOButtonAppearance.SecondaryOutlined,
                ORZOButtonPaddingMode.FLEXIBLE,
                R.string.cancel,
                onClick = dismiss,
            )
            Spacer(Modifier.width(12.dp))
            // The state is read at click time, so this sends the row tapped last, or the initial
            // value if no row was tapped.
            ORZOTextButton(
                Modifier.weight(1f),
                ORZOButtonSize.L,
                ORZOButtonAppearance.Primary,
                ORZOButtonPaddingMode.FLEXIBLE,
                R.string.select_user_organization_dialog_positive_button,
                onClick = { selectUserOrganization(selectedUserOrganization) },
            )
        }
    }
}
