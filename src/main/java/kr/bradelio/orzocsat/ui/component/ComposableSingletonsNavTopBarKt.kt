package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable

object ComposableSingletonsNavTopBarKt {

    // empty actions
    @JvmField
    var lambda_1: @Composable RowScope.() -> Unit = { }

    // back navigation icon
    @JvmField
    var lambda_2: @Composable () -> Unit = { Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = null
    ) }

    internal fun getLambda_1(): @Composable RowScope.() -> Unit = lambda_1

    /**
     * Back icon with a null content description, so the icon itself has no spoken label.
     */
    internal fun getLambda_2(): @Composable () -> Unit = lambda_2
}
