package kr.bradelio.orzocsat.util.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * The receiver is taken as pixels; needs a composition for LocalDensity.
 */
@Composable
fun Int.toDp(): Dp {
    val localDensity = LocalDensity.current
    return localDensity.run { this@toDp.toDp() }
}

@Composable
fun Dp.toPx(): Float {
    val localDensity = LocalDensity.current
    return localDensity.run { this@toPx.toPx() }
}

@Composable
fun Float.toDp(): Dp {
    val localDensity = LocalDensity.current
    return localDensity.run { this@toDp.toDp() }
}

/**
 * Truncates toward zero: 10.7 px becomes 10.
 */
@Composable
fun Dp.toPxInt(): Int {
    val localDensity = LocalDensity.current
    return localDensity.run { this@toPxInt.toPx().toInt() }
}
