package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.LazyListScope

internal object ErrorMaterialsSection : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds one unkeyed item holding the error content.
        lazyColumn.item(
            content = ComposableSingletonsClassMaterialsListKt.errorItem
        )
    }
}
