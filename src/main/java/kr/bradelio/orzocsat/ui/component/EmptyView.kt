/*
 * Draws centered placeholder screens: an illustration, a gray centered message and, only when
 * button text is given, a pill-shaped blue button that runs onClick. The resource-id EmptyView
 * resolves its message string and hands off to the String EmptyView, which does the layout.
 * ClassEmptyView builds the same column from an already-built Painter and String, with no gap
 * between image and text, a lighter gray and a different typography. Each view fills all the space
 * it is given.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography

/**
 * Resolves messageRes through stringResource before delegating, so callers holding a string
 * resource id need not do it themselves; every other argument passes through unchanged.
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    imageRes: Int = R.drawable.oz_character_01,
    messageRes: Int,
    buttonTextRes: Int? = null,
    onClick: () -> Unit = {},
) {
    EmptyView(
        modifier = modifier,
        imageRes = imageRes,
        message = stringResource(id = messageRes),
        buttonTextRes = buttonTextRes,
        onClick = onClick,
    )
}

@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    imageRes: Int = R.drawable.oz_character_01,
    message: String,
    buttonTextRes: Int? = null,
    onClick: () -> Unit = {},
) {
    // fillMaxSize with centered arrangement and alignment puts the whole group in the middle of
    // whatever space the caller's modifier allows.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The padding is uneven, 8dp at start and 16dp at end, so the wrapped text block sits
        // slightly off center.
        Text(
            modifier =
                Modifier
                    .wrapContentSize()
                    .padding(start = 8.dp, end = 16.dp),
            text = message,
            color = colorResource(id = R.color.gray_70),
            textAlign = TextAlign.Center,
            style = ORZOTypography.BODY_500,
        )

        // When buttonTextRes is null, onClick is never attached to anything, and the trailing
        // spacer is skipped too, so no empty gap is left under the message.
        if (buttonTextRes != null) {
            Spacer(modifier = Modifier.height(40.dp))

            // RoundedCornerShape(50) is a percentage, rounding each corner by half the button's
            // height, which gives a pill shape.
            ORZOBlueFilledButton(
                onClick = onClick,
                text = stringResource(id = buttonTextRes),
                shape = RoundedCornerShape(50),
            )
        }
    }
}

/**
 * Takes a Painter and plain strings instead of resource ids, so callers supply the image and text
 * themselves.
 */
@Composable
fun ClassEmptyView(
    modifier: Modifier = Modifier,
    image: Painter,
    message: String,
    buttonText: String? = null,
    onClick: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )

        // Unlike EmptyView, no spacer comes before this text, so it sits directly under the image.
        Text(
            modifier = Modifier.wrapContentSize(),
            text = message,
            color = colorResource(id = R.color.gray_60),
            textAlign = TextAlign.Center,
            style = OZTypography.BODY_300,
        )

        if (buttonText != null) {
            Spacer(modifier = Modifier.height(40.dp))

            ORZOBlueFilledButton(
                onClick = onClick,
                text = buttonText,
                shape = RoundedCornerShape(50),
            )
        }
    }
}
