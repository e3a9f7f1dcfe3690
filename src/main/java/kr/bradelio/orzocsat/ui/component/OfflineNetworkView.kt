/*
 * Two full-screen composables show an offline state: a 160 dp wifi-offline image centered above
 * gray, centered guide text. The first adds a large primary button that hands taps to the caller's
 * moveToMyPDF lambda. The second has no button and shows a different guide string. Neither checks
 * connectivity, so the caller decides when to show them.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * moveToMyPDF defaults to an empty lambda, so a caller that omits it gets a button that does
 * nothing when tapped.
 */
@Composable
fun OfflineNetworkView(
    moveToMyPDF: () -> Unit = {}
) {
    // fillMaxSize with Center arrangement and horizontal centering keeps image, text and button
    // stacked in the middle of the space the parent gives.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is a fixed literal read by accessibility services, not a string
        // resource.
        Image(
            painter = painterResource(R.drawable.img_wifi_offline),
            contentDescription = "offline",
            modifier = Modifier
                .size(160.dp)
        )
        // The 40 dp vertical padding spaces the text from the image above and the button below,
        // and horizontal 0 leaves its width unpadded.
        Text(
            modifier = Modifier.padding(vertical = 40.dp, horizontal = 0.dp),
            text = stringResource(R.string.offline_guide_text),
            style = ORZOTypography.BODY_400,
            color = colorResource(id = R.color.gray_70),
            textAlign = TextAlign.Center
        )
        // The label comes from R.string.move_to_mypdf, and onClick is the caller's lambda passed
        // through unchanged.
        ORZOTextButton(
            size = ORZOButtonSize.L,
            appearance = ORZOButtonAppearance.Primary,
            textRes = R.string.move_to_mypdf,
            onClick = moveToMyPDF
        )
    }
}

/**
 * This variant has no parameters and no action, only the image and a different guide string.
 */
@Composable
fun ClassOfflineView() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_wifi_offline),
            contentDescription = "offline",
            modifier = Modifier
                .size(160.dp)
        )
        // The text has no padding, so it sits directly under the image.
        Text(
            modifier = Modifier,
            text = stringResource(R.string.offline_guide_standard_text),
            style = ORZOTypography.BODY_400,
            color = colorResource(id = R.color.gray_70),
            textAlign = TextAlign.Center
        )
    }
}
