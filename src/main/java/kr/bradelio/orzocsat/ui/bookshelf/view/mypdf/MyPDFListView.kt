/*
 * Draws a user's PDFs as a grid split into sections, with a top bar above it. The caller passes a
 * flat list of section titles and items in display order. BookshelfMyPDFListView walks that list
 * once. It pads each unfinished row before a title so every section starts on a fresh row.
 * rememberBookshelfMyPDFState builds the state holder that the view reads for selection and delete
 * mode, and that the view calls for menu actions. The caller supplies deleteMode and
 * deleteCandidateList, and the top bar shares them. The top bar's delete count is re-synced to the
 * list size on every composition.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.ui.bookshelf.view.BookshelfMyPDFItemView
import kr.bradelio.orzocsat.ui.bookshelf.view.MyPDFDropMenuOption
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.MyPDFItemState
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun BookshelfMyPDFListView(
    myPDFItemList: List<MyPDFItemState>,
    myPDFListViewState: BookshelfMyPDFListViewState,
    addExplanationOptionClick: (UserMyPDFMaterial) -> Unit
) {

    val scaffoldState = rememberScaffoldState()
    val lazyGridState = rememberLazyGridState()

    // Remembering only supplies the starting value; the assignment below overwrites it on every
    // composition, so the column count always follows the current configuration.
    val gridMaxCount = remember {
        mutableStateOf(2)
    }


    // orientation 확인 후 포트레이트 일 때는 2개씩, 랜드스케이프 일 때는 3개씩 그리드 아이템을 표시
    val localConfig = LocalConfiguration.current
    // Orientation comes from comparing the width and height in dp, so a square screen counts as
    // portrait and gets 2 columns.
    val isLandscape = localConfig.screenWidthDp > localConfig.screenHeightDp

    gridMaxCount.value = if (isLandscape) {
        3
    } else {
        2
    }

    // Only ADD_EXPLANATION goes back to the caller. Name change, section change and delete go to
    // the list state holder, and any other option does nothing.
    val dropMenuOptionFunction: (MyPDFDropMenuOption, UserMyPDFMaterial) -> Unit =
        { mode, userMyPDF ->
            when (mode) {
                MyPDFDropMenuOption.ADD_EXPLANATION -> {
                    addExplanationOptionClick(userMyPDF)
                }

                MyPDFDropMenuOption.NAME_CHANGE -> {
                    myPDFListViewState.startNameChange(userMyPDF)
                }

                MyPDFDropMenuOption.SECTION_CHANGE -> {
                    myPDFListViewState.startItemSectionChange(userMyPDF)
                }

                MyPDFDropMenuOption.DELETE -> {
                    myPDFListViewState.deleteItem(userMyPDF)
                }

                else -> {}
            }
        }

    Scaffold(
        modifier = Modifier
            .fillMaxSize(),
        scaffoldState = scaffoldState,
        topBar = {
            MyPDFListTopBar(
                myPdfListTopState = myPDFListViewState.topBarState
            )
        },
        backgroundColor = colorResource(
            id = R.color.gray_10
        ),
        content = {
            LazyVerticalGrid(
                columns = GridCells.Fixed(gridMaxCount.value),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                state = lazyGridState
            ) {
                // Counts the grid cells used since the last section title, so the padding step
                // knows how full the current row is.
                var currentGridCount = 0
                for (listItem in myPDFItemList) {
                    when (listItem) {
                        is MyPDFItemState.SectionTitle -> {
                            // 새 섹션 시작 전에 마지막 줄의 남은 칸을 빈 아이템으로 채움
                            if (currentGridCount % gridMaxCount.value > 0) {
                                // With 3 columns and 5 items in the previous section, 5 % 3 = 2,
                                // so one zero-height spacer fills the row. Without it, the title's
                                // maxCurrentLineSpan would cover only the one cell left on that
                                // row, not a whole row.
                                items(gridMaxCount.value - (currentGridCount % gridMaxCount.value)) {
                                    Spacer(
                                        modifier = Modifier
                                            .heightIn(min = 0.dp, max = 0.dp)
                                    )
                                }
                            }

                            // After the padding, the title begins at the start of a row, so
                            // maxCurrentLineSpan equals the full column count.
                            item(
                                span = {
                                    GridItemSpan(maxCurrentLineSpan)
                                }
                            ) {
                                MyPDFSectionTitle(
                                    name = listItem.name,
                                    section = listItem.section
                                )
                            }

                            // Resets the count so the next section's padding is worked out from
                            // its own items only.
                            currentGridCount = 0
                        }

                        is MyPDFItemState.MyPDFItem -> {
                            // The grid cell is created even when userMyPDFMaterial is null; the
                            // count below still rises, so the count stays in step with the real
                            // cells.
                            item {
                                listItem.userMyPDFMaterial?.let { userMyPDF ->
                                    BookshelfMyPDFItemView(
                                        userMaterial = userMyPDF,
                                        multiSelectMode = myPDFListViewState.topBarState.deleteMode.value,
                                        isSelected = myPDFListViewState.isSelected(userMyPDF),
                                        onClick = {
                                            myPDFListViewState.itemClick(userMyPDF)
                                        },
                                        moreButtonAction = dropMenuOptionFunction
                                    )
                                }
                            }
                            currentGridCount += 1
                        }

                        else -> {}
                    }

                }
            }
        }
    )
}

/**
 * The state holder is remembered with no keys, so it keeps the first topBarState,
 * deleteCandidateList and contentAction it was given. Later arguments reach it only through the
 * top bar state and the shared mutable objects.
 */
@Composable
fun rememberBookshelfMyPDFState(
    deleteMode: MutableState<Boolean>,
    deleteCandidateList: SnapshotStateList<UserMyPDFMaterial>,
    topBarAddPDFAction: () -> Unit,
    topBarAction: (MyPDFListTopBarCommand, Boolean) -> Unit,
    contentAction: (MyPDFListCommandResponse) -> Unit
): BookshelfMyPDFListViewState {
    val topBarState = rememberMyPDFListTopBarState(
        deleteMode = deleteMode,
        action = topBarAction,
        addPDFAction = topBarAddPDFAction,
    )

    // Reading the list size during composition makes this function recompose when the candidate
    // list changes, which keeps the top bar count equal to the number of candidates.
    topBarState.deleteItemCount.value = deleteCandidateList.size

    return remember {
        BookshelfMyPDFListViewState(
            topBarState = topBarState,
            deleteCandidateList = deleteCandidateList,
            action = contentAction
        )
    }
}

/**
 * The top padding checks only for null, but the color also treats an empty string as missing. So
 * an empty section gets the 32dp padding together with the gray_60 color.
 */
@Composable
private fun MyPDFSectionTitle(
    name: String = "영역을 설정해 주세요.", section: String? = null
) {

    val topPadding = if (section == null) 24.dp else 32.dp

    Box(
        modifier = Modifier
            .padding(
                start = 8.dp,
                top = topPadding,
                end = 0.dp,
                bottom = 0.dp
            )
            .heightIn(min = 30.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = name,
            color = colorResource(id = if (section.isNullOrEmpty()) R.color.gray_60 else R.color.gray_100),
            style = ORZOTypography.HEADLINE_400
        )
    }
}
