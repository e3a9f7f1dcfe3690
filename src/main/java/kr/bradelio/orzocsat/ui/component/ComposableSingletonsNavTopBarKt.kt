/*
 * Provides two shared top bar slot lambdas: an actions slot that draws nothing and a back arrow
 * navigation icon.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

object ComposableSingletonsNavTopBarKt {

    // empty actions
    @JvmField
    var emptyActions: @Composable RowScope.() -> Unit = { }

    // back navigation icon
    @JvmField
    var backArrowIcon: @Composable () -> Unit = { Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null
    ) }

    internal fun getEmptyActions(): @Composable RowScope.() -> Unit = emptyActions

    /**
     * The arrow has a null contentDescription, so this lambda gives accessibility services no
     * label for it.
     */
    internal fun getBackArrowIcon(): @Composable () -> Unit = backArrowIcon
}
