/*
 * Holds one shared pager page lambda that labels a page with the raw index it receives, so index 0
 * reads "0 페이지", in HEADLINE_300 style.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsOZPageIndicatorKt {
  // Pager page content showing the page number
  internal val lambda_1: @Composable PagerScope.(Int) -> Unit = {
      Text(
          text = "$it 페이지",
          style = OZTypography.HEADLINE_300
      )
  }
}
