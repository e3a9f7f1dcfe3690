/*
 * Shows a class's paged study materials with pull-to-refresh, and picks exactly one body: an
 * offline view, an error, an empty state, a no-search-result state, a skeleton, or the item grid.
 * The public ClassroomMaterialsList reads the paging load states and the network flag to choose
 * that body, and hands loaded data to the private grid overload. The grid turns each item into a
 * card through ClassroomMaterialItemView and NewClassroomMaterialItemView, and ClassMaterialTag
 * draws the tag chips on each card. One remembered refreshIndicatorState links the pull gesture,
 * the skeleton, grid scrolling and the indicator. A pull sets it to Refreshing, and the effect at
 * the end of the column puts it back to Default when the refresh finishes or fails.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.lazy.LazyListScope
import android.content.res.Configuration
import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.ui.classmain.viewmodel.RefreshIndicatorState
import kr.bradelio.orzocsat.ui.component.ClassOfflineView
import kr.bradelio.orzocsat.ui.component.placeholder
import kr.bradelio.orzocsat.ui.component.PullToRefreshIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIcon
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOIconSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.extension.asNumberFormat
import kr.bradelio.orzocsat.util.manager.NetworkStateManager

/**
 * Entry point for the list. isSearchingOrFiltering only decides which empty view appears.
 * classMaterialItems is read for its load states and item count, and is refreshed on pull.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClassroomMaterialsList(
    isSearchingOrFiltering: Boolean,
    classMaterialItems: LazyPagingItems<ClassMaterialItem>,
    onItemClick: (ClassMaterialItem) -> Unit,
) {
    // Lifecycle-aware collection of the shared network flag, so the body switches to the offline
    // view as soon as it turns false.
    val networkActivated by NetworkStateManager.networkActivated.collectAsStateWithLifecycle()

    // Remembered across recompositions and starts at Default. Only the pull callback sets
    // Refreshing, and only the load-state effect below sets Default again.
    var refreshIndicatorState by remember { mutableStateOf(RefreshIndicatorState.Default) }
    
    // 리스트가 비어있는지 확인
    var isEmpty by remember { mutableStateOf(false) }
    // Recomputed on every recomposition. It is true only if the source refresh is NotLoading,
    // appending has reached the end and no items exist. For example, a finished refresh that
    // returns zero items with no further pages gives true, but zero items while a next page may
    // still load gives false.
    isEmpty = classMaterialItems.loadState.source.refresh is LoadState.NotLoading &&
        classMaterialItems.loadState.append.endOfPaginationReached &&
        classMaterialItems.itemCount < 1

    // Passed to the pull state as refreshing, so the indicator stays in its refreshing position
    // until the load-state effect resets the state.
    val isRefreshing = refreshIndicatorState == RefreshIndicatorState.Refreshing
    // onRefresh sets Refreshing before calling refresh(), so showSkeleton is already false when
    // the refresh load state turns to Loading. The indicator, not the skeleton, then shows the
    // reload. The 100.dp threshold matches the refreshHeight of 100 given to the indicator.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = {
            refreshIndicatorState = RefreshIndicatorState.Refreshing
            classMaterialItems.refresh()
        },
        refreshThreshold = 100.dp,
    )
    
    // Uses the combined refresh state, so a failed refresh shows the error view even when items
    // from an earlier load exist.
    val showError = classMaterialItems.loadState.refresh is LoadState.Error
    val showEmptyAndNotSearching = isEmpty && !isSearchingOrFiltering
    val showEmptySearching = isEmpty && isSearchingOrFiltering
    // The skeleton shows only for loads not started by a pull, such as the first load. During a
    // pull refresh the state is Refreshing, so the old content stays on screen under the
    // indicator.
    val showSkeleton = classMaterialItems.loadState.refresh is LoadState.Loading && refreshIndicatorState == RefreshIndicatorState.Default
    val pullToRefreshProgress by derivedStateOf { pullRefreshState.progress }

    LaunchedEffect(pullToRefreshProgress) {
        snapshotFlow { pullToRefreshProgress }.collect {
            if (refreshIndicatorState == RefreshIndicatorState.Refreshing) return@collect
        }
    }
    
    // The pullRefresh modifier sits on the outer column, so pull gestures from any body below
    // (grid or scrollable LazyColumn) reach the same pull state.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Placed above the body in the column. It is driven by both the gesture progress and
        // refreshIndicatorState.
        PullToRefreshIndicator(
            pullRefreshState = pullRefreshState,
            indicatorState = refreshIndicatorState,
            maxHeight = 180,
            refreshHeight = 100,
            indicatorSize = 25.dp,
            strokeWidth = 4.dp,
        )

        // The first true branch wins, so the order sets priority. Offline beats error, error beats
        // both empty views, and both empty views beat the skeleton. For example, offline during a
        // failed refresh shows only ClassOfflineView.
        when {
            !networkActivated -> ClassOfflineView()

            // The error and empty views are wrapped in a scrollable LazyColumn. This lets a pull
            // gesture still reach pullRefresh when there is no data, so the user can retry.
            showError -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
            ) { errorMaterialsContent() }

            // Shown only when the list is empty and no search or filter is active.
            // showEmptySearching covers the case where one is active.
            showEmptyAndNotSearching -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
            ) { emptyMaterialsContent() }

            showEmptySearching -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
            ) { searchEmptyMaterialsContent() }

            // Reached only when none of the states above apply and a non-pull refresh is loading.
            showSkeleton -> SkeletonView()

            else -> {
                // Scrolling is turned off while a pull refresh runs, so the grid does not move
                // under the indicator until the state returns to Default.
                ClassroomMaterialsList(
                    onItemClick = onItemClick,
                    userScrollEnabled = refreshIndicatorState != RefreshIndicatorState.Refreshing,
                    classMaterialItems = classMaterialItems
                )
            }
        }

        // PULL TO REFRESH 상태 관리
        LaunchedEffect(classMaterialItems.loadState.refresh) {
            // Keyed on the refresh load state, so it runs again on each change. NotLoading and
            // Error both end the indicator. Loading is ignored so the indicator stays up for the
            // whole reload.
            when (classMaterialItems.loadState.refresh) {
                is LoadState.NotLoading, is LoadState.Error -> {
                    refreshIndicatorState = RefreshIndicatorState.Default
                }
                else -> { /* 다른 상태는 무시 */ }
            }
        }
    }
}

/**
 * Draws the loaded or placeholder paging items as a grid of material cards. It has no state of its
 * own except its scroll position.
 */
@Composable
private fun ClassroomMaterialsList(
    onItemClick: (ClassMaterialItem) -> Unit,
    userScrollEnabled: Boolean,
    classMaterialItems: LazyPagingItems<ClassMaterialItem>
) {
    // The grid scroll state is remembered here, so the position survives recompositions but is
    // lost if a different branch replaces the grid.
    val state = rememberLazyGridState()

    // Adaptive(410.dp) fits as many columns of at least 410dp as the width allows, with 16dp gaps.
    // For example, 900dp of space gives (900+16)/(410+16) = 2 columns, and 600dp gives 1. The 80dp
    // bottom padding lets the last row scroll clear of the bottom edge.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(410.dp),
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, end = 24.dp),
        state = state,
        contentPadding = PaddingValues(top = 8.dp, bottom = 80.dp),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        userScrollEnabled = userScrollEnabled
    ) {
        // Keys come from materialId through itemKey, which keeps a card's state attached to its
        // material across refreshes. Lazy layouts require unique keys, so two loaded items with
        // the same materialId would fail.
        items(
            count = classMaterialItems.itemCount,
            key = classMaterialItems.itemKey { it.materialId },
            itemContent = { index ->
                val item = classMaterialItems[index]

                if (item == null) {
                    // A null item is a paging placeholder not yet loaded. Reading it by index also
                    // tells paging which position is being viewed. The bare SkeletonItem holds its
                    // place until data arrives.
                    SkeletonItem()
                    return@items
                }

                ClassroomMaterialItemView(
                    item = item,
                    onClick = { onItemClick(item) }
                )
            }
        )
    }
}

/**
 * Chooses the skeleton layout from the current configuration orientation. Any other orientation
 * value draws nothing.
 */
@Composable
fun SkeletonView() {
    val config = LocalConfiguration.current

    when (config.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> { PortraitSkeletonView() }
        Configuration.ORIENTATION_LANDSCAPE -> { LandscapeSkeletonView() }
        else -> Unit
    }
}

/**
 * Eight single-column skeleton cards. Height, border, corner radius and inner padding copy the
 * real card, so the swap to data does not shift the layout.
 */
@Composable
fun PortraitSkeletonView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, top = 8.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        repeat(8) {
            SkeletonItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(136.dp)
                    .border(
                        width = 1.dp,
                        color = colorResource(R.color.gray_30),
                        shape = RoundedCornerShape(10.dp)
                    )
                    .padding(start = 24.dp, top = 18.dp, end = 20.dp, bottom = 16.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Five rows of two skeleton cards, so ten in total. weight(1f) splits the row width equally after
 * the 16dp gap between them.
 */
@Composable
fun LandscapeSkeletonView() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, top = 8.dp, end = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        repeat(5) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                SkeletonItem(
                    modifier = Modifier
                        .weight(1f)
                        .height(136.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.gray_30),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(start = 24.dp, top = 18.dp, end = 20.dp, bottom = 16.dp)
                )

                Spacer(modifier = Modifier.width(16.dp))

                SkeletonItem(
                    modifier = Modifier
                        .weight(1f)
                        .height(136.dp)
                        .border(
                            width = 1.dp,
                            color = colorResource(R.color.gray_30),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(start = 24.dp, top = 18.dp, end = 20.dp, bottom = 16.dp)
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Mirrors the content layout of a real card: a 75x100dp thumbnail block, a 20dp gap, then a column
 * with two text bars and a short bottom bar. The caller's modifier supplies any card frame. The
 * grid passes none, so grid placeholders draw without a border.
 */
@Composable
fun SkeletonItem(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(75.dp, 100.dp)
                .background(
                    color = colorResource(R.color.gray_30),
                    shape = RoundedCornerShape(4.dp)
                )
                .placeholder()
        )

        Spacer(modifier = Modifier.width(20.dp))

        // weight(1f) gives the bars the width left after the thumbnail. fillMaxHeight with
        // SpaceBetween pushes the last bar to the bottom of the item.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(color = colorResource(R.color.gray_30), shape = RoundedCornerShape(4.dp))
                    .placeholder()
            )

            Spacer(modifier = Modifier.height(8.dp))

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .background(color = colorResource(R.color.gray_30), shape = RoundedCornerShape(4.dp))
                    .placeholder()
            )

            Spacer(modifier = Modifier.height(32.dp))

            // Right-aligned to match the price or status text at the bottom right of a real card.
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .width(100.dp)
                    .height(24.dp)
                    .background(color = colorResource(R.color.gray_30), shape = RoundedCornerShape(4.dp))
                    .placeholder()
            )
        }
    }
}

/**
 * Maps a ClassMaterialItem onto the card's parameters. A null thumbnailURL becomes an empty
 * string, which the card treats as no image.
 */
@Composable
internal fun ClassroomMaterialItemView(
    item: ClassMaterialItem,
    onClick: () -> Unit
) {
    NewClassroomMaterialItemView(
        title = item.title,
        thumbnailUrl = item.thumbnailURL ?: "",
        leftTime = item.leftTime,
        examTime = item.examTime,
        status = item.status,
        tags = item.tags,
        onClick = onClick
    )
}

/**
 * A fixed 136dp card: thumbnail on the left, and on the right a column split into a top block
 * (title and tags) and a bottom row (time left and status). Taps go through clickSafe to onClick.
 */
@Composable
private fun NewClassroomMaterialItemView(
    title: String,
    thumbnailUrl: String,
    leftTime: LeftTime,
    examTime: Int?,
    status: ClassMaterialItem.Status,
    tags: List<MaterialTag>?,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(136.dp)
            .border(width = 0.5.dp, color = colorResource(id = R.color.gray_30), shape = RoundedCornerShape(10.dp))
            .padding(start = 24.dp, top = 18.dp, end = 20.dp, bottom = 16.dp)
            .clickSafe {
                onClick()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // takeIf turns an empty URL into null data, and Coil shows the fallback drawable for null
        // data. The decode width is capped at 200px with the height undefined, so it follows the
        // image's aspect ratio, and FillBounds then stretches the result to 75x100dp.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .fallback(R.drawable.img_thumnail_empty)
                .data(thumbnailUrl.takeIf { it.isNotEmpty() })
                .size(Size(200, Dimension.Undefined))
                .crossfade(true)
                .scale(Scale.FILL)
                .build(),
            modifier = Modifier
                .size(75.dp, 100.dp)
                .border(1.dp, colorResource(R.color.gray_20), RectangleShape)
                .background(color = colorResource(R.color.gray_30), shape = RectangleShape),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )

        Spacer(modifier = Modifier.width(20.dp))

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // 상단. 제목 및 태그
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 제목
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title is limited to two lines with an ellipsis, so long titles cannot
                    // push the bottom row out of the fixed card height.
                    Text(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        text = title,
                        color = colorResource(id = R.color.gray_100),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = OZTypography.HEADLINE_100_MEDIUM
                    )
                }

                // 태그 있을경우만 뷰 표시
                if (tags != null) {
                    // A null tag list hides the whole row, including the exam-time chip. An empty
                    // but non-null list still adds the spacer and shows only the exam-time chip,
                    // if examTime is set.
                    Spacer(modifier = Modifier.height(8.dp))

                    Row(
                        modifier = Modifier.wrapContentSize(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // 모의고사일 경우 소요시간 표시
                        if (examTime != null) {
                            // The exam-time chip uses the blue color set instead of
                            // ClassMaterialTag's gray defaults. Its text comes from a format
                            // string that takes examTime.
                            ClassMaterialTag(
                                tagName = stringResource(R.string.class_main_material_test_examTime, examTime),
                                textColorRes = R.color.orzo_blue_70,
                                borderColorRes = R.color.orzo_blue_40,
                                backgroundColorRes = R.color.orzo_blue_20
                            )
                        }

                        tags.forEach {
                            ClassMaterialTag(tagName = it.name)
                        }
                    }
                }
            }

            // 하단
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Within3Days is red and MoreThen3Days is gray. Any other LeftTime subtype gets
                // white for both the clock icon and its text.
                val leftTimeColorRes = when (leftTime) {
                    is LeftTime.Within3Days -> R.color.sub_red
                    is LeftTime.MoreThen3Days -> R.color.gray_60
                    else -> R.color.white
                }

                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ORZOIcon(
                        iconRes = R.drawable.oz_time_filled,
                        size = ORZOIconSize.SIZE_12,
                        iconTintColorRes = leftTimeColorRes
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    // The label text is the LeftTime's own str, and it is tinted with the same
                    // color as the icon.
                    Text(
                        text = leftTime.str,
                        color = colorResource(id = leftTimeColorRes),
                        style = OZTypography.BODY_100_MEDIUM
                    )
                }

                // The bottom-right text depends on the status subtype. Product shows a formatted
                // price, Idle shows a fixed label, InProgress shows the current round plus a
                // label, and Done shows the last round plus the score. Any other subtype shows
                // nothing.
                when (status) {
                    is ClassMaterialItem.Status.Product -> {
                        // price goes through asNumberFormat and is then inserted into the
                        // format_won string.
                        Text(
                            modifier = Modifier.wrapContentSize(),
                            text = stringResource(R.string.format_won, status.price.asNumberFormat()),
                            color = colorResource(id = R.color.gray_90),
                            style = OZTypography.BODY_200_BOLD
                        )
                    }

                    is ClassMaterialItem.Status.Idle -> {
                        Text(
                            modifier = Modifier.wrapContentSize(),
                            text = stringResource(R.string.class_main_user_material_idle),
                            color = colorResource(id = R.color.gray_70),
                            style = OZTypography.BODY_200_BOLD
                        )
                    }

                    is ClassMaterialItem.Status.InProgress -> {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Shows currentProgressNumber through the same format_apply_count
                            // string that Done uses for lastStudiedRound.
                            Text(
                                text = stringResource(R.string.format_apply_count, status.currentProgressNumber),
                                color = colorResource(R.color.gray_70),
                                style = OZTypography.BODY_200_BOLD
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                modifier = Modifier.wrapContentSize(),
                                text = stringResource(R.string.class_main_user_material_in_progress),
                                color = colorResource(id = R.color.orzo_blue_70),
                                style = OZTypography.BODY_200_BOLD
                            )
                        }
                    }

                    is ClassMaterialItem.Status.Done -> {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // For Done, the count shows lastStudiedRound rather than a progress
                            // number, followed by the score in blue.
                            Text(
                                text = stringResource(R.string.format_apply_count, status.lastStudiedRound),
                                color = colorResource(R.color.gray_70),
                                style = OZTypography.BODY_200_BOLD
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                text = stringResource(R.string.format_score, status.score),
                                color = colorResource(R.color.orzo_blue_70),
                                style = OZTypography.BODY_200_BOLD
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * A rounded chip drawn from three color resources, defaulting to grays. Width is capped at 164dp
 * and the text is kept to one line with an ellipsis, so a long tag name is cut off instead of
 * wrapping.
 */
@Composable
fun ClassMaterialTag(
    modifier: Modifier = Modifier,
    tagName: String,
    @ColorRes textColorRes: Int = R.color.gray_80,
    @ColorRes borderColorRes: Int = R.color.gray_40,
    @ColorRes backgroundColorRes: Int = R.color.gray_20
) {
    // The background and border are applied before the padding, so both surround the padded text.
    // The 7dp corner radius is the same for fill and border.
    Box(
        modifier = modifier
            .widthIn(max = 164.dp)
            .wrapContentHeight()
            .background(colorResource(backgroundColorRes), RoundedCornerShape(7.dp))
            .border(
                width = 0.5.dp,
                color = colorResource(borderColorRes),
                shape = RoundedCornerShape(7.dp)
            )
            .padding(start = 7.dp, top = 3.dp, end = 7.dp, bottom = 3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = tagName,
            color = colorResource(textColorRes),
            style = OZTypography.BODY_100,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A centered full-size column with a character image, a 24dp gap, and an error message from
 * resources.
 */
@Composable
fun ErrorView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.oz_character_04_2),
            contentDescription = "error",
            modifier = Modifier.size(160.dp)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.class_main_list_error),
            modifier = Modifier,
            color = colorResource(id = R.color.gray_70),
            style = ORZOTypography.BODY_400,
            textAlign = TextAlign.Center
        )
    }
}

/** The error, empty and no-search-result items of the materials list. */
private fun LazyListScope.errorMaterialsContent() = ErrorMaterialsSection(this)

/**
 * Like errorMaterialsContent, each helper passes its LazyListScope receiver on unchanged. The
 * matching LazyColumn branches in ClassroomMaterialsList call them from their content lambdas.
 */
private fun LazyListScope.emptyMaterialsContent() = EmptyMaterialsSection(this)

private fun LazyListScope.searchEmptyMaterialsContent() = NoSearchResultMaterialsSection(this)
