/*
 * Draws a white top app bar with a back button, an optional title and any trailing actions the
 * caller passes. When the back button is clicked, it clears keyboard focus first and then calls
 * onBack.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * A null title is shown as empty text, so the title slot keeps its full-width layout. Elevation
 * defaults to the standard Material top bar elevation.
 */
@Composable
fun NavTopBar(
    title: String? = null,
    onBack: () -> Unit,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Read here during composition, because the click lambda runs outside composition and cannot
    // read composition locals itself.
    val focusManager = LocalFocusManager.current

    // The title sets its own gray color, so the theme's onSecondary content color reaches only
    // content that uses the default color.
    TopAppBar(
        title = {
            Text(
                text = title ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.BODY_500,
            )
        },
        navigationIcon = {
            IconButton(
                onClick = {
                    // Drop keyboard focus before navigating back
                    focusManager.clearFocus()
                    onBack()
                },
                content = ComposableSingletonsNavTopBarKt.backArrowIcon,
            )
        },
        actions = actions,
        backgroundColor = Color.White,
        contentColor = MaterialTheme.colors.onSecondary,
        elevation = elevation,
    )
}
