package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * width is both the dot diameter and, halved, its padding.
 */
enum class OZPageIndicatorSize(val width: Dp) {
    // 인디케이터 크기 S, M, L
    S(width = 4.dp),
    M(width = 6.dp),
    L(width = 8.dp)
}
