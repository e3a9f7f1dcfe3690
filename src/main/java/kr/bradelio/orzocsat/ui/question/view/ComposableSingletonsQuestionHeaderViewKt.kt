/*
 * Keeps reusable composable row contents: two empty lambdas and a delete label. The label renders
 * the localized delete string at full width, wrapping its height, with 8 dp vertical padding, gray
 * text and body typography.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * Each field is typed as a RowScope receiver lambda, so it can only be passed where Row-style
 * content is expected, such as a dropdown item's content slot.
 */
object ComposableSingletonsQuestionHeaderViewKt {
    // Empty row content.
    internal var lambda_1: @Composable RowScope.() -> Unit = {
    }

    // Label of the "delete" dropdown menu item.
    internal var deleteMenuItemLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.delete),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = 8.dp),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_400
        )
    }

    // Empty row content.
    internal var lambda_3: @Composable RowScope.() -> Unit = {
    }
}
