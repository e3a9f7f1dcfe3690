package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.LazyListScope

private object ClassMaterialsSectionThree : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds one unkeyed item holding the third fixed section content.
        lazyColumn.item(
            content = `ComposableSingletons$ClassMaterialsListKt`.`lambda-3`
        )
    }
}
