package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.LazyListScope

internal object EmptyMaterialsSection : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds one unkeyed item holding the empty content.
        lazyColumn.item(
            content = ComposableSingletonsClassMaterialsListKt.emptyItem
        )
    }
}
