/*
 * Shows the explanation screen for a nullable explanation and picks the content view by the
 * explanation's subtype. The caller supplies every callback. Close and metadata taps are passed
 * straight through, while the page-saving callback reaches only the PDF viewer.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.ui.component.EmptyView
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton

// The explanation page: a column with a close button and metadata overlay,
// and the explanation content or an empty view below it.
@Composable
fun PageExplanationView(
    modifier: Modifier = Modifier,
    explanation: ExplanationForALSViewer?,
    saveLastShownExplanationPage: (Int) -> Unit,
    closeExplanation: () -> Unit,
    onTapMetaData: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks the close button and the metadata view in one header area, aligned to
        // opposite top corners. Because a Box draws later children on top, the metadata view is
        // drawn over the button if the two overlap.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            ORZOTextButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                size = ORZOButtonSize.S,
                appearance = ORZOButtonAppearance.Secondary,
                textRes = R.string.explanation_close_button_text,
                onClick = { closeExplanation() },
            )

            // The explanation is passed even when it is null, so this view must handle a missing
            // explanation itself. The arguments after the modifier are passed by position.
            ExplanationProblemMetadataView(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                explanation,
                onTapMetaData,
            )
        }

        // With the safe call and the comparison to true, both a null explanation and one whose
        // existExplanation is false fall through to the empty view.
        if (explanation?.existExplanation == true) {
            // Smart casts work here because explanation is a read-only parameter. Any other
            // subtype hits the else branch and shows nothing below the header, not the empty view.
            when (explanation) {
                is ExplanationForALSViewer.Image -> {
                    ExplanationImageView(explanation.imageURL)
                }

                is ExplanationForALSViewer.ImagePager -> {
                    ExplanationImagePagerView(explanations = explanation.explanations)
                }

                is ExplanationForALSViewer.PDF -> {
                    // This is the only branch that uses the saved page index and the save
                    // callback, so the viewer can reopen the PDF at the last shown page and record
                    // page changes.
                    ExplanationViewerView(
                        explanation.uri,
                        explanation.lastShownExplanationPageIndex,
                        saveLastShownPage = saveLastShownExplanationPage,
                    )
                }

                else -> Unit
            }
        } else {
            EmptyView(
                imageRes = R.drawable.oz_character_02,
                messageRes = R.string.explanation_empty_text,
            )
        }
    }
}
