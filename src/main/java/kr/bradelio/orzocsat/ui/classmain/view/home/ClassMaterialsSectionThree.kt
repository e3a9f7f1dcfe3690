package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.LazyListScope

internal object ClassMaterialsSectionThree : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds one unkeyed item holding the third fixed section content.
        lazyColumn.item(
            content = ComposableSingletonsClassMaterialsListKt.lambda3
        )
    }
}
