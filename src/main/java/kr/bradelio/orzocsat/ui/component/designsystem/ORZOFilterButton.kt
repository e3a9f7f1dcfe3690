/*
 * Draws a rounded filter button that takes its colors from the appearance and its text style and
 * padding from the size. The paddingMode decides whether the button wraps its content and whether
 * horizontal padding is applied. An icon-button appearance at size S takes a separate branch that
 * draws only a close icon.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import timber.log.Timber

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ORZOFilterButton(
    modifier: Modifier = Modifier,
    size: ORZOFilterButtonSize,
    appearance: ORZOFilterButtonAppearance,
    paddingMode: ORZOButtonPaddingMode = ORZOButtonPaddingMode.FIXED,
    text: String,
    @DrawableRes iconRes: Int? = null,
    onClick: () -> Unit,
) {
    // 버튼 하나의 히트 영역만큼 터치 판정을 할 수 있도록 설정
    CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
        // This check runs first, so an icon-button appearance at size S never reaches Button. On
        // this path onClick, text and iconRes are not used.
        if (appearance in ORZOFilterButtonAppearance.iconButton && size == ORZOFilterButtonSize.S) {
            // Size S Icon Button
            Icon(
                painter = painterResource(id = R.drawable.oz_close),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = R.color.gray_60)
            )
            Timber.e("지원하지 않는 버튼입니다.")
        } else {
            // Normal ORZOButton
            val buttonModifier = if (paddingMode == ORZOButtonPaddingMode.FIXED) {
                // FIXED lets the button shrink to fit its content. Any other mode passes the
                // caller's modifier unchanged, so the caller decides the size.
                modifier.wrapContentSize()
            } else {
                modifier
            }
            // The disabled colors repeat the enabled ones, so the button looks the same whether or
            // not it is enabled. The border is 1dp wide and uses the appearance's stroke color.
            Button(
                onClick = onClick,
                modifier = buttonModifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 2.dp,
                ),
                shape = RoundedCornerShape(24.dp),
                border = BorderStroke(1.dp, color = colorResource(appearance.strokeColorRes)),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(appearance.backgroundColorRes),
                    contentColor = colorResource(appearance.textColorRes),
                    disabledBackgroundColor = colorResource(appearance.backgroundColorRes),
                    disabledContentColor = colorResource(appearance.textColorRes)
                ),
                contentPadding = PaddingValues(
                    horizontal = if (paddingMode == ORZOButtonPaddingMode.FLEXIBLE) {
                        // Only FLEXIBLE removes the horizontal padding. FIXED and any other mode
                        // use size.horizontalPadding, and the vertical padding always comes from
                        // the size.
                        0.dp
                    } else {
                        size.horizontalPadding
                    },
                    vertical = size.verticalPadding,
                )
            ) {
                // Both conditions are needed. An iconRes passed with an appearance outside the
                // icon-button set is ignored, and an icon-button appearance without an iconRes
                // shows only text.
                if (iconRes != null && appearance in ORZOFilterButtonAppearance.iconButton) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = colorResource(id = appearance.textColorRes),
                    )
                    // Keeps a 4dp gap between the 16dp icon and the text. The gap is left out
                    // whenever the icon is.
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = text,
                    color = colorResource(appearance.textColorRes),
                    style = size.textStyle,
                )
            }
        }
    }
}
