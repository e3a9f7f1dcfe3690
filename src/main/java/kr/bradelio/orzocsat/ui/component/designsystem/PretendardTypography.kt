/*
 * Builds one font family from three bundled font files and a composable that renders a sample line
 * in each named OZTypography style for a visual check. The family maps the Bold, Medium and Normal
 * weights to separate files, all in normal style, so a style picks its face by weight alone. The
 * sample screen stacks headlines, five rows of body variants and captions in a scrolling column,
 * with spacers between the groups. The only state it keeps is the scroll position.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

/**
 * Compose chooses the face by matching the requested weight against these three entries, so a
 * weight not listed here, such as SemiBold, resolves to one of these files rather than failing.
 */
val Pretendard = FontFamily(
    Font(R.font.pretendard_bold, FontWeight.Bold, FontStyle.Normal),
    Font(R.font.pretendard_medium, FontWeight.Medium, FontStyle.Normal),
    Font(R.font.pretendard_regular, FontWeight.Normal, FontStyle.Normal)
)

/**
 * Modifier order below matters: the background comes before the padding so it also fills the
 * padded edges, and scrolling comes before the padding so the 48dp top and bottom insets scroll
 * with the content.
 */
@Composable
fun OZTypographyPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.gray_10))
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Text("Headline_400", style = OZTypography.HEADLINE_400)
        Text("Headline_300", style = OZTypography.HEADLINE_300)
        Text("Headline_200", style = OZTypography.HEADLINE_200)
        Text("Headline_100", style = OZTypography.HEADLINE_100_BOLD)
        // The column's spacedBy also applies on both sides of this spacer, so the gap between the
        // headline and body groups is 16 + 20 + 16 = 52dp.
        Spacer(modifier = Modifier.height(20.dp))
        // Each row shows one body size in its regular, medium and bold forms, and Top alignment
        // lines up texts of different heights along their tops.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text("Body_500", style = OZTypography.BODY_500)
            Text("Body_500_Medium", style = OZTypography.BODY_500_MEDIUM)
            Text("Body_500_bold", style = OZTypography.BODY_500_BOLD)
        } // Closing Row

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text("Body_400", style = OZTypography.BODY_400)
            Text("Body_400_Medium", style = OZTypography.BODY_400_MEDIUM)
            Text("Body_400_bold", style = OZTypography.BODY_400_BOLD)
        } // Closing Row

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text("Body_300", style = OZTypography.BODY_300)
            Text("Body_300_Medium", style = OZTypography.BODY_300_MEDIUM)
            Text("Body_300_bold", style = OZTypography.BODY_300_BOLD)
        } // Closing Row

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text("Body_200", style = OZTypography.BODY_200)
            Text("Body_200_Medium", style = OZTypography.BODY_200_MEDIUM)
            Text("Body_200_bold", style = OZTypography.BODY_200_BOLD)
        } // Closing Row

        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text("Body_100", style = OZTypography.BODY_100)
            Text("Body_100_Medium", style = OZTypography.BODY_100_MEDIUM)
            Text("Body_100_bold", style = OZTypography.BODY_100_BOLD)
        } // Closing Row

        Spacer(modifier = Modifier.height(20.dp))
        // The spacer above gives the captions the same 52dp gap from the body rows.
        Text("Caption_300", style = OZTypography.CAPTION_300)
        Text("Caption_200", style = OZTypography.CAPTION_200)
        Text("Caption_100", style = OZTypography.CAPTION_100)
    }
}
