/*
 * Lazy-list item that shows the premium banner and passes its click callback straight through.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.ThreeDepthPremiumBannerItem(onClickPremiumBanner: () -> Unit) {
    PremiumBannerView(onClickPremiumBanner)
}
