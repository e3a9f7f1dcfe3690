/*
 * Builds a drawing toolbar in Compose with optional undo and redo buttons, a brush picker, color
 * swatches for pencil and highlight, stroke size choices and an optional app bar toggle tab.
 * DrawingToolbar keeps one remembered ORZODrawingToolbarState and sets its callback properties to
 * view model methods on each recomposition. It then passes that state to the child composables,
 * which read its selection fields and call its methods. Brush and color items share one tap
 * pattern: tapping an item that is already selected toggles its popup, and tapping any other item
 * selects it.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.viewer.alsviewer.view.LocalIsClassMaterial
import kr.bradelio.orzocsat.viewer.component.DrawingToolPopup

@Composable
fun DrawingToolbar(
    viewModel: ORZODrawingToolbarViewModel = hiltViewModel(),
    isAppBarExpanded: Boolean = false,
    collapseOrExpandAppBar: (() -> Unit)? = null,
    setFingerDrawingEnabled: (Boolean) -> Unit = {},
    historyTravelerState: HistoryTravelerState? = null,
) {
    // The state is built from the view model's configuration only the first time, because the
    // remember call below has no keys. Later changes to the configuration or to the finger-drawing
    // callback do not rebuild it.
    val toolbarState = rememberORZODrawingToolbarState(viewModel.drawingConfiguration, setFingerDrawingEnabled)
    // These callback properties are set again on every recomposition, so the state object that is
    // remembered once still calls the current view model.
    toolbarState.brushSelected = viewModel::selectBrush
    toolbarState.strokeSizeSelected = viewModel::selectBrushSize
    // The current pen preset list is passed with the color and slot index, so the view model knows
    // which list the index refers to. The highlight handler below follows the same pattern.
    toolbarState.panColorSelected = { color, index ->
        viewModel.updateColor(toolbarState.presetPanColors, color, index)
    }
    toolbarState.highLightColorSelected = { color, index ->
        viewModel.updateColor(toolbarState.presetHighLightColors, color, index)
    }
    toolbarState.storePickerPreset = viewModel::updatePickerPreset

    val isClassMaterial = LocalIsClassMaterial.current
    // The effect is keyed on Unit and sits inside the if, so it runs once each time this branch
    // enters composition. It runs again only if the condition turns false and then true again.
    if (!isClassMaterial && !viewModel.onlyStylusAvailable) {
        LaunchedEffect(Unit) { viewModel.toggleStylus(true) }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .drawBehind { drawRect(color = Color.White) },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The undo and redo controls appear only when the caller passes a history state.
            historyTravelerState?.let {
                HistoryTraveler(it)
            }

            ToolDivider()
            // Stylus mode and finger drawing move in opposite directions: turning stylus mode on
            // with true disables finger drawing, and false enables it.
            ToolSelector(toolbarState, viewModel.onlyStylusAvailable) {
                viewModel.toggleStylus(it)
                setFingerDrawingEnabled(!it)
            }
            ToolDivider()
            // The color row and its divider are composed only for brushes that have a color. The
            // eraser skips straight to stroke sizes.
            if (toolbarState.selectedBrush == ORZOBrush.PENCIL || toolbarState.selectedBrush == ORZOBrush.HIGHLIGHT) {
                ColorSelector(toolbarState)
                ToolDivider()
            }
            StrokeSelector(toolbarState)
        }
        // The Box stacks this tab over the toolbar row's top-end corner. It is shown only when a
        // toggle callback is given.
        collapseOrExpandAppBar?.let {
            AppBarToggleButton(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.TopEnd),
                isAppBarExpanded = isAppBarExpanded,
                collapseOrExpandAppBar = it
            )
        }
    }
}

@Composable
fun rememberORZODrawingToolbarState(
    drawingConfiguration: ORZODrawingConfiguration,
    setFingerDrawingEnabled: (Boolean) -> Unit,
): ORZODrawingToolbarState = remember { ORZODrawingToolbarState(drawingConfiguration, setFingerDrawingEnabled) }

@Composable
private fun ToolDivider() {
    Divider(
        modifier = Modifier
            .width(1.dp)
            .height(20.dp),
        color = colorResource(R.color.gray_40),
        thickness = 1.dp,
    )
}

@Composable
private fun ToolSelector(
    state: ORZODrawingToolbarState,
    onlyStylusAvailable: Boolean,
    toggleStylus: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One item is drawn per brush, in enum order. Colors are made fully opaque for the icon,
        // so a translucent highlight color still shows at full strength in the tint layer.
        ORZOBrush.values().forEach { brush ->
            ToolSelection(
                brush = brush,
                isSelected = brush == state.selectedBrush,
                onlyStylusAvailable = onlyStylusAvailable,
                tintColor = when (brush) {
                    ORZOBrush.PENCIL -> state.selectedPanColor.copy(alpha = 1f)
                    ORZOBrush.HIGHLIGHT -> state.selectedHighLightColor.copy(alpha = 1f)
                    ORZOBrush.ERASER -> colorResource(R.color.gray_100)
                },
                onClick = { state.selectBrush(brush) },
                toggleStylus = toggleStylus,
            )
        }
    }
}

@Composable
private fun ToolSelection(
    brush: ORZOBrush,
    isSelected: Boolean,
    onlyStylusAvailable: Boolean,
    tintColor: Color,
    onClick: () -> Unit,
    toggleStylus: (Boolean) -> Unit,
) {
    // Each brush item has its own popup flag. Plain remember is used, so the flag is not saved
    // across activity recreation.
    val openSetting = remember { mutableStateOf(false) }
    Box(modifier = Modifier.wrapContentSize()) {
        // The lambda is rebuilt when isSelected or onClick changes. This keeps the choice between
        // toggle and select tied to the current selection.
        val onClickOrOpen = remember(isSelected, openSetting, onClick) {
            {
                if (isSelected) {
                    openSetting.value = !openSetting.value
                } else {
                    onClick()
                }
            }
        }
        IconButton(
            onClick = onClickOrOpen,
            modifier = Modifier
                .padding(end = 16.dp)
                .clip(RoundedCornerShape(4.dp))
                .size(24.dp),
        ) {
            // Two icons are layered. The first is a fill tinted with the brush's color when
            // selected and gray_10 otherwise. The second is a gray_100 icon drawn on top, and it
            // picks a different resource when the brush is both stylus-only and selected.
            Icon(
                painter = painterResource(brush.iconTintResourceId()),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = if (isSelected) tintColor else colorResource(R.color.gray_10)
            )
            Icon(
                painter = painterResource(brush.iconResourceId(onlyStylusAvailable && isSelected)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = colorResource(R.color.gray_100)
            )
        }

        // The settings popup is composed only when LocalIsClassMaterial is true. Its visibility
        // follows the openSetting flag that the tap handler above toggles.
        if (LocalIsClassMaterial.current) {
            val isOpen = openSetting.value
            val onDismiss = remember(openSetting) { { openSetting.value = false } }
            DrawingToolPopup(
                currentBrush = brush,
                isExpanded = isOpen,
                isStylusAvailable = onlyStylusAvailable,
                onDismiss = onDismiss,
                toggleStylus = toggleStylus
            )
        }
    }
}

@Composable
private fun ColorSelector(state: ORZODrawingToolbarState) {
    // The eraser branch is needed because the when must be exhaustive. With an empty list and a
    // null index, no swatches would be drawn for it.
    val (list, selectedIndex) = when (state.selectedBrush) {
        ORZOBrush.PENCIL -> Pair(state.presetPanColors, state.selectedPanColorIndex)
        ORZOBrush.HIGHLIGHT -> Pair(state.presetHighLightColors, state.selectedHighLightColorIndex)
        ORZOBrush.ERASER -> Pair(emptyList<Color>(), null)
    }

    Row(
        modifier = Modifier.width(176.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each swatch captures its own index. Selection compares that index with the brush's
        // stored index, not the color, so two slots holding the same color are told apart.
        list.forEachIndexed { index, color ->
            ColorSelection(
                color = color,
                list = state.presetPickerColors,
                isSelected = selectedIndex == index,
                brush = state.selectedBrush,
                onSelect = { state.selectPanColor(it, index) },
                storePickerPreset = { state.changePickerColors(it) }
            )
        }
    }
}

@Composable
private fun ColorSelection(
    color: Color,
    list: List<Color>,
    isSelected: Boolean,
    brush: ORZOBrush,
    onSelect: (Color) -> Unit,
    storePickerPreset: (List<Color>) -> Unit,
) {
    // The chevron painter is drawn by hand inside the Canvas below instead of as a separate Icon.
    val checkIconVectorPainter = rememberVectorPainter(ImageVector.vectorResource(R.drawable.oz_chevron_down))
    // rememberSaveable keeps the picker open or closed across recreation, unlike the brush popup
    // flag.
    val colorPickerExpandable = rememberSaveable { mutableStateOf(false) }
    Box(modifier = Modifier.wrapContentSize()) {
        val modifier = Modifier
            .size(24.dp)
            .clip(RoundedCornerShape(4.dp))

        // This uses the same tap pattern as the brush items. The color is a key, so a changed
        // swatch color produces a handler that selects the new value.
        val onClickOrOpen = remember(isSelected, colorPickerExpandable, onSelect, color) {
            {
                if (isSelected) {
                    colorPickerExpandable.value = !colorPickerExpandable.value
                } else {
                    onSelect(color)
                }
            }
        }

        // The 4dp padding insets the drawing area inside the 24dp box. The swatch circle and its
        // 2px white ring are drawn within that inset area.
        Canvas(modifier = modifier
            .clickable(onClick = onClickOrOpen)
            .background(colorResource(if (isSelected) R.color.gray_30 else R.color.gray_10))
            .padding(4.dp)
            .align(Alignment.Center),
            onDraw = {
                drawCircle(color = color)
                drawCircle(color = Color.White, style = Stroke(width = 2f))
                if (isSelected) {
                    // The icon is scaled to 75% of the drawing area and centered. For example, a
                    // 16dp area (24dp minus 4dp on each side) gives a 12dp icon offset by 2dp on
                    // both axes.
                    val iconSize = size * 0.75f
                    val x = (size.width - iconSize.width) / 2
                    val y = (size.height - iconSize.height) / 2
                    drawContext.transform.translate(x, y)
                    with(checkIconVectorPainter) {
                        draw(iconSize, colorFilter = ColorFilter.tint(Color.White))
                    }
                    // The translation is undone after drawing so that the shifted origin does not
                    // affect later drawing in this scope.
                    drawContext.transform.translate(-x, -y)
                }
            })

        if (colorPickerExpandable.value) {
            // Picking a color reports it and then flips the flag. The picker is open at that
            // point, so the flip closes it.
            val onPickerSelect = remember(onSelect, colorPickerExpandable) {
                { selected: Color ->
                    onSelect(selected)
                    colorPickerExpandable.value = !colorPickerExpandable.value
                }
            }
            // The picker gets the swatch's current color, the active brush and the shared picker
            // preset list. Changes to that list are saved through storePickerPreset.
            ColorPickerView(color, brush, list, onPickerSelect, storePickerPreset)
        }
    }
}

@Composable
private fun StrokeSelector(state: ORZODrawingToolbarState) {
    // Each brush stores its own size, so switching brushes shows that brush's last chosen size.
    val selectedSize = when (state.selectedBrush) {
        ORZOBrush.PENCIL -> state.selectedPanBrushSize
        ORZOBrush.HIGHLIGHT -> state.selectedHighLightBrushSize
        ORZOBrush.ERASER -> state.selectedEraserBrushSize
    }

    Row(
        modifier = Modifier.width(176.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One preview is drawn per ORZOBrushSize value, in enum order.
        ORZOBrushSize.values().forEach { size ->
            StrokeSelection(state.selectedBrush, size, selectedSize, state)
        }
    }
}

@Composable
private fun HistoryTraveler(state: HistoryTravelerState) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each button is enabled according to the history state's flags, so undo or redo is
        // disabled when that flag is false.
        IconButton(
            onClick = state::undo,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .size(24.dp),
            enabled = state.isUndoEnabled,
        ) {
            Icon(
                painter = painterResource(R.drawable.oz_undo),
                contentDescription = null,
            )
        }

        IconButton(
            onClick = state::redo,
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .size(24.dp),
            enabled = state.isRedoEnabled,
        ) {
            Icon(
                painter = painterResource(R.drawable.oz_redo),
                contentDescription = null,
            )
        }
    }
}

@Composable
private fun StrokeSelection(
    brush: ORZOBrush,
    size: ORZOBrushSize,
    selectedSize: ORZOBrushSize,
    state: ORZODrawingToolbarState,
) {
    // Pencil and highlight previews are 16dp-wide bars whose height is the display width. The
    // eraser preview is a circle with that width as its diameter.
    val strokeColor = when (brush) {
        ORZOBrush.PENCIL -> Modifier
            .width(16.dp)
            .height(brush.strokeDisplayWidth(size).dp)
            .clip(RoundedCornerShape(2.dp))
            .background(colorResource(R.color.gray_100))
        ORZOBrush.HIGHLIGHT -> Modifier
            .width(16.dp)
            .height(brush.strokeDisplayWidth(size).dp)
            .clip(RoundedCornerShape(2.dp))
            .background(colorResource(R.color.gray_100))
        ORZOBrush.ERASER -> Modifier
            .size(brush.strokeDisplayWidth(size).dp)
            .clip(CircleShape)
            .background(colorResource(R.color.gray_100))
    }

    Row(
        modifier = Modifier
            .size(24.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(colorResource(if (selectedSize == size) R.color.gray_30 else R.color.gray_10))
            .clickSafe { state.strokeSizeSelect(size) },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = strokeColor)
    }
}

/**
 * Pencil previews use the real stroke width. Highlight and eraser use a quarter of it, so a stroke
 * width of 16 gives a 4dp preview, keeping their wide strokes inside the 24dp cell.
 */
private fun ORZOBrush.strokeDisplayWidth(brushSize: ORZOBrushSize): Float =
    when (this) {
        ORZOBrush.PENCIL -> strokeWidth(brushSize)
        ORZOBrush.HIGHLIGHT, ORZOBrush.ERASER -> strokeWidth(brushSize) / 4
    }

@Composable
private fun AppBarToggleButton(
    modifier: Modifier,
    isAppBarExpanded: Boolean,
    collapseOrExpandAppBar: () -> Unit,
) = Box(
    modifier = modifier
        .width(48.dp)
        .height(24.dp)
        .clip(
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = 0.dp,
                bottomEnd = 12.dp,
                bottomStart = 12.dp
            )
        )
        .background(colorResource(R.color.gray_90))
        .clickable(onClick = remember(collapseOrExpandAppBar) { { collapseOrExpandAppBar() } })
) {
    // The chevron points up while the app bar is expanded and is turned 180 degrees to point down
    // while it is collapsed.
    Icon(
        painter = painterResource(R.drawable.oz_chevron_up),
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .rotate(if (isAppBarExpanded) 0f else 180f)
            .align(Alignment.Center),
        tint = colorResource(R.color.gray_10)
    )
}
