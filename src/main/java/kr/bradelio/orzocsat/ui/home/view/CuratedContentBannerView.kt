/*
 * Shows curated banners in a horizontally swiped pager, with a page counter laid over its
 * bottom-end corner. CuratedContentBannerView creates pager state sized from the banner list, and
 * each page turns the banner at its index into a BannerItemView whose click reports that same
 * banner. BannerItemView maps the banner's color type to background, text and keyword colors, then
 * colors the first occurrence of the highlighted keyword inside the title. PagerIndicator formats
 * the one-based current page against the page count.
 */
package kr.bradelio.orzocsat.ui.home.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Banner
import kr.bradelio.orzocsat.domain.model.CuratedBannerList
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun CuratedContentBannerView(
    curatedBannerList: CuratedBannerList,
    onClick: (Banner) -> Unit,
) {
    // The page count is a lambda, so the pager re-reads the list size each time it asks rather
    // than fixing it at creation.
    val pagerState = rememberPagerState(
        pageCount = { curatedBannerList.banners.size }
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.gray_10))
            .padding(vertical = 24.dp),
    ) {
        // The Box stacks its children, so the indicator declared after the pager draws on top of
        // it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            // PageSize.Fill gives every page the full pager width, so one banner shows at a time,
            // and the key lambda keys pages by their index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp)
                    .clip(RoundedCornerShape(4.dp)),
                contentPadding = PaddingValues(0.dp),
                pageSize = PageSize.Fill,
                key = { it }
            ) {
                // The pager only asks for indices below pageCount, which is the list size, so this
                // lookup stays in range.
                val banner = curatedBannerList.banners[it]

                BannerItemView(
                    title = banner.title,
                    subtitle = banner.subtitle,
                    type = banner.colorType,
                    highlightedKeyword = banner.highlightedKeyword,
                    imageURL = banner.imageURL,
                    onClick = { onClick(banner) },
                )
            }

            // Adding one turns the zero-based page into a one-based label, so the second of five
            // banners shows 2 and 5.
            PagerIndicator(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 32.dp, bottom = 8.dp),
                currentPage = pagerState.currentPage + 1,
                totalPage = pagerState.pageCount,
            )
        }
    }
}

@Composable
private fun BannerItemView(
    title: String,
    subtitle: String?,
    type: Banner.ColorType,
    highlightedKeyword: String?,
    imageURL: String?,
    onClick: () -> Unit,
) {
    // These when blocks cover every color type without an else, so a new type must be added to all
    // three.
    val backgroundColorRes = when (type) {
        Banner.ColorType.TYPE_1 -> R.color.banner_background_type_1
        Banner.ColorType.TYPE_2 -> R.color.banner_background_type_2
        Banner.ColorType.TYPE_3 -> R.color.banner_background_type_3
        Banner.ColorType.TYPE_4 -> R.color.banner_background_type_4
        Banner.ColorType.TYPE_5 -> R.color.banner_background_type_5
        Banner.ColorType.TYPE_6 -> R.color.banner_background_type_6
    }

    // Types 5 and 6 take the gray_10 text color, the rest take gray_90.
    val textColorRes = when (type) {
        Banner.ColorType.TYPE_1,
        Banner.ColorType.TYPE_2,
        Banner.ColorType.TYPE_3,
        Banner.ColorType.TYPE_4,
        -> R.color.gray_90

        Banner.ColorType.TYPE_5,
        Banner.ColorType.TYPE_6,
        -> R.color.gray_10
    }

    // For types 5 and 6 the keyword color equals the text color, so the keyword looks like the
    // rest of the title.
    val keywordColorRes = when (type) {
        Banner.ColorType.TYPE_1 -> R.color.orzo_blue_60
        Banner.ColorType.TYPE_2 -> R.color.sub_green
        Banner.ColorType.TYPE_3 -> R.color.sub_red
        Banner.ColorType.TYPE_4 -> R.color.orzo_blue_60
        Banner.ColorType.TYPE_5,
        Banner.ColorType.TYPE_6,
        -> R.color.gray_10
    }

    val textColor = colorResource(textColorRes)
    val keywordColor = colorResource(keywordColorRes)

    // Only the first match is colored, as indexOf finds the earliest one. For title "Summer deals
    // now" and keyword "deals", startIndex is 7 and endIndex is 12, giving "Summer " in text
    // color, "deals" in keyword color and " now" in text color.
    val annotatedTitle = buildAnnotatedString {
        if (highlightedKeyword == null) {
            withStyle(SpanStyle(color = textColor)) {
                append(title)
            }
            return@buildAnnotatedString
        }

        // Returning early here keeps indexOf from yielding -1, which would make substring(0, -1)
        // throw.
        if (!title.contains(highlightedKeyword)) {
            withStyle(SpanStyle(color = textColor)) {
                append(title)
            }
            return@buildAnnotatedString
        }

        val startIndex = title.indexOf(highlightedKeyword)
        val endIndex = startIndex + highlightedKeyword.length

        withStyle(SpanStyle(color = textColor)) {
            append(title.substring(0, startIndex))
        }

        withStyle(SpanStyle(color = keywordColor)) {
            append(highlightedKeyword)
        }

        // When the keyword ends the title, endIndex equals the length and nothing is appended
        // after it.
        if (endIndex < title.length) {
            withStyle(SpanStyle(color = textColor)) {
                append(title.substring(endIndex))
            }
        }
    }

    // The row has a fixed 80dp height and the whole of it is clickable, image area included.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .background(colorResource(backgroundColorRes))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column whatever width the image leaves.
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
                .padding(start = 24.dp, end = 16.dp),
        ) {
            // Every span in annotatedTitle sets its own color, so the gray_10 given here is
            // overridden wherever the title has text.
            Text(
                text = annotatedTitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = colorResource(R.color.gray_10),
                style = ORZOTypography.HEADLINE_400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 4.dp),
                    color = colorResource(R.color.gray_70),
                    style = ORZOTypography.BODY_400,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        val context = LocalContext.current
        // Coil loads the image asynchronously, and crossfade fades it in once it arrives.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(context)
                .data(imageURL)
                .crossfade(true)
                .build()
        )

        // The image is drawn in a 240 by 80dp box with 50dp of end padding, and Fit scales it to
        // fit inside that box while keeping its aspect ratio.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(end = 50.dp)
                .size(240.dp, 80.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

@Composable
private fun PagerIndicator(
    modifier: Modifier,
    currentPage: Int,
    totalPage: Int,
) {
    // A 38dp corner radius gives the label a pill shape on gray_100 at 40 percent alpha.
    Box(
        modifier = modifier
            .wrapContentSize()
            .background(
                color = colorResource(R.color.gray_100).copy(alpha = 0.4f),
                shape = RoundedCornerShape(38.dp)
            )
    ) {
        // The current and total pages are passed as the format arguments of format_page_position.
        Text(
            text = stringResource(R.string.format_page_position, currentPage, totalPage),
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = colorResource(R.color.gray_10),
            style = ORZOTypography.BODY_300,
        )
    }
}
