/*
 * Holds two reusable composable lambdas that draw the save and cancel labels for a dialog's
 * buttons. Each is a Text in ORZOTypography.BODY_500, and they differ only in string resource and
 * color.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * Each lambda is created once when the object initializes, and that instance is shared by every
 * caller until the field is reassigned.
 */
object ComposableSingletonsDialogKt {

    // save button label
    @JvmField
    var lambda_1: @Composable RowScope.() -> Unit = { Text(
        text = stringResource(R.string.user_review_note_grid_dialog_save),
        style = ORZOTypography.BODY_500,
        color = colorResource(R.color.orzo_blue_60)
    ) }

    // cancel button label
    @JvmField
    var lambda_2: @Composable RowScope.() -> Unit = { Text(
        text = stringResource(R.string.user_review_note_grid_dialog_cancel),
        style = ORZOTypography.BODY_500,
        color = colorResource(R.color.gray_60)
    ) }

    /**
     * Reads the var at call time, so it returns whatever the field holds then.
     */
    internal fun getLambda_1(): @Composable RowScope.() -> Unit = lambda_1

    internal fun getLambda_2(): @Composable RowScope.() -> Unit = lambda_2
}
