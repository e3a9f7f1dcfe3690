/*
 * Builds the inner layout of a text button as a RowScope lambda that the caller runs. The layout
 * is a Row with an optional leading icon, the label styled by size.textStyle and an optional
 * trailing icon, all centred vertically. A tap on either icon calls onClick only while enabled is
 * true.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Text와 양쪽 icon 들의 배치를 담당.
 */
internal fun OZTextButtonContent(
  contentModifier: Modifier,
  contentArrangement: Arrangement.Horizontal,
  leadingIconRes: Int?,
  text: String,
  size: OZTextButtonSize,
  trailingIconRes: Int?,
  iconTintColorRes: Int,
  enabled: Boolean,
  onClick: () -> Unit
): @Composable RowScope.() -> Unit = {
  Row(
    modifier = contentModifier,
    horizontalArrangement = contentArrangement,
    verticalAlignment = Alignment.CenterVertically,
    content = {
      leadingIconRes?.let {
        // Both icons use size 16 and the same tint, and each has its own click handler that drops
        // the tap when disabled; the label text gets no click handler here.
        ORZOIcon(
          iconRes = leadingIconRes,
          size = ORZOIconSize.SIZE_16,
          iconTintColorRes = iconTintColorRes,
          onClick = { if (enabled) { onClick.invoke() } }
        )
        // The spacer sits inside let, so the 4dp gap appears only when a leading icon is drawn.
        Spacer(modifier = Modifier.width(4.dp))
      }

      Text(
        text = text,
        style = size.textStyle
      )

      trailingIconRes?.let {
        // Here the gap comes before the icon, which mirrors the leading side; a null
        // trailingIconRes skips both.
        Spacer(modifier = Modifier.width(4.dp))
        ORZOIcon(
          iconRes = it,
          size = ORZOIconSize.SIZE_16,
          iconTintColorRes = iconTintColorRes,
          onClick = { if (enabled) { onClick.invoke() } }
        )
      }
    }
  )
}
