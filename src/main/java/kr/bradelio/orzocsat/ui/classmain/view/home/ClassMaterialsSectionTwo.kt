package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.LazyListScope

internal object ClassMaterialsSectionTwo : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds one unkeyed item holding the second fixed section content.
        lazyColumn.item(
            content = ComposableSingletonsClassMaterialsListKt.lambda2
        )
    }
}
