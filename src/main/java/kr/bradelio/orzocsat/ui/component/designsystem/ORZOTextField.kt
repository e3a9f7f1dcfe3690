/*
 * A rounded, outlined text input for Compose that draws its own background and border around
 * BasicTextField, with an optional red hint line underneath. The caller owns the text: value and
 * onValueChange pass straight through, so the field shows only what the caller writes back. A
 * non-null hintResourceId does two jobs: it puts the border and decoration into the error state,
 * and it shows the hint string below the field. One interactionSource is shared by the text field,
 * the decoration box and the border, so focus changes reach the border colors.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

/**
 * The opt-in covers the experimental Material decoration helpers used inside,
 * OutlinedTextFieldDecorationBox and BorderBox.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ORZOTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeHolder: String? = null,
    enabled: Boolean = true,
    @StringRes hintResourceId: Int? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = RoundedCornerShape(50),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        textColor = colorResource(id = R.color.gray_100),
        disabledTextColor = colorResource(id = R.color.gray_60),
        backgroundColor = colorResource(id = R.color.gray_10),
        focusedBorderColor = colorResource(id = R.color.orzo_blue_60),
        unfocusedBorderColor = colorResource(id = R.color.gray_40),
        disabledBorderColor = colorResource(id = R.color.gray_30),
        errorBorderColor = colorResource(id = R.color.sub_red),
        placeholderColor = colorResource(id = R.color.gray_80),
        disabledPlaceholderColor = colorResource(id = R.color.gray_60)
    )
) {
    // The text color comes from colors.textColor(enabled), so with the default colors a disabled
    // field draws gray_60 text and an enabled one gray_100. The placeholder reuses this style but
    // sets its own color.
    val typography = ORZOTypography.BODY_500.merge(
        other = TextStyle(color = colors.textColor(enabled = enabled).value)
    )

    // The caller's modifier sizes and places the whole column, hint included. The inner field
    // always fills the column's width.
    Column(
        modifier = modifier
    ) {
        // Disabling maps to readOnly, so edits are blocked but the field stays focusable. The
        // background ignores the colors argument when disabled and uses gray_20 instead. Both the
        // background and the border use the same shape, so their corners line up.
        BasicTextField(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = if (enabled) colors.backgroundColor(enabled = true).value else colorResource(
                        id = R.color.gray_20
                    ),
                    shape = shape
                ),
            value = value,
            onValueChange = onValueChange,
            readOnly = !enabled,
            singleLine = singleLine,
            interactionSource = interactionSource,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            textStyle = typography,
            decorationBox = { innerTextField ->
                TextFieldDefaults.OutlinedTextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = true,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = hintResourceId != null,
                    placeholder = {
                        if (placeHolder != null) {
                            // The placeholder is drawn only when placeHolder is non-null. Its
                            // explicit gray_60 color overrides the placeholder colors passed in
                            // colors.
                            Text(
                                text = placeHolder,
                                color = colorResource(id = R.color.gray_60),
                                style = typography
                            )
                        }
                    },
                    colors = colors,
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
                    border = {
                        TextFieldDefaults.BorderBox(
                            enabled = enabled,
                            isError = hintResourceId != null,
                            interactionSource = interactionSource,
                            colors = colors,
                            shape = shape,
                            unfocusedBorderThickness = 1.dp,
                            focusedBorderThickness = 1.dp
                        )
                    }
                )
            },
        )
        // The same null check drives isError on the decoration box and the border. Setting a hint
        // therefore always pairs the sub_red error border with red hint text, 4dp below the field.
        if (hintResourceId != null) {
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = hintResourceId),
                color = colorResource(id = R.color.sub_red),
                style = ORZOTypography.BODY_400
            )
        }
    }
}
