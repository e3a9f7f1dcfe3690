package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

/**
 * Main component of OZTextField
 *
 * @param modifier Modifier from parent
 * @param size OZTextField size.
 *        can access size property {[OZTextFieldSize.verticalPadding]} {[OZTextFieldSize.radius]}
 * @param value The input text to be shown in the text field.
 * @param enabled Controls the enabled state of this text field.
 *        When false, the text field is read-only and appears visually disabled.
 * @param placeHolder Placeholder text to be shown in the text field when the input text is empty.
 * @param errorMessage Message will be shown below text field with error color.
 * @param onValueChange The callback that is triggered when the input service updates the text.
 *        An updated text comes as a parameter of the callback.
 * @param enableEyeIcon Eye icon appears and make password invisible if set *true*
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]s for this text field.
 *        You can create and pass in your own remembered [MutableInteractionSource] if you want to observe [Interaction]s and customize the appearance / behavior of this text field for
 *        different [Interaction]s.
 * @param visualTransformation Transforms the visual representation of the input [value].
 *        For example, you can use {[PasswordVisualTransformation]} to create a password text field.
 *        By default no visual transformation is applied.
 * @param keyboardOptions Software keyboard options that contains configuration such as [KeyboardType] and [ImeAction].
 * @param shape  Defines the soft and hard edges of this text field in different states.
 *        Default shape has corner radius specified in {[OZTextFieldSize.radius]}
 * @param colors [TextFieldColors] that will be used to resolve the colors used for this text field in different states.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OZTextField(
    modifier: Modifier,
    size: OZTextFieldSize,
    value: String,
    enabled: Boolean = true,
    placeHolder: String? = null,
    errorMessage: String? = null,
    onValueChange: (String) -> Unit,
    enableEyeIcon: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    shape: Shape = RoundedCornerShape(size.radius),
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        /*textColor = */colorResource(R.color.gray_100),
        /*disabledTextColor = */colorResource(R.color.gray_60),
        /*backgroundColor = */colorResource(R.color.gray_20),
        focusedBorderColor = colorResource(R.color.orzo_blue_60),
        unfocusedBorderColor = colorResource(R.color.gray_20),
        disabledBorderColor = colorResource(R.color.gray_30),
        errorBorderColor = colorResource(R.color.sub_red),
        placeholderColor = colorResource(R.color.gray_60),
        disabledPlaceholderColor = colorResource(R.color.gray_60),
        ),
) {
    // Local to this call and kept across recompositions by remember. It is not saved across
    // configuration changes, so a shown password goes back to masked then. It is only read when
    // enableEyeIcon is true.
    var showingPassword by remember { mutableStateOf(false) }
    // When enableEyeIcon is true the eye toggle alone decides masking, and the caller's
    // visualTransformation is ignored for the drawn text. Text starts masked until the eye is
    // tapped.
    val mergedVisual = if (enableEyeIcon) {
        if (!showingPassword) PasswordVisualTransformation()
        else VisualTransformation.None
    } else visualTransformation
    // Any non-null errorMessage, even an empty one, turns the border red and adds the message row
    // below.
    val isError = errorMessage != null
    // merge lets the colour from colors.textColor(enabled) override any colour in size.textStyle.
    // With the default colors, text is gray_100 when enabled and gray_60 when disabled.
    val mergedTextStyle = size.textStyle.merge(
        TextStyle(color = colors.textColor(enabled).value),
    )

    // The caller's modifier sizes the whole column, so a fixed width limits both the field and the
    // error text under it.
    Column(modifier = modifier) {
        // The Box lets the clear and eye icons overlay the field's end edge. They are drawn after
        // the text field, so they sit on top and take taps first.
        Box(modifier = Modifier.wrapContentSize()) {
            // Disabled is expressed as readOnly, which blocks edits while BasicTextField's own
            // enabled flag stays at its default. When disabled, the background is gray_30 whatever
            // colors supplies.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = if (enabled) colors.backgroundColor(enabled = true).value else colorResource(R.color.gray_30),
                        shape = shape
                    ),
                readOnly = !enabled,
                textStyle = mergedTextStyle,
                keyboardOptions = keyboardOptions,
                visualTransformation = mergedVisual,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->

                    TextFieldDefaults.OutlinedTextFieldDecorationBox(
                        value = value,
                        enabled = enabled,
                        singleLine = true,
                        visualTransformation = visualTransformation,
                        innerTextField = innerTextField,
                        interactionSource = interactionSource,
                        isError = isError,
                        colors = colors,
                        contentPadding = PaddingValues(
                            start = 16.dp,
                            top = size.verticalPadding,
                            end = 16.dp,
                            bottom = size.verticalPadding
                        ),
                        placeholder =  {
                            placeHolder?.let {
                                // Shown only when placeHolder is non-null. The decoration box
                                // itself shows it only while value is empty.
                                Text(
                                    text = placeHolder,
                                    color= colorResource(R.color.gray_60),
                                    style = size.textStyle
                                )
                            }
                        },
                        border = {
                            TextFieldDefaults.BorderBox(
                                enabled = enabled,
                                isError = isError,
                                interactionSource = interactionSource,
                                colors = colors,
                                shape = shape,
                                focusedBorderThickness = 1.dp,
                                unfocusedBorderThickness = 1.dp
                            )
                        },
                    )
                }
            )
            // The clear icon always comes before the eye icon. Each is 26dp wide, so both together
            // take 52dp at the end of the field.
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.CenterEnd),
                verticalAlignment = Alignment.Top
            ) {
                // The clear button shows only while enabled and value is non-empty. It only reports "" through
                // onValueChange, so the field clears only once the caller feeds that back as
                // value.
                if (enabled && value.isNotEmpty()) {
                    Box(modifier = Modifier
                        .width(26.dp)
                        .clickSafe { onValueChange("") },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_close_circle),
                            contentDescription = ""
                        )
                    }
                }

                if (enableEyeIcon) {
                    Box(modifier = Modifier
                        .width(26.dp)
                        .clickSafe { showingPassword = !showingPassword },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Shows ic_eye_close while the text is readable and ic_eye_open while it
                        // is masked, so the icon shows the state a tap switches to.
                        Image(
                            painter = painterResource(
                                id = if (showingPassword) R.drawable.ic_eye_close else R.drawable.ic_eye_open
                            ),
                            contentDescription = "",
                        )
                    }
                }
            }

        }

        // The 8dp spacer and message are added below the field only when there is an error, so the
        // component grows taller when an error appears.
        errorMessage?.let {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = errorMessage,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 8.dp, vertical = 0.dp),
                color = colorResource(R.color.sub_red),
                style = size.errorTextStyle,
            )
        }
    }
}


/**
 * Shows sizes L and M, each in four states: filled, empty with placeholder, error and disabled.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun OZTextFieldPreview() {
    Column(modifier = Modifier.background(color = colorResource(R.color.gray_10))) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp), horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top
        ) {

            OZTextField(
                modifier = Modifier.width(150.dp),
                size = OZTextFieldSize.L,
                value = "filled",
                onValueChange = {}
            )

            OZTextField(
                modifier = Modifier.width(150.dp),
                size = OZTextFieldSize.L,
                value = "",
                placeHolder = "placeHolder",
                onValueChange = {}
            )

            OZTextField(
                modifier = Modifier.width(150.dp),
                size = OZTextFieldSize.L,
                value = "error",
                errorMessage = "Error Message!",
                onValueChange = {}
            )

            OZTextField(
                modifier = Modifier.width(150.dp),
                size = OZTextFieldSize.L,
                value = "disabled",
                enabled = false,
                onValueChange = {}
            )
        }

        // Same four states as the row above, at size M.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(20.dp), horizontalArrangement = Arrangement.spacedBy(20.dp), verticalAlignment = Alignment.Top
        ) {

            OZTextField(
                modifier = Modifier.width(150.dp),
                size = OZTextFieldSize.M,
                value = "filled",
                onValueChange = {}
            )

            OZTextField(
                modifier = Modifier.width(150.dp),
                size = OZTextFieldSize.M,
                value = "",
                placeHolder = "placeHolder",
                onValueChange = {}
            )

            OZTextField(
                modifier = Modifier.width(150.dp),
                size = OZTextFieldSize.M,
                value = "error",
                errorMessage = "Error Message!",
                onValueChange = {}
            )

            OZTextField(
                modifier = Modifier.width(150.dp),
                size = OZTextFieldSize.M,
                value = "disabled",
                enabled = false,
                onValueChange = {}
            )
        }
    }
}
