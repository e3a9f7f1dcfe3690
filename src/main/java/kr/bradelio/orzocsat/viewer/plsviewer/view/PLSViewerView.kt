/*
 * Renders the PLS viewer screen from the state flows of UserPLSViewerViewModel. A Loading or Error
 * viewer state replaces the whole screen. On Success a scaffold holds the top bar, the drawing
 * toolbar and a row with the textbook pager and, when shown, the explanation pager. Page indexes
 * flow both ways: the view model's current indexes scroll each pager through LaunchedEffect, and
 * each pager's page changes go back through onTextbookPageChanged and onExplanationPageChanged.
 * The top bar actions pick their buttons and PDF+ menu items from view model flags and leave
 * navigation to callbacks that use the navController.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toFile
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.textbooks.view.NavigationGridView
import kr.bradelio.orzocsat.ui.bookshelf.navigation.navigateToPDFExtensionLinkingStatusDialog
import kr.bradelio.orzocsat.ui.bookshelf.navigation.navigateToPDFExtensionOffsetDialog
import kr.bradelio.orzocsat.ui.bookshelf.navigation.navigateToPDFExtensionSearchDialog
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.premium.navigation.navigateToPurchaseDialog
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext
import kr.bradelio.orzocsat.viewer.component.ViewerTopBar
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingToolbar
import kr.bradelio.orzocsat.viewer.component.drawing.rememberHistoryTravelerState
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.PLSExplanationUiState
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.PLSViewerUiState
import kr.bradelio.orzocsat.viewer.plsviewer.viewmodel.UserPLSViewerViewModel

/**
 * The PLS viewer: the textbook PDF with handwriting, the explanation PDF beside it, the page
 * thumbnails, the page info with the PDF+ answers, and the PDF+ options.
 */
@Composable
internal fun PLSViewerView(
    navController: NavHostController,
    viewModel: UserPLSViewerViewModel = orzoHiltViewModel(),
) {
    // Each flow is collected only while the lifecycle is at least STARTED, and the by-delegates
    // make every read below recompose when its value changes.
    val viewerState by viewModel.plsViewerUiState.collectAsStateWithLifecycle()
    val pageState by viewModel.plsPageUiState.collectAsStateWithLifecycle()
    val explanationState by viewModel.plsExplanationUiState.collectAsStateWithLifecycle()
    val availablePageInfo by viewModel.availablePageInfo.collectAsStateWithLifecycle()
    val textbookPageIndex by viewModel.currentTextbookPageIndex.collectAsStateWithLifecycle()
    val explanationPageIndex by viewModel.currentExplanationPageIndex.collectAsStateWithLifecycle()
    val drawings by viewModel.drawings.collectAsStateWithLifecycle()
    // rememberSaveable keeps the top bar's expanded state across configuration changes; the
    // toolbar's button flips it.
    val isAppBarExpanded = rememberSaveable { mutableStateOf(true) }
    // Built from the current textbook page index and viewModel::updateDrawing; its addHistory is
    // handed to the textbook pager so drawing changes feed the toolbar's history.
    val historyTravelerState = rememberHistoryTravelerState(textbookPageIndex, viewModel::updateDrawing)
    // Neither remember has a key, so both flags are read from the navigation arguments once for
    // the life of this composition.
    val isExplanationLocked = remember { viewModel.args.viewerMode.isExplanationLocked() }
    // The safe cast gives null for every mode other than ORZOMaterial, and comparing with true
    // turns that null into false.
    val isExpiredUser = remember { (viewModel.args.viewerMode as? PLSViewerMode.ORZOMaterial)?.isExpired == true }

    // Binding to a local val lets each branch smart-cast the state, which the delegated property
    // alone would not allow.
    when (val state = viewerState) {
        // Loading shows only the indicator; an Error shows a dialog whose dismissal pops the
        // viewer off the back stack.
        PLSViewerUiState.Loading -> ORZOLoadingIndicator()
        is PLSViewerUiState.Error -> ORZOAlertDialog(
            title = state.error.localizedMessage,
            text = state.error.cause?.localizedMessage.orEmpty(),
            onDismiss = { navController.popBackStack() },
        )
        is PLSViewerUiState.Success -> Scaffold(
            topBar = {
                ViewerTopBar(
                    isExpanded = isAppBarExpanded.value,
                    onBack = { navController.popBackStack() },
                    title = {
                        Text(
                            text = state.userLearningSheet.textbook.shortTitle,
                            color = colorResource(R.color.gray_10),
                            style = ORZOTypography.BODY_500,
                        )
                    },
                    rightActions = {
                        PLSViewerTopBarActions(
                            viewModel = viewModel,
                            availablePDFExplanation = state.availablePDFExplanation,
                            availablePageInfo = availablePageInfo,
                            onExplanationClick = {
                                if (isExplanationLocked) {
                                    // A locked explanation sends the user to the purchase dialog
                                    // instead of opening the explanation pane.
                                    navController.navigateToPurchaseDialog(PresentContext.PLS_VIEWER)
                                } else {
                                    // The explanation pane below appears only while
                                    // isExplanationShowing is true and the explanation state is
                                    // Success.
                                    viewModel.onExplanationToggleButtonClicked()
                                }
                            },
                            onPDFExtensionItemClick = { item ->
                                val userPLSId = state.userLearningSheet.id
                                when (item) {
                                    // Linking a pack is a premium feature, as on the material's detail.
                                    PLSViewerTopBarDropDownItemType.MODIFY -> if (isExpiredUser) {
                                        // isExpiredUser is false for every mode other than
                                        // ORZOMaterial, so only expired ORZOMaterial users are
                                        // sent to the purchase dialog.
                                        navController.navigateToPurchaseDialog(PresentContext.PLS_VIEWER)
                                    } else {
                                        navController.navigateToPDFExtensionSearchDialog(userPLSId)
                                    }
                                    // The disconnection goes straight to the view model, with no
                                    // confirmation shown from here.
                                    PLSViewerTopBarDropDownItemType.DELETE -> viewModel.removePDFPlusConnection()
                                    // The link is read at click time; with no current PDF+ link
                                    // the click does nothing.
                                    PLSViewerTopBarDropDownItemType.PAGE_OFFSET -> viewModel.currentUserPDFExtension.value?.let {
                                        navController.navigateToPDFExtensionOffsetDialog(userPLSId, it.pdfExtensionId, it.userPDFExtensionId.id)
                                    }
                                    // This item replaces MODIFY while a link request is pending,
                                    // so it opens the status dialog instead of the search dialog.
                                    PLSViewerTopBarDropDownItemType.REQUEST_LINK ->
                                        navController.navigateToPDFExtensionLinkingStatusDialog(userPLSId, false)
                                    // These items are rendered with enabled false in the menu, and
                                    // here they do nothing either.
                                    PLSViewerTopBarDropDownItemType.DISABLE_DELETE, PLSViewerTopBarDropDownItemType.DISABLE_PAGE_OFFSET -> Unit
                                }
                            },
                        )
                    },
                )
            },
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // The toolbar sits above both pagers inside the scaffold padding and shares its
                // history state with the textbook pager.
                DrawingToolbar(
                    isAppBarExpanded = isAppBarExpanded.value,
                    collapseOrExpandAppBar = { isAppBarExpanded.value = !isAppBarExpanded.value },
                    historyTravelerState = historyTravelerState,
                )
                // The textbook box and the explanation pager each take weight 1f, so with the
                // explanation shown each gets half the width, and without it the textbook fills
                // the row.
                Row(modifier = Modifier.fillMaxSize()) {
                    // The uri is turned into a File only when fileUri changes; toFile accepts only
                    // a file-scheme uri.
                    val file = remember(state.fileUri) { state.fileUri.toFile() }
                    // rememberPagerState uses textbookPageIndex only when the pager state is first
                    // created, so later index changes reach the pager through the LaunchedEffect
                    // below.
                    PDFViewer(file = file) { renderer ->
                        val pagerState = rememberPagerState(initialPage = textbookPageIndex) { renderer.pageCount }
                        // The pager follows the page chosen elsewhere (navigator, resumed page).
                        LaunchedEffect(textbookPageIndex) {
                            // Skips the scroll when the pager already shows that page, as when the
                            // index changed because the user swiped; scrollToPage jumps without
                            // animation.
                            if (pagerState.currentPage != textbookPageIndex) pagerState.scrollToPage(textbookPageIndex)
                        }
                        Box(modifier = Modifier.weight(1f)) {
                            PDFPagerView(
                                modifier = Modifier.fillMaxSize(),
                                file = file,
                                renderer = renderer,
                                pagerState = pagerState,
                                drawings = drawings,
                                onPageChange = viewModel::onTextbookPageChanged,
                                addDrawingHistory = historyTravelerState::addHistory,
                            )
                            // The page info overlay is placed in the pager's Box at the top-end
                            // corner, so it covers the page instead of taking row width.
                            if (viewModel.isPageInfoShowing) {
                                val pageInfoModifier = Modifier.align(Alignment.TopEnd)
                                // Linked PDF+ content gets the page info view that can be moved
                                // through movePageInfo; otherwise the plain page info is shown.
                                if (viewModel.hasPDFExtensionContent()) {
                                    PDFExtensionPageInfoView(
                                        modifier = pageInfoModifier,
                                        plsPageUiState = pageState,
                                        onCloseClick = viewModel::togglePageInfo,
                                        movePageInfo = viewModel::movePageInfo,
                                    )
                                } else {
                                    PLSPageInfoView(
                                        modifier = pageInfoModifier,
                                        plsPageUiState = pageState,
                                        onCloseClick = viewModel::togglePageInfo,
                                    )
                                }
                            }
                        }
                    }
                    // Copied to a local val so the is-check below can smart-cast the delegated
                    // state to Success.
                    val explanation = explanationState
                    if (viewModel.isExplanationShowing && explanation is PLSExplanationUiState.Success) {
                        val explanationFile = remember(explanation.uri) { explanation.uri.toFile() }
                        // The explanation pager starts at the first page when explanationPageIndex
                        // is null.
                        PDFViewer(file = explanationFile) { renderer ->
                            val pagerState = rememberPagerState(initialPage = explanationPageIndex ?: 0) { renderer.pageCount }
                            LaunchedEffect(explanationPageIndex) {
                                // A null index leaves the pager where it is.
                                explanationPageIndex?.let { if (pagerState.currentPage != it) pagerState.scrollToPage(it) }
                            }
                            // Keyed on currentPage, so the first page and every later page change,
                            // including ones made by the scroll above, are reported back to the
                            // view model.
                            LaunchedEffect(pagerState.currentPage) {
                                viewModel.onExplanationPageChanged(pagerState.currentPage)
                            }
                            // No drawings or page callback are passed, so the explanation pager is
                            // read-only.
                            PDFPagerViewForRead(
                                modifier = Modifier.weight(1f),
                                file = explanationFile,
                                renderer = renderer,
                                pagerState = pagerState,
                            )
                        }
                    }
                }
            }
            // Emitted after the Column inside the scaffold content, so the navigator is drawn on
            // top of the viewer.
            if (viewModel.isNavigatorShowing) {
                // A new NavigatorGridState is built on each recomposition, but the two remembered
                // LazyGridStates inside it keep each grid's scroll position.
                NavigationGridView(
                    plsViewerUiState = state,
                    plsExplanationUiState = explanationState,
                    gridState = NavigatorGridState(rememberLazyGridState(), rememberLazyGridState()),
                    currentTextbookPageIndex = textbookPageIndex,
                    currentExplanationPageIndex = explanationPageIndex,
                    onCloseClick = viewModel::toggleNavigator,
                    onTextbookPageClick = viewModel::onNavigatorTextbookClicked,
                    onExplanationPageClick = viewModel::onNavigatorExplanationClicked,
                )
            }
        }
    }
}

/**
 * Emits the top bar's right-side actions: page info, navigator, explanation and, for PDF+ content,
 * an overflow menu; clicks that need navigation go to the callbacks from PLSViewerView.
 */
@Composable
private fun PLSViewerTopBarActions(
    viewModel: UserPLSViewerViewModel,
    availablePDFExplanation: Boolean,
    availablePageInfo: Boolean,
    onExplanationClick: () -> Unit,
    onPDFExtensionItemClick: (PLSViewerTopBarDropDownItemType) -> Unit,
) {
    // Plain remember, so the menu is closed again after a configuration change.
    val isMenuExpanded = remember { mutableStateOf(false) }
    val userPDFExtension by viewModel.currentUserPDFExtension.collectAsStateWithLifecycle()
    // Page info is offered only while the view model reports it available.
    if (availablePageInfo) {
        IconButton(onClick = viewModel::togglePageInfo) {
            Icon(imageVector = Icons.Default.Info, contentDescription = null)
        }
    }
    IconButton(onClick = viewModel::toggleNavigator) {
        Icon(imageVector = Icons.Default.List, contentDescription = null)
    }
    // The explanation button also appears for linked PDF+ content when the sheet has no PDF
    // explanation.
    if (availablePDFExplanation || viewModel.hasPDFExtensionContent()) {
        IconButton(onClick = onExplanationClick) {
            Text(
                text = stringResource(R.string.pls_viewer_navigator_tab_explanation),
                color = colorResource(R.color.gray_10),
                style = ORZOTypography.BODY_400,
            )
        }
    }
    // The PDF+ options of a user's PDF: a pending link request shows its status in place of
    // linking a pack, and disconnecting and the page offset need a linked pack.
    if (viewModel.isPDFExtensionContent()) {
        var isLinkRequested = false
        viewModel.checkPDFExtensionRequested { isLinkRequested = it }
        // There are always three entries: MODIFY or REQUEST_LINK, then DELETE and PAGE_OFFSET,
        // each of the last two swapped for its disabled form when there is no linked content or no
        // current PDF+ link.
        val items = listOf(
            if (isLinkRequested) PLSViewerTopBarDropDownItemType.REQUEST_LINK else PLSViewerTopBarDropDownItemType.MODIFY,
            if (viewModel.hasPDFExtensionContent()) PLSViewerTopBarDropDownItemType.DELETE else PLSViewerTopBarDropDownItemType.DISABLE_DELETE,
            if (userPDFExtension != null) PLSViewerTopBarDropDownItemType.PAGE_OFFSET else PLSViewerTopBarDropDownItemType.DISABLE_PAGE_OFFSET,
        )
        // The Box anchors the DropdownMenu to the overflow button.
        Box {
            IconButton(onClick = { isMenuExpanded.value = true }, modifier = Modifier.size(24.dp)) {
                Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            }
            // Tapping outside only closes the menu; choosing an item closes it before the item
            // goes to the callback.
            DropdownMenu(expanded = isMenuExpanded.value, onDismissRequest = { isMenuExpanded.value = false }) {
                items.forEach { item ->
                    DropdownMenuItem(
                        enabled = item != PLSViewerTopBarDropDownItemType.DISABLE_DELETE && item != PLSViewerTopBarDropDownItemType.DISABLE_PAGE_OFFSET,
                        onClick = {
                            isMenuExpanded.value = false
                            onPDFExtensionItemClick(item)
                        },
                    ) {
                        // Each item type supplies its own text and colour resources, so the
                        // disabled forms can look different.
                        Text(text = stringResource(item.textRes), color = colorResource(item.textColorRes))
                    }
                }
            }
        }
    }
}
