/*
 * Provides two composable lambdas that each render a lazy-list item holding nothing but a blank
 * vertical gap of fixed height.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The LazyItemScope receiver means this lambda fits only as lazy-list item content, for example
 * item(content = lambda1).
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
}

/**
 * This is the same kind of lambda as lambda1, but its gap is 15 times taller (120 dp versus 8 dp).
 */
internal val lambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(120.dp))
}
