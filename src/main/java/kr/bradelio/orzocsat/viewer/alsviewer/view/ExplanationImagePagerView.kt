/*
 * Shows a list of explanation images as a header row of square thumbnails above a full-width
 * horizontal pager with one page per image. The thumbnails and the pager share one pager state:
 * the pager's current page decides which thumbnail is raised above the others, and tapping a
 * thumbnail animates the pager to that index. Each image is loaded asynchronously from its
 * explanation's imageURL through Coil.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Problem
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun ExplanationImagePagerView(explanations: List<Problem.ExplanationImage>) {
    // The page count is a lambda over explanations.size, so an empty list gives zero pages and no
    // thumbnails, and the pager's indexes always stay within the list.
    val pagerState =
        rememberPagerState(pageCount = {
            explanations.size
        })
    // animateScrollToPage is a suspend call, so click handlers launch it in this composition-bound
    // scope, which is cancelled when the view leaves composition.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier =
            Modifier
                .fillMaxSize(),
    ) {
        // The title keeps its own width, and the thumbnail strip's weight(1f) gives it the rest of
        // the row.
        Row {
            Text(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .background(colorResource(id = R.color.gray_10))
                        .padding(12.dp),
                text = stringResource(id = R.string.explanation_image_pager_title),
                style = ORZOTypography.HEADLINE_400,
                color = colorResource(id = R.color.gray_100),
            )

            // Thumbnail strip; tapping a thumbnail moves the pager to that page
            LazyRow(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                contentPadding = PaddingValues(end = 8.dp),
                modifier =
                    Modifier
                        .weight(1f)
                        .wrapContentHeight()
                        .align(Alignment.CenterVertically),
            ) {
                // Modifier order matters here: the square is sized from the height constraint, the
                // border and click area cover the outer square, and the trailing 2dp padding
                // insets the image inside the border.
                itemsIndexed(explanations) { index, explanation ->
                    Image(
                        painter = rememberAsyncImagePainter(model = explanation.imageURL),
                        contentDescription = stringResource(id = R.string.explanation_image_content_des),
                        modifier =
                            Modifier
                                .wrapContentSize()
                                .aspectRatio(ratio = 1f, matchHeightConstraintsFirst = true)
                                .border(BorderStroke(1.5.dp, colorResource(id = R.color.gray_100)))
                                .zIndex(if (pagerState.currentPage == index) 1f else 0f)
                                .clickable {
                                    // Rapid taps each launch a separate animation in the same
                                    // scope, and the pager ends on the most recently requested
                                    // index.
                                    coroutineScope.launch {
                                        pagerState.animateScrollToPage(index)
                                    }
                                }
                                .padding(2.dp),
                    )
                }
            }
        }

        // The divider separates the header from the pager, which takes the remaining height
        // through weight(1f).
        ORZODivider()

        // The page index is used as the page key, and each page passes only that explanation's
        // imageURL to ExplanationImageView.
        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f),
            key = { it },
        ) { index ->
            ExplanationImageView(explanations[index].imageURL)
        }
    }
}
