package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.LazyListScope

internal object ClassMaterialsSectionOne : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds one unkeyed item holding the first fixed section content.
        lazyColumn.item(
            content = ComposableSingletonsClassMaterialsListKt.lambda1
        )
    }
}
