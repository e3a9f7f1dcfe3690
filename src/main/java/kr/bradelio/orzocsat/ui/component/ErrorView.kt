/*
 * Shows a full-screen error state as a centered column on a gray background, with an optional
 * character image, a 40 dp gap and a centered message. Two overloads share this layout. One takes
 * an ORZOError whose character and message are resource ids. The other takes a Throwable, turns it
 * into text with toORZOErrorMessage, and always draws an image, which defaults to the first
 * character drawable.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.ORZOError
import kr.bradelio.orzocsat.util.extension.toORZOErrorMessage

@Composable
fun ErrorView(
    modifier: Modifier = Modifier.fillMaxSize(),
    error: ORZOError,
) {
    // The modifier defaults to filling the screen. A caller's modifier replaces that default, and
    // the gray background is added to whichever modifier is used.
    Column(
        modifier = modifier.background(colorResource(id = R.color.gray_20)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A character id of 0 drops both the image and its spacer, so the message sits centered
        // alone.
        if (error.character != 0) {
            Image(
                painter = painterResource(id = error.character),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(40.dp))
        }
        Text(
            text = stringResource(id = error.message),
            color = colorResource(id = R.color.gray_70),
            textAlign = TextAlign.Center,
            style = ORZOTypography.BODY_400,
        )
    }
}

@Composable
fun ErrorView(
    modifier: Modifier = Modifier.fillMaxSize(),
    throwable: Throwable,
    character: Int = R.drawable.oz_character_01,
) {
    Column(
        modifier = modifier.background(colorResource(id = R.color.gray_20)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = character),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The text comes from the Throwable rather than a string resource, so its wording depends
        // on toORZOErrorMessage.
        Text(
            text = throwable.toORZOErrorMessage(),
            color = colorResource(id = R.color.gray_70),
            textAlign = TextAlign.Center,
            style = ORZOTypography.BODY_400,
        )
    }
}
