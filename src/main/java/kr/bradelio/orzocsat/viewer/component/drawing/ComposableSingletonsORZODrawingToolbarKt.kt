/*
 * Holds the undo and redo toolbar icons as single shared composable lambdas, so every use refers
 * to the same instance instead of a new one being built on each recomposition.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import kr.bradelio.orzocsat.R

/**
 * Each icon fills the space its parent gives it and carries no content description of its own.
 */
internal object ComposableSingletonsORZODrawingToolbarKt {
    // Undo 버튼 아이콘
    val undoIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.oz_undo),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
    
    // Redo 버튼 아이콘
    val redoIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.oz_redo),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
