/*
 * Wraps composable content in a MaterialTheme whose primary, primary-variant and secondary colors
 * come from app color resources, with white background and surface, black onSecondary, the shared
 * typography and Shapes.
 */
package kr.bradelio.orzocsat.ui.main.view

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.typography

@Composable
fun ORZOCSATTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Any color not passed here keeps the Material lightColors default, so onPrimary,
    // onBackground, error and the rest come from the standard light palette.
    val colors = lightColors(
        primary = colorResource(id = R.color.primary),
        primaryVariant = colorResource(id = R.color.primary_dark),
        secondary = colorResource(id = R.color.secondary),
        background = Color.White,
        surface = Color.White,
        onSecondary = Color.Black,
    )

    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = Shapes,
        content = content
    )
}
