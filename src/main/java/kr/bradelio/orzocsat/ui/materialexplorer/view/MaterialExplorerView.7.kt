package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.FilledButton
import kr.bradelio.orzocsat.ui.component.ORZOBlueFilledButton
import kr.bradelio.orzocsat.ui.component.RoundedTextField
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * The typed text lives in remember, so it starts empty each time this view enters composition and
 * is lost when it leaves.
 */
@Composable
fun RequestNewMaterialView(
    onCancelClick: () -> Unit,
    onRequestClick: (String) -> Unit,
) {
    // 입력값
    var requestInput by remember { mutableStateOf("") }

    // Background comes before padding so the white rounded area also covers the 16dp and 24dp
    // insets; swapping them would leave the insets unpainted.
    Column(
        modifier = Modifier
            .width(440.dp)
            .wrapContentHeight()
            .background(Color.White, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.material_explorer_request_new_material_dialog_title),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.HEADLINE_600,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The request button stays disabled only while the text is empty. A spaces-only entry
        // enables it and is passed as typed.
        Text(
            text = stringResource(id = R.string.material_explorer_request_new_material_dialog_message),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.BODY_500,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Every keystroke replaces requestInput, and the request button reads that latest value.
        RoundedTextField(
            value = requestInput,
            onValueChange = { requestInput = it },
            modifier = Modifier.fillMaxWidth(),
            hint = stringResource(id = R.string.material_explorer_request_new_material_dialog_hint),
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Both buttons have weight 1f, so they split the 408dp content width (440 minus 2×16) less
        // the 12dp gap: 198dp each.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 취소 버튼
            FilledButton(
                onClick = onCancelClick,
                backgroundColor = Color.White,
                textColor = colorResource(id = R.color.gray_70),
                text = stringResource(id = R.string.cancel),
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50)
            )

            // RoundedCornerShape(50) on both buttons means 50 percent corners, which gives
            // pill-shaped ends.
            Spacer(modifier = Modifier.width(12.dp))

            // 요청 버튼
            ORZOBlueFilledButton(
                onClick = { onRequestClick.invoke(requestInput) },
                text = stringResource(id = R.string.material_explorer_request_new_material_dialog_button),
                isEnabled = requestInput.isNotEmpty(),
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50)
            )
        }
    }
}
