/*
 * Defines one composable lambda that turns SnackbarData into a Snackbar. It shows the message as
 * BODY_500 text on a gray_90 background with 12dp padding, and adds a blue text action button only
 * when the data carries an action label.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

object ComposableSingletonsSnackBarKt {

    /**
     * actionLabel is read once into a local, so the null check and the button text use the same
     * value. When it is null, action stays null and Snackbar draws no action slot.
     */
    @JvmField
    var lambda_1: @Composable (SnackbarData) -> Unit = { data ->
        val actionLabel = data.actionLabel

        // action button, only when the snack bar has an action label
        val actionComposable: (@Composable () -> Unit)? = actionLabel?.let {
            {
                // A click calls data.performAction(), which tells the code that showed the snack
                // bar that the action was pressed.
                TextButton(
                    onClick = { data.performAction() },
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = colorResource(R.color.orzo_blue_60)
                    ),
                    content = {
                        Text(
                            text = actionLabel,
                            style = ORZOTypography.HEADLINE_500
                        )
                    }
                )
            }
        }

        // snack bar content
        Snackbar(
            modifier = Modifier.padding(12.dp),
            action = actionComposable,
            contentColor = colorResource(R.color.gray_10),
            backgroundColor = colorResource(R.color.gray_90),
            content = {
                Text(
                    text = data.message,
                    style = ORZOTypography.BODY_500,
                    modifier = Modifier.wrapContentSize()
                )
            }
        )
    }

    /**
     * Returns lambda_1 as it stands when called.
     */
    internal fun getLambda_1(): @Composable (SnackbarData) -> Unit = lambda_1
}
