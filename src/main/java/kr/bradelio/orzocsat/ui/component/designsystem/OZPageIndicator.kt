/*
 * Draws a row of circular dots that follows a PagerState: one dot per page, with the dot for the
 * current page in blue and the rest in gray. OZPageIndicator reads pageCount and currentPage from
 * the caller's state, so it recomposes as the pager moves. CircleIndicator draws each dot, and its
 * diameter and spacing come from OZPageIndicatorSize. The preview links one three-page pager to an
 * indicator in each of the three sizes.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R

/**
 * PageIndicator component Preview
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OZIndicatorPreview() {
    // Three pages, so each indicator below draws three dots with indexes 0 to 2.
    val pagerState = rememberPagerState(pageCount = { 3 })

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // All three indicators share pagerState, so swiping this pager moves the selected dot in every
        // size at once.
        HorizontalPager(state = pagerState, modifier = Modifier
            .width(300.dp)
            .height(100.dp)
            .background(colorResource(R.color.orzo_blue_40))) {
            // The pager passes the page index as it, so the pages read Page 0 to Page 2.
            Text(text = "Page $it")
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 페이저 스테이트를 지정해 페이지 인디케이터의 페이저 스테이트를 설정한다
        // 인디케이터 크기 S
        OZPageIndicator(
            pagerState = pagerState,
            size = OZPageIndicatorSize.S
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 인디케이터 크기 M
        OZPageIndicator(
            pagerState = pagerState,
            size = OZPageIndicatorSize.M
        )

        Spacer(modifier = Modifier.height(16.dp))

        // 인디케이터 크기 L
        OZPageIndicator(
            pagerState = pagerState,
            size = OZPageIndicatorSize.L
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * @param size 사이즈 디자인 사양, [OZPageIndicatorSize] 참고
 * @param pagerState 페이지 수와 현재 페이지를 읽어올 pagerState
 * @param modifier 필요한 modifier 추가해서 사용
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OZPageIndicator(
    modifier: Modifier = Modifier.wrapContentSize(),
    size: OZPageIndicatorSize,
    pagerState: PagerState
) {
    // With the default wrapContentSize the row is only as wide as its dots, and a wider modifier
    // leaves the dots centered.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // One dot per page, and only the dot whose index equals currentPage is selected; a
        // pageCount of 0 draws nothing.
        repeat(pagerState.pageCount) { iteration ->
            CircleIndicator(size, pagerState.currentPage == iteration)
        }
    }
}

/**
 * Padding of half the width on each side is applied before clip and background, so it stays
 * transparent: for M the 6dp dot sits in a 12dp slot, which leaves 6dp between neighbouring dots.
 * When the selection moves, the old and new dots animate their colors at the same time.
 */
@Composable
private fun CircleIndicator(size: OZPageIndicatorSize, isSelected: Boolean) {
    // 선택 여부에 따라 색상을 애니메이션으로 변경
    val color by animateColorAsState(
        targetValue = colorResource(
            id = if (isSelected) R.color.orzo_blue_60 else R.color.gray_40
        ),
        animationSpec = tween(),
        label = "IndicatorColor"
    )

    // 인디케이터 주변 패딩 설정
    val modifier = Modifier
        .padding(size.width / 2)
        .clip(CircleShape)
        .background(color)
        .size(size.width)

    Box(modifier = modifier)
}
