/*
 * Two stateless, single-line text field composables wrap Material's OutlinedTextField, with the
 * caller owning the value and receiving each edit through onValueChange. In both, a non-null
 * hintResourceId supplies the hint text and also switches the field into its error state, so
 * passing a hint always shows an error. TextFieldWithHint shows that hint as placeholder text
 * inside the field. RoundedTextField instead draws it as a red message below a pill-shaped field.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * Draws a labelled field with blue focus colours; the label is required, while the hint is
 * optional and doubles as the error flag.
 */
@Deprecated("Design System의 ORZOTextField를 사용해주세요.", ReplaceWith("ORZOTextField"))
@Composable
fun TextFieldWithHint(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    hintResourceId: Int? = null,
    modifier: Modifier = Modifier
) {
    // With no resource id the placeholder renders an empty string, so nothing appears in the field
    // while it is blank.
    val hint = if (hintResourceId != null) stringResource(id = hintResourceId) else ""
    // The caller's modifier goes to the text field, not this Column, so size and padding apply to
    // the field itself.
    Column() {
        // Only the focused border and label use orzo_blue; every other state keeps the
        // TextFieldDefaults colours, and the placeholder grey is also set directly on its Text.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { Text(text = label) },
            placeholder = { Text(text = hint, color = Color.LightGray) },
            isError = hintResourceId != null,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            enabled = enabled,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                textColor = Color.Black,
                backgroundColor = Color.White,
                focusedBorderColor = colorResource(id = R.color.orzo_blue),
                focusedLabelColor = colorResource(id = R.color.orzo_blue),
                placeholderColor = Color.LightGray
            )
        )
    }
}

/**
 * Draws a grey, fully rounded field with an optional label; the placeholder text is required and
 * is separate from the hint, which here only feeds the error message.
 */
@Deprecated("Design System의 ORZOTextField를 사용해주세요.", ReplaceWith("ORZOTextField"))
@Composable
fun RoundedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String? = null,
    placeHolder: String,
    enabled: Boolean = true,
    modifier: Modifier,
    hintResourceId: Int? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // Error state depends only on whether a hint id is given; the same flag guards the message at
    // the bottom, which keeps the later !! from failing.
    val isError = hintResourceId != null
    // 50 percent rounds each corner to half the shorter side, e.g. a 56dp-high field gets 28dp
    // corners, giving a pill shape.
    val shape = RoundedCornerShape(percent = 50)

    Column {
        // A null label passes null to the label slot, so no label space is reserved, rather than
        // an empty Text.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = ORZOTypography.BODY_500,
            label = label?.let { { Text(text = it) } },
            placeholder = {
                Text(
                    text = placeHolder,
                    color = colorResource(R.color.gray_70),
                    style = ORZOTypography.BODY_500
                )
            },
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            enabled = enabled,
            shape = shape,
            colors = TextFieldDefaults.outlinedTextFieldColors(
                // shape 모양 지정 색상 - outter / inner
                // 값에 들어갈 텍스트 색
                textColor = colorResource(R.color.gray_100),
                // disabled 상태중 값이 들어갈 텍스트 색
                disabledTextColor = colorResource(R.color.gray_100),
                // root shape 색상
                backgroundColor = colorResource(R.color.gray_10),

                focusedBorderColor = colorResource(R.color.gray_80),
                unfocusedBorderColor = colorResource(R.color.gray_50),

                disabledBorderColor = colorResource(R.color.gray_50),

                // validation 실패 색상
                errorBorderColor = colorResource(R.color.sub_red),

                // 기타
                disabledPlaceholderColor = colorResource(R.color.gray_70),
                placeholderColor = colorResource(R.color.gray_70),
                focusedLabelColor = colorResource(R.color.gray_100),
                unfocusedLabelColor = colorResource(R.color.gray_100),
                disabledLabelColor = colorResource(R.color.gray_100)

            )
        )
        if (isError) {
            // An 8dp gap separates the field from the message.
            Spacer(modifier = Modifier.height(8.dp))
            // The message is inset 24dp from the start and uses sub_red, the same colour as
            // errorBorderColor.
            Text(
                text = stringResource(id = hintResourceId!!),
                modifier = Modifier.padding(start = 24.dp),
                color = colorResource(id = R.color.sub_red),
                style = ORZOTypography.BODY_400
            )
        }
    }
}
