/*
 * Keeps three shared lazy-list item composables: one shows ErrorView, and two show ClassEmptyView
 * filling all available size. The two ClassEmptyView items differ only in the string and drawable
 * resources they resolve.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ClassEmptyView

internal object ComposableSingletonsClassMaterialsListKt {

    /**
     * Takes no arguments, so every use of this item draws the same ErrorView.
     */
    @JvmField
    var errorItem: @Composable LazyItemScope.() -> Unit = {
        ErrorView()
    }

    /**
     * Resolves the empty-list message and character image on each composition and passes them to
     * ClassEmptyView.
     */
    @JvmField
    var emptyItem: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.fillMaxSize()
        val message = stringResource(R.string.class_main_user_material_empty_message)
        val painter = painterResource(R.drawable.oz_character_08)
        ClassEmptyView(
            modifier,
            image = painter,
            message = message
        )
    }

    /**
     * Same layout as emptyItem, but with the no-search-result message and a different character
     * image.
     */
    @JvmField
    var noSearchResultItem: @Composable LazyItemScope.() -> Unit = {
        val modifier = Modifier.fillMaxSize()
        val message =
            stringResource(R.string.class_main_user_material_no_search_result)
        val painter = painterResource(R.drawable.oz_character_07)
        ClassEmptyView(
            modifier,
            image = painter,
            message = message
        )
    }
}
