/*
 * Converts between pixels and dp using the density of the current composition, so every call must
 * run inside a composable.
 */
package kr.bradelio.orzocsat.util.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Int.toDp(): Dp {
    return LocalDensity.current.run { this@toDp.toDp() }
}

@Composable
fun Dp.toPx(): Float {
    return LocalDensity.current.run { this@toPx.toPx() }
}

@Composable
fun Float.toDp(): Dp {
    return LocalDensity.current.run { this@toDp.toDp() }
}

@Composable
fun Dp.toPxInt(): Int {
    // Truncates toward zero, so 10.7 px becomes 10.
    return LocalDensity.current.run { this@toPxInt.toPx().toInt() }
}
