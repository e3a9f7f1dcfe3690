/*
 * Builds the material explorer screen: a 240 dp filter panel on the left, a 1 dp divider, and a
 * paged grid of materials filling the rest. MaterialExplorerView is the only function that reads
 * the view model. It collects the view model's flows into state and passes plain values and method
 * references down, so the functions below it only receive data and callbacks. Tab changes, filter
 * chips, accordion taps, school selection and new-material requests go back up through those
 * callbacks. The error dialog, the school search dialog, two kinds of snackbar and a full-screen
 * loading overlay are each shown from flags read off the view model.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.Dispatchers
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.component.FilledButton
import kr.bradelio.orzocsat.ui.component.FilterItem
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.MaterialItemView
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOBlueFilledButton
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.ORZOSwitch
import kr.bradelio.orzocsat.ui.component.RoundedTextField
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOFilterButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.OZTextButtonSize
import kr.bradelio.orzocsat.ui.component.placeholder
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.navigateToMaterialDetail
import kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialExplorerViewModel
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

/**
 * Connects the view model to the stateless tree below it. initType reaches the view model only
 * through the launched effect. If the argument changes while this composable stays in the
 * composition, the tab does not switch.
 */
@Composable
fun MaterialExplorerView(
    navController: NavHostController,
    initType: MaterialExplorerType,
    scaffoldState: ScaffoldState,
    model: MaterialExplorerViewModel = orzoHiltViewModel()
) {

    // The effect is keyed on Unit, so it runs once each time the screen enters the composition,
    // not on every recomposition. The tab is set from initType first. If gridTypeToMove is already
    // non-null at that moment, dismissSnackbar is called.
    LaunchedEffect(Unit) {
        model.changeTab(initType)
        if (model.gridTypeToMove != null) {
            model.dismissSnackbar()
        }
    }

    // Only keeps the user data flow collected while the screen is resumed; the value itself is not read here.
    model.userData.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED)
    // This value becomes MaterialExplorer's showSnackBar argument. It is passed by position,
    // between addUserMaterial and dismissErrorDialog.
    val isCompleteRequestNewMaterial by
        model.isCompleteRequestNewMaterial.collectAsStateWithLifecycle()
    val isLoading by model.isLoading.collectAsStateWithLifecycle()
    val isMySchoolSwitchChecked by
        model.isMySchoolSwitchChecked.collectAsStateWithLifecycle()
    // The selected type decides two things: which tab button is highlighted, and whether the
    // school filter block is composed.
    val materialExplorerType by model.materialExplorerType.collectAsStateWithLifecycle()
    // Null means the filter metadata has not arrived yet. In that case MaterialExplorerFilterPage
    // shows a spinner where the groups would be.
    val showingFilters by model.showingFilters.collectAsStateWithLifecycle()
    // Null gives an outlined button with the default label. A non-null value gives a primary
    // button showing that school's name.
    val selectedSchoolFilter by model.selectedSchoolFilter.collectAsStateWithLifecycle()
    val showSearchSchoolDialog by model.showSearchSchoolDialog.collectAsStateWithLifecycle()
    val searchSchoolText by model.searchSchoolText.collectAsStateWithLifecycle()
    val searchSchoolUiState by model.searchSchoolUiState.collectAsStateWithLifecycle()
    // While gridTypeToMove is non-null, SnackbarAfterCreatingUserMaterial stays composed. Its
    // effect is keyed on Unit, so the snackbar is shown once per entry into the composition. The
    // material type decides which bookshelf the snackbar's action opens.
    model.gridTypeToMove?.let { gridTypeToMove ->
        SnackbarAfterCreatingUserMaterial(
            scaffoldState,
            navController,
            gridTypeToMove,
            model::dismissSnackbar
        )
    }

    // The dialog exists only while the flag is true. Its callbacks update the search text, pick a
    // school, or clear the school filter, and all of them go straight to the view model.
    if (showSearchSchoolDialog) {
        MaterialExplorerSearchSchoolDialog(
            searchText = searchSchoolText,
            searchSchoolUiState = searchSchoolUiState,
            onSearchTextChange = model::updateSearchSchoolText,
            onDismiss = model::dismissSearchSchoolDialog,
            selectSchool = model::selectSchoolFromSearchDialog,
            clearSchoolFilter = model::removeSelectedSchool,
        )
    }

    // Dispatchers.IO is given as the paging collection context. For showMaterialDetail, the tapped
    // material is stored in the view model before navigating. The route itself carries only
    // materialId.
    MaterialExplorer(
        state = scaffoldState,
        isLoading = isLoading,
        errorMessage = model.errorMessage,
        selectedMaterialExplorerType = materialExplorerType,
        filters = showingFilters,
        lazyMaterials = model.materials.collectAsLazyPagingItems(context = Dispatchers.IO),
        isMySchoolSwitchChecked = isMySchoolSwitchChecked,
        selectedSchoolFilter = selectedSchoolFilter,
        toggleMySchoolFilter = model::toggleMySchoolFilter,
        toggleFilter = model::toggleFilter,
        addUserMaterial = model::addMaterial,
        isCompleteRequestNewMaterial,
        dismissErrorDialog = model::dismissErrorDialog,
        dismissSnackbar = model::dismissSnackbar,
        requestNewMaterial = model::requestNewMaterial,
        tapAccordion = model::toggleAccordion,
        showMaterialDetail = {
            model.setMaterialDetail(it)
            navController.navigateToMaterialDetail(it.materialId)
        },
        changeMaterialExplorerType = model::changeTab,
        showSearchSchoolDialog = model::showSearchSchoolDialog
    )
    LifecycleEffect(
        LocalLifecycleOwner.current,
        onStart = { model.viewDidAppear() }
    )

}

/**
 * Stateless body of the screen. It draws the error dialog and the request snackbar, then the
 * two-pane layout, and last the loading overlay. Because the overlay is composed after the Row, it
 * sits on top of everything else.
 */
@Composable
private fun MaterialExplorer(
    state: ScaffoldState,
    isLoading: Boolean,
    errorMessage: Pair<String?, String?>?,
    selectedMaterialExplorerType: MaterialExplorerType,
    filters: List<MaterialExplorerFilterMetadata.FilterGroup>?,
    lazyMaterials: LazyPagingItems<ORZOMaterial>,
    isMySchoolSwitchChecked: Boolean,
    selectedSchoolFilter: String?,
    toggleMySchoolFilter: (Boolean) -> Unit,
    toggleFilter: (key: String, value: String, titleName: String) -> Unit,
    addUserMaterial: (material: ORZOMaterial) -> Unit,
    showSnackBar: Boolean,
    dismissErrorDialog: () -> Unit,
    dismissSnackbar: () -> Unit,
    requestNewMaterial: (message: String) -> Unit,
    tapAccordion: (isAdded: Boolean, accordionTitle: String) -> Unit,
    showMaterialDetail: (material: ORZOMaterial) -> Unit,
    changeMaterialExplorerType: (event: MaterialExplorerType) -> Unit,
    showSearchSchoolDialog: () -> Unit
) {
    val context = LocalContext.current

    // errorMessage is a title/body pair, and the dialog shows whenever the pair itself is
    // non-null. The title may be null. A null body is shown as an empty string, e.g. Pair("Error",
    // null) gives a dialog with the title "Error" and no text. Only dismissErrorDialog closes it
    // from here.
    if (errorMessage != null) {
        ORZOAlertDialog(
            title = errorMessage.first,
            text = errorMessage.second.orEmpty(),
            onDismiss = dismissErrorDialog
        )
    }

    // The Unit-keyed effect sits inside the if, so it starts when showSnackBar turns true. If
    // showSnackBar turns false first, the effect leaves the composition and its coroutine is
    // cancelled. Each false-to-true change therefore shows the snackbar once.
    if (showSnackBar) {
        LaunchedEffect(Unit) {
            // showSnackbar suspends until the snackbar goes away. No actionLabel is passed, so
            // there is no action button to tap. Only a Dismissed result calls dismissSnackbar.
            when (state.snackbarHostState.showSnackbar(
                context.resources.getString(R.string.material_explorer_request_new_material_snackbar),
                duration = SnackbarDuration.Short
            )) {
                SnackbarResult.ActionPerformed -> {}
                SnackbarResult.Dismissed -> dismissSnackbar.invoke()
            }
        }
    }

    // The grid's Box uses fillMaxSize, but it is measured last in the Row. It therefore gets only
    // the width left after the 240 dp panel and the 1 dp divider.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        MaterialExplorerFilterView(
            modifier = Modifier
                .width(240.dp)
                .fillMaxHeight(),
            filters = filters,
            selectedMaterialExplorerType = selectedMaterialExplorerType,
            isMySchoolSwitchChecked = isMySchoolSwitchChecked,
            selectedSchoolFilter = selectedSchoolFilter,
            toggleMySchoolFilter = toggleMySchoolFilter,
            toggleFilter = toggleFilter,
            tapAccordion = tapAccordion,
            changeMaterialExplorerType = changeMaterialExplorerType,
            showSearchSchoolDialog = showSearchSchoolDialog
        )
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = colorResource(R.color.gray_30)
        )
        MaterialExplorerGridView(lazyMaterials, addUserMaterial, requestNewMaterial, showMaterialDetail)
    }

    // This is drawn after the Row, so the overlay covers both the filter panel and the grid.
    if (isLoading) {
        // Swallows clicks so the content below can't be used while loading
        ORZOLoadingIndicator(Modifier.fillMaxSize().clickSafe{})
    }
}

/**
 * Left panel layout. The title, tab buttons and optional school block stay fixed at the top.
 * MaterialExplorerFilterPage fills the remaining height and scrolls on its own.
 */
@Composable
private fun MaterialExplorerFilterView(
    modifier: Modifier,                                                                                     // Screen modifier
    filters : List<MaterialExplorerFilterMetadata.FilterGroup>?,                                            // Filter metadata
    selectedMaterialExplorerType: MaterialExplorerType,                                                     // Currently Selected Material Explorer Type
    isMySchoolSwitchChecked: Boolean,                                                                       // Is My School Switch Checked
    selectedSchoolFilter: String?,                                                                          // Selected School Filter
    toggleMySchoolFilter: (Boolean) -> Unit,                                                                // Toggle My School Filter Switch
    toggleFilter: (String, String, String) -> Unit,                                                         // Toggle Filter
    tapAccordion : (Boolean, String) -> Unit,                                                               // Tap Accordion
    changeMaterialExplorerType: (MaterialExplorerType) -> Unit,                                             // Material Explorer Type Change
    showSearchSchoolDialog : () -> Unit,                                                                    // Show Search School Dialog
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.material_explorer_main_title),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 24.dp, top = 4.dp),
            style = ORZOTypography.HEADLINE_800
        )

        Spacer(modifier = Modifier.height(16.dp))

        MaterialExplorerFilterTab(
            selectedMaterialExplorerType = selectedMaterialExplorerType,
            changeMaterialExplorerType = changeMaterialExplorerType
        )

        // The school block is composed only on the SCHOOL_EXAM_PAPER tab. Switching to another tab
        // removes it from the composition.
        if (selectedMaterialExplorerType == MaterialExplorerType.SCHOOL_EXAM_PAPER) {
            MaterialExplorerSchoolFilterView(
                isMySchoolSwitchChecked = isMySchoolSwitchChecked,
                selectedSchoolFilter = selectedSchoolFilter,
                toggleMySchoolFilter = toggleMySchoolFilter,
                showSearchSchoolDialog = showSearchSchoolDialog
            )
        }

        MaterialExplorerFilterPage(
            filterGroup = filters,
            toggleFilter = toggleFilter,
            tapAccordion = tapAccordion
        )
    }

}

/**
 * Material Explorer Tab Menu
 */
@Composable
private fun MaterialExplorerFilterTab(                                                                          // Material Explorer Tab
    selectedMaterialExplorerType: MaterialExplorerType,                                                         // Currently Selected Material Explorer Type
    changeMaterialExplorerType: (MaterialExplorerType) -> Unit                                                  // Material Explorer Type Change
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Buttons follow the order of availableTypes. A button counts as selected when the
        // selected type's pageIndex equals its position in that list, so pageIndex must match this
        // order. For example, a type with pageIndex 1 highlights the second button.
        MaterialExplorerType.availableTypes.forEachIndexed { index, tab ->
            val isSelected = selectedMaterialExplorerType.pageIndex == index

            // Material Explorer Type Config Button
            val typeBtnAppearance =
                if(isSelected) ORZOFilterButtonAppearance.PrimaryIcon
                else ORZOFilterButtonAppearance.OutlinedIcon

            // Tapping the tab that is already selected still calls changeMaterialExplorerType with
            // that same type.
            ORZOFilterButton(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp, vertical = 8.dp),
            size = ORZOFilterButtonSize.L,
            appearance = typeBtnAppearance,
            paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
            text = stringResource(tab.titleRes),
            onClick = { changeMaterialExplorerType(tab) }
            )
        }
    }
}

/**
 * One accordion group of filter chips. isExpanded is remembered without a key, so openByDefault
 * only sets the starting state. Later changes to openByDefault neither open nor close the group.
 * The toggle flips the local state first and then reports the new value. tapAccordion therefore
 * receives true when the group has just opened.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MaterialExplorerFilterItemView(
    name: String,
    openByDefault: Boolean,
    selectedCount: Int,
    items: List<MaterialExplorerFilterMetadata.FilterItem>,
    toggleFilter: (String, String) -> Unit,
    tapAccordion: (Boolean) -> Unit,
) {
    var isExpanded by remember { mutableStateOf(openByDefault) }

    ExpandableFilterView(
        name = name,
        isExpanded = isExpanded,
        count = selectedCount,
        toggle = {
            isExpanded = !isExpanded
            tapAccordion(isExpanded)
        },
    ) {
        // Chips wrap onto new lines. With maxItemsInEachRow set to Int.MAX_VALUE, a row breaks
        // only when the width runs out, never because of an item count.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
            maxItemsInEachRow = Int.MAX_VALUE,
        ) {
            // A chip's selected look comes from item.isSelected in the metadata, not from local
            // state. A tap only reports the chip's code and name, so the chip changes only after
            // new filters arrive from the view model.
            items.forEach { item ->
                FilterItem(
                    isSelected = item.isSelected,
                    text = item.name,
                    onValueChange = { toggleFilter(item.code, item.name) },
                )
            }
        }
    }
}

/**
 * Adapts the group-level callbacks to per-group ones by adding the group's code. A chip tap
 * becomes toggleFilter(groupCode, itemCode, itemName). An accordion tap becomes
 * tapAccordion(isExpanded, groupCode).
 */
@Composable
private fun MaterialExplorerFilterPage(
    filterGroup: List<MaterialExplorerFilterMetadata.FilterGroup>?,
    toggleFilter: (String, String, String) -> Unit,
    tapAccordion: (Boolean, String) -> Unit,
) {
    // The scroll state is remembered outside the if. Its offset is therefore kept, not reset, when
    // filters go to null (spinner) and come back.
    val scrollState = rememberScrollState()

    if (filterGroup != null) {
        // The 80 dp bottom padding is applied after verticalScroll, so it belongs to the scrolled
        // content. This lets the last group scroll clear of the panel's bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(bottom = 80.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The groups are emitted without keys, so each group's remembered isExpanded is tied
            // to its position in the list. If the list changes order, the open or closed states
            // stay with the positions, not with the groups.
            filterGroup.forEach { item ->
                MaterialExplorerFilterItemView(
                    name = item.name,
                    openByDefault = item.openByDefault,
                    items = item.items,
                    selectedCount = item.selectedCount,
                    toggleFilter = { code, title ->
                        toggleFilter(item.code, code, title)
                    },
                    tapAccordion = {
                        tapAccordion(it, item.code)
                    },
                )
            }
        }
    } else {
        // Shown only while filterGroup is null.
        ORZOLoadingIndicator()
    }
}

// Filter section with a clickable header; the content slides in while expanded.
@Composable
private fun ExpandableFilterView(
    name: String,
    isExpanded: Boolean,
    count: Int,
    toggle: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column {
        ExpandableFilterHeaderView(name, count, toggle, isExpanded)
        // An initialOffsetY of -fullHeight starts the content one full height above its place, so
        // it slides down from under the header while fading in. No exit transition is given, so
        // collapsing uses AnimatedVisibility's default exit.
        AnimatedVisibility(
            visible = isExpanded,
            enter = slideInVertically(initialOffsetY = { fullHeight -> -fullHeight }) + fadeIn(),
            content = { content() },
        )
    }
}

/**
 * Header row for an accordion: the group name, the selected count when above zero, and a chevron
 * showing the open or closed state.
 */
@Composable
private fun ExpandableFilterHeaderView(
    text: String,
    count: Int,
    toggle: () -> Unit,
    isExpanded: Boolean,
) {
    // The remembered interaction source, together with indication = null, makes the header
    // clickable without a ripple.
    val source = remember { MutableInteractionSource() }
    // Padding placed before clickable lies outside the touch area, and padding placed after it
    // lies inside. The first 12 dp on top is a gap that cannot be tapped. The inner padding around
    // the text is part of the tap target.
    Box(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White)
            .padding(top = 12.dp)
            .clickable(interactionSource = source, onClick = { toggle() }, indication = null)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp),
    ) {
        Row(modifier = Modifier.wrapContentSize().align(Alignment.CenterStart)) {
            Text(
                text = text,
                modifier = Modifier.wrapContentSize(),
                style = ORZOTypography.HEADLINE_400,
            )

            Spacer(Modifier.width(8.dp))

            // With a count of 0 the text is empty but still composed, so the 8 dp spacer remains.
            // A count of 3 shows "3" in blue after the name.
            Text(
                text = if (count > 0) "$count" else "",
                modifier = Modifier.wrapContentSize(),
                color = colorResource(id = R.color.orzo_blue_60),
                style = ORZOTypography.HEADLINE_400,
            )
        }

        // The chevron-up drawable is drawn as is when expanded, and turned 180 degrees to point
        // down when collapsed.
        Icon(
            modifier = Modifier
                .size(16.dp)
                .rotate(if (isExpanded) 0f else 180f)
                .align(Alignment.CenterEnd),
            painter = painterResource(R.drawable.oz_chevron_up),
            tint = colorResource(R.color.gray_100),
            contentDescription = null,
        )
    }
}

// Private helpers that build the material grid: a paged item list, the grid view with its box,
// and the grid itself with its loading and empty states.
private fun <T: Any>LazyGridScope.items(lazyPagingItems: LazyPagingItems<T>, itemContent: @Composable LazyGridItemScope.(T?) -> Unit) = items(
    count = lazyPagingItems.itemCount,
    key = { index -> index },
    itemContent = { index ->
        itemContent(lazyPagingItems[index])
    }
)

/**
 * Binds the generic grid to ORZOMaterial. Each cell is a MaterialItemView whose detail callback
 * closes over that cell's own item.
 */
@Composable
private fun MaterialExplorerGridView(items: LazyPagingItems<ORZOMaterial>,
                                     addUserMaterial: (ORZOMaterial) -> Unit,
                                     requestNewMaterial: (String) -> Unit,
                                     showMaterialDetail: (ORZOMaterial) -> Unit) {
  Box(modifier = Modifier.fillMaxSize()) {
    MaterialExplorerGrid(items, requestNewMaterial, itemContent = { item ->
      MaterialItemView(modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 6.dp, vertical = 12.dp), item, addUserMaterial, showMaterialDetail = { showMaterialDetail(item) })
    })
  }
}

/**
 * Generic over T, it needs only the paging items and a cell builder. From the paging load states
 * it chooses between placeholder cells, real cells and the empty view.
 */
@Composable
private fun <T: Any> MaterialExplorerGrid(materials: LazyPagingItems<T>,
                                          requestNewMaterial: (String) -> Unit,
                                          itemContent: @Composable LazyGridItemScope.(T) -> Unit) {
  // Remembered here so that the scroll-to-top effect and the grid share the same state object.
  val lazyGridState = rememberLazyGridState()
  // Each refresh goes back to the top, from an effect: a coroutine launched by the placeholders
  // while the grid measures them would scroll (remeasure) in the middle of that measure.
  LaunchedEffect(materials.loadState.refresh is LoadState.Loading) {
    // The effect is keyed on the boolean, so it restarts only when a refresh starts or ends. The
    // check inside turns the restart at the end of a refresh into a no-op.
    if (materials.loadState.refresh is LoadState.Loading) lazyGridState.scrollToItem(0)
  }

  val emptyState = remember { mutableStateOf(false) }
  // The grid counts as empty only when all three hold: the PagingSource's refresh has finished,
  // append reports the end of pagination, and no items are loaded. A refresh that returns zero
  // rows with no next page shows EmptyView. A failed refresh is in LoadState.Error, not
  // NotLoading, so it does not. This check reads loadState.source, while the placeholder and
  // scroll checks read the combined loadState.refresh.
  if (materials.loadState.source.refresh is LoadState.NotLoading &&
      materials.loadState.append.endOfPaginationReached &&
      materials.itemCount < 1) {
    emptyState.value = true
  } else {
    emptyState.value = false
  }

  // Adaptive(156.dp) fits as many columns of at least 156 dp as the width allows and shares the
  // leftover space among them. For example, a 700 dp width minus 12 dp of side padding leaves 688
  // dp, which gives 4 columns of 172 dp.
  LazyVerticalGrid(columns = GridCells.Adaptive(156.dp),
                   modifier = Modifier.fillMaxSize(),
                   state = lazyGridState,
                   contentPadding = PaddingValues(start = 6.dp, top = 66.dp, end = 6.dp, bottom = 60.dp),
                   content = {
                     if (materials.loadState.refresh is LoadState.Loading) {
                       // While refreshing, show placeholders (the effect above keeps the grid at the top)
                       items(24, itemContent = { LoadingGridItem() })
                     } else {
                       // Reading lazyPagingItems[index] while a cell composes lets Paging load the
                       // next page as cells near the end appear. A null item renders nothing but
                       // still takes up a grid slot.
                       items(materials) { item ->
                         if (item != null) {
                           itemContent(item)
                         }
                       }
                     }
                   })
    // EmptyView is emitted after the grid into the caller's Box, so it is drawn over the empty
    // grid area.
    if (emptyState.value) {
      EmptyView(requestNewMaterial)
    }
}

// Empty-state view: an illustration, a message and a button that opens a dialog
// for requesting a new material.
@Composable
private fun EmptyView(
    requestNewMaterial: (String) -> Unit,
) {
    // The dialog's open state is local. It is lost if EmptyView leaves the composition, for
    // example when items arrive.
    val openDialog = remember { mutableStateOf(false) }

    if (openDialog.value) {
        // usePlatformDefaultWidth = false lets the request view's fixed 440 dp width apply instead
        // of the platform dialog width. A back press and a tap outside both go through
        // onDismissRequest.
        val properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
        )
        Dialog(onDismissRequest = { openDialog.value = false }, properties = properties) {
            RequestNewMaterialView(
                { openDialog.value = false },
                { title ->
                    requestNewMaterial(title)
                    // The typed text is sent first and the dialog closes right after. The dialog
                    // does not wait for any result of the request.
                    openDialog.value = false
                }
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.oz_character_01),
            contentDescription = null,
            modifier = Modifier.size(160.dp),
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(R.string.material_explorer_empty_text),
            modifier = Modifier
                .wrapContentSize()
                .padding(start = 8.dp, end = 16.dp),
            color = colorResource(R.color.gray_70),
            textAlign = TextAlign.Center,
            style = ORZOTypography.BODY_500,
        )
        Spacer(modifier = Modifier.height(40.dp))
        ORZOBlueFilledButton(
            onClick = { openDialog.value = true },
            text = stringResource(R.string.material_explorer_empty_button),
            shape = RoundedCornerShape(50),
        )
    }
}

/**
 * Dialog body that keeps its own input. requestInput is remembered here, so removing the dialog
 * discards the text, and the next opening starts empty. The request button is enabled for any
 * non-empty input, so a single space is accepted.
 */
@Composable
fun RequestNewMaterialView(
    onCancelClick: () -> Unit,
    onRequestClick: (String) -> Unit,
) {
    // 입력값
    var requestInput by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .width(440.dp)
            .wrapContentHeight()
            .background(Color.White, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.material_explorer_request_new_material_dialog_title),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.HEADLINE_600,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(id = R.string.material_explorer_request_new_material_dialog_message),
            color = colorResource(id = R.color.gray_100),
            style = ORZOTypography.BODY_500,
        )

        Spacer(modifier = Modifier.height(16.dp))

        RoundedTextField(
            value = requestInput,
            onValueChange = { requestInput = it },
            modifier = Modifier.fillMaxWidth(),
            placeHolder = stringResource(id = R.string.material_explorer_request_new_material_dialog_hint),
        )

        Spacer(modifier = Modifier.height(40.dp))

        // Both buttons have weight 1f, so they split the row width equally after the 12 dp spacer.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // 취소 버튼
            FilledButton(
                onClick = onCancelClick,
                backgroundColor = Color.White,
                textColor = colorResource(id = R.color.gray_70),
                text = stringResource(id = R.string.cancel),
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50)
            )

            Spacer(modifier = Modifier.width(12.dp))

            // 요청 버튼
            ORZOBlueFilledButton(
                onClick = { onRequestClick.invoke(requestInput) },
                text = stringResource(id = R.string.material_explorer_request_new_material_dialog_button),
                enabled = requestInput.isNotEmpty(),
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(50)
            )
        }
    }
}

// This file holds part of the material explorer view: the placeholder card
// shown in the grid while items are loading, laid out as a bordered column
// of skeleton text rows with an add button at the bottom.
@Composable
internal fun LoadingGridItem() {
    // aspectRatio applies to the width left after the horizontal padding, so height = width /
    // 0.7128713. For example, a 156 dp cell minus 12 dp of padding is 144 dp wide and about 202 dp
    // tall.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 6.dp, vertical = 12.dp)
            .aspectRatio(0.7128713f)
            .background(Color.White)
            .border(0.5.dp, colorResource(R.color.gray_30), RoundedCornerShape(4.dp))
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .placeholder()
        )
        // An empty Text with a style still lays out one line at that style's height. The
        // placeholder modifier shades that line as a skeleton bar.
        Text(
            modifier = Modifier
                .width(100.dp)
                .wrapContentHeight()
                .padding(start = 8.dp, end = 8.dp, top = 8.dp)
                .placeholder(),
            text = "",
            style = ORZOTypography.BODY_300,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp)
                .placeholder(),
            text = "",
            style = ORZOTypography.BODY_400,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp)
                .placeholder(),
            text = "",
            style = ORZOTypography.BODY_300,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // fillMaxSize takes the height left below the text rows, so the button aligned to
        // BottomEnd sits at the card's bottom-right corner.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 8.dp, bottom = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Disabled, with a no-op click, so a placeholder card cannot trigger an add.
            OZTextButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .placeholder(),
                text = stringResource(R.string.material_explorer_add_button),
                size = OZTextButtonSize.S,
                appearance = OZTextButtonAppearance.SecondaryOutlined,
                enabled = false,
                onClick = {})
        }
    }
}

/**
 * Shows a completion snackbar with a move action. A plain dismissal only calls dismissSnackbar.
 * Tapping the action calls dismissSnackbar and then navigates to the bookshelf that matches the
 * created material's type.
 */
@Composable
fun SnackbarAfterCreatingUserMaterial(
    scaffoldState: ScaffoldState,
    navController: NavController,
    materialType: ORZOMaterialType,
    dismissSnackbar: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on Unit, so the snackbar is shown once per entry into the composition. The caller
    // keeps this function composed only while a grid type is pending.
    LaunchedEffect(Unit) {
        val result =
            scaffoldState.snackbarHostState.showSnackbar(
                message =
                    context.resources.getString(
                        R.string
                            .material_explorer_create_user_material_complete_message,
                    ),
                actionLabel = context.resources.getString(R.string.material_explorer_create_move_material),
                duration = SnackbarDuration.Short,
            )

        when (result) {
            SnackbarResult.Dismissed -> {
                dismissSnackbar()
            }

            SnackbarResult.ActionPerformed -> {
                // dismissSnackbar runs before navigate, so the view model is told before the
                // screen is left.
                dismissSnackbar()
                // EXAM_PAPER goes to the CSAT exam paper shelf. TEXTBOOK and MYPDF share the
                // textbook shelf. Any other type closes the snackbar without navigating.
                when (materialType) {
                    ORZOMaterialType.EXAM_PAPER -> {
                        navController.navigate(
                            Screen.Bookshelf.createRoute(BookshelfType.CSAT_EXAM_PAPER),
                        ) {
                            // popUpTo the graph's start destination (not inclusive) removes the
                            // entries above it before adding the bookshelf. Going back from the
                            // bookshelf then returns to the start destination rather than this
                            // screen.
                            popUpTo(navController.graph.startDestinationId)
                        }
                    }

                    ORZOMaterialType.TEXTBOOK, ORZOMaterialType.MYPDF -> {
                        navController.navigate(
                            Screen.Bookshelf.createRoute(BookshelfType.TEXTBOOK),
                        ) {
                            popUpTo(navController.graph.startDestinationId)
                        }
                    }

                    else -> {}
                }
            }
        }
    }
}

/**
 * Stateless school filter block. The switch shows isMySchoolSwitchChecked and changes only when
 * the view model updates it. The button always opens the search dialog, where a school can be
 * picked or cleared.
 */
@Composable
private fun MaterialExplorerSchoolFilterView(
    isMySchoolSwitchChecked: Boolean,
    selectedSchoolFilter: String?,
    toggleMySchoolFilter: (Boolean) -> Unit,
    showSearchSchoolDialog: () -> Unit,
) {
    // 자신의 학교만 보기 토글
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.material_explorer_school_filter_title),
                modifier =
                    Modifier
                        .weight(1f)
                        .wrapContentHeight(),
                style = ORZOTypography.HEADLINE_400,
            )

            // 자신의 학교만 보기 활성화하기
            Text(
                text = stringResource(R.string.material_explorer_school_filter_only_my_school),
                modifier = Modifier.wrapContentSize(),
                style = ORZOTypography.BODY_400,
            )
            ORZOSwitch(
                checked = isMySchoolSwitchChecked,
                onCheckedChange = toggleMySchoolFilter,
            )
        }

        // 선택된 학교 필터 버튼
        ORZOFilterButton(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            size = ORZOFilterButtonSize.L,
            appearance =
                if (selectedSchoolFilter == null) {
                    // No school picked gives an outlined button with the default label. A picked
                    // school gives a primary button labelled with its name.
                    ORZOFilterButtonAppearance.Outlined
                } else {
                    ORZOFilterButtonAppearance.Primary
                },
            text =
                selectedSchoolFilter
                    ?: stringResource(R.string.material_explorer_school_filter_button),
            paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
            onClick = showSearchSchoolDialog,
        )
    }
}
