package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ORZOBlueFilledButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

// Empty-state view: an illustration, a message and a button that opens a dialog
// for requesting a new material.
@Composable
private fun EmptyView(
    requestNewMaterial: (String) -> Unit,
) {
    // Held with remember, not rememberSaveable, so after a configuration change the dialog comes
    // back closed.
    val openDialog = remember { mutableStateOf(false) }

    if (openDialog.value) {
        // With usePlatformDefaultWidth off, the dialog takes its width from RequestNewMaterialView
        // instead of the platform's default dialog width.
        val properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        )
        // The dialog closes on back press or a tap outside, as enabled above.
        Dialog(onDismissRequest = { openDialog.value = false }, properties = properties) {
            RequestNewMaterialView(
                { openDialog.value = false },
                { title ->
                    requestNewMaterial(title)
                    // The request is handed on first, and the dialog closes after it.
                    openDialog.value = false
                }
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration is decorative, so its null description keeps screen readers from
        // announcing it.
        Image(
            painter = painterResource(R.drawable.oz_character_01),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(R.string.material_explorer_empty_text),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 8.dp, end = 16.dp),
            color = colorResource(R.color.gray_70),
            textAlign = TextAlign.Center,
            style = ORZOTypography.BODY_500,
        )
        Spacer(modifier = Modifier.height(40.dp))
        // RoundedCornerShape(50) is a percentage, so each corner's radius is half the button's
        // height and the ends are fully round.
        ORZOBlueFilledButton(
            onClick = { openDialog.value = true },
            text = stringResource(R.string.material_explorer_empty_button),
            shape = RoundedCornerShape(50),
        )
    }
}
