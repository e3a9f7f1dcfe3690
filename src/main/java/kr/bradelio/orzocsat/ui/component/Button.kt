/*
 * Wraps Compose Material buttons and a switch in app-specific colours and typography.
 * ORZOBlueFilledButton supplies the orzo_blue background and passes everything to FilledButton.
 * FilledButton adds a gray_10 text default and delegates to the private DefaultButton, which
 * builds a flat Material Button. GrayOutlinedButton passes white and black colours to
 * DefaultOutlinedButton. Every button function here is deprecated in favour of ORZOTextButton, but
 * ORZOSwitch is not.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * @param backgroundColor 배경 색상
 * @param textColor 텍스트 색상
 * @param onClick Button 클릭 동작
 * @param text 텍스트
 * @param enabled Button 활성화 여부
 * @param shape 버튼 모양
 */
@Deprecated("Design System의 ORZOTextButton을 사용해주세요.", ReplaceWith("ORZOTextButton"))
@Composable
fun FilledButton(
    backgroundColor: Color,
    textColor: Color = colorResource(R.color.gray_10),
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    modifier: Modifier,
    shape: Shape,
) {
    // Only forwards its arguments; modifier and shape have no defaults, so callers must always
    // pass them.
    DefaultButton(
        backgroundColor = backgroundColor,
        textColor = textColor,
        onClick = onClick,
        text = text,
        enabled = enabled,
        modifier = modifier,
        shape = shape
    )
}

@Deprecated("Design System의 ORZOTextButton을 사용해주세요.", ReplaceWith("ORZOTextButton"))
@Composable
fun ORZOBlueFilledButton(
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(0.dp),
) {
    // textColor is not passed, so FilledButton's gray_10 default applies, and the default shape
    // has square corners with a 0 dp radius.
    FilledButton(
        backgroundColor = colorResource(R.color.orzo_blue),
        onClick = onClick,
        text = text,
        enabled = enabled,
        modifier = modifier,
        shape = shape
    )
}

@Deprecated("Design System의 ORZOTextButton을 사용해주세요.", ReplaceWith("ORZOTextButton"))
@Composable
fun GrayOutlinedButton(
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
) {
    // There is no modifier or shape parameter, so the outlined button always uses OutlinedButton's
    // default modifier and shape.
    DefaultOutlinedButton(
        backgroundColor = Color.White,
        textColor = Color.Black,
        onClick = { onClick() },
        text = text,
        enabled = enabled
    )
}

@Deprecated("Design System의 ORZOTextButton을 사용해주세요.", ReplaceWith("ORZOTextButton"))
@Composable
private fun DefaultButton(
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
    modifier: Modifier,
    shape: Shape
) {
    // Only the background is overridden; disabled colours come from Material defaults, and the
    // label's colour is set directly on Text below.
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor
    )

    // The button is flat at rest and rises to 2 dp only while pressed.
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 2.dp
    )

    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = buttonColors
    ) {
        // The 50 dp horizontal padding adds to the button's own content padding, so the width is
        // the text width plus at least 100 dp.
        Text(
            text = text,
            modifier = Modifier
                .padding(horizontal = 50.dp, vertical = 5.dp),
            color = textColor,
            style = ORZOTypography.HEADLINE_500
        )
    }
}

@Deprecated("Design System의 ORZOTextButton을 사용해주세요.", ReplaceWith("ORZOTextButton"))
@Composable
private fun DefaultOutlinedButton(
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    text: String,
    enabled: Boolean = true,
) {
    // When disabled, the button switches to a light gray fill with white content.
    val buttonColor = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        disabledBackgroundColor = Color.LightGray,
        disabledContentColor = Color.White
    )
    // The border is dropped when disabled, so the light gray fill shows without a gray outline.
    val border = if (enabled) BorderStroke(1.dp, Color.Gray) else null
    val elevation = ButtonDefaults.elevation(
        defaultElevation = 0.dp,
        pressedElevation = 2.dp
    )

    OutlinedButton(
        onClick = { onClick() },
        enabled = enabled,
        elevation = elevation,
        border = border,
        colors = buttonColor
    ) {
        // The colour is set explicitly here, so a disabled label must be forced to white in this
        // line to match disabledContentColor.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 50.dp, vertical = 5.dp),
            color = if (enabled) textColor else Color.White,
            style = ORZOTypography.BODY_400
        )
    }
}

/**
 * Stateless switch: the caller owns checked and must update it in onCheckedChange, otherwise the
 * switch does not move.
 */
@Composable
fun ORZOSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit),
    modifier: Modifier = Modifier,
) {
    // When checked, a blue thumb sits on the lighter blue_40 track. When unchecked, a white thumb
    // sits on the gray_60 track.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(R.color.orzo_blue),
            checkedTrackColor = colorResource(R.color.orzo_blue_40),
            uncheckedThumbColor = colorResource(R.color.white),
            uncheckedTrackColor = colorResource(R.color.gray_60)
        )
    )
}
