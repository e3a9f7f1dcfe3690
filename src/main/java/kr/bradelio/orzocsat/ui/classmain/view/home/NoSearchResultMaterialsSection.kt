package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.LazyListScope

internal object NoSearchResultMaterialsSection : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds one unkeyed item holding the no-search-result content.
        lazyColumn.item(
            content = ComposableSingletonsClassMaterialsListKt.noSearchResultItem
        )
    }
}
