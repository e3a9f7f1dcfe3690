/*
 * Provides one shared composable that draws the placeholder text from a string resource.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography

internal object ComposableSingletonsClassV2MainViewKt {

    /**
     * Centers the placeholder in gray_60 with BODY_200 type. wrapContentHeight keeps it to the
     * text's own height. It takes no parameters, so it looks the same wherever it is used.
     */
    @JvmField
    var lambda1: @Composable () -> Unit = {
        val modifier = Modifier.wrapContentHeight()
        val placeholder = stringResource(R.string.class_main_search_placeholder)
        val color = colorResource(R.color.gray_60)
        Text(
            text = placeholder,
            modifier = modifier,
            color = color,
            textAlign = TextAlign.Center,
            style = OZTypography.BODY_200
        )
    }
}
