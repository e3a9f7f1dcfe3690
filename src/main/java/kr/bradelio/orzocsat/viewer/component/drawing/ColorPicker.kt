/*
 * Shows a popup for picking a drawing color from a fixed 10 by 12 swatch grid or from a spectrum
 * bitmap, with an opacity slider and an editable list of preset swatches. ColorPickerView owns all
 * the state. selectingColor holds the color picked from the grid, the spectrum or a preset.
 * selectingColorAlpha holds the slider value. colorPresetState holds the preset list, seeded from
 * colorPickerPreset. SpectrumColorUI sends each pick back through onColorChanged. Nothing is
 * reported out until the popup is dismissed: the picked color with the slider's alpha goes to
 * onDismissRequest, then the preset list goes to storePickerPreset.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.roundToInt
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.textbooks.view.SwitchTabRow
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.extension.toPx
import kr.bradelio.orzocsat.util.extension.toPxInt

/**
 * Swatch table for the grid panel, read in row-major order as rowIndex * 12 + columnIndex over 10
 * rows of 12 cells. The list must keep at least 120 entries, and it holds exactly 120. Index 0 is
 * the top-left cell and index 119 the bottom-right. A grid tap stores the entry in selectingColor
 * unchanged.
 */
val colorPickerGridColorList = listOf(
    Color(0xffffffff),
    Color(0xffebebeb),
    Color(0xffd6d6d6),
    Color(0xffc2c2c2),
    Color(0xffadadad),
    Color(0xff999999),
    Color(0xff858585),
    Color(0xff707070),
    Color(0xff5c5c5c),
    Color(0xff474747),
    Color(0xff333333),
    Color(0xff000000),
    Color(0xff03374b),
    Color(0xff021c56),
    Color(0xff11053c),
    Color(0xff2e053c),
    Color(0xff3b081a),
    Color(0xff5c0702),
    Color(0xff5a1d00),
    Color(0xff573300),
    Color(0xff573d00),
    Color(0xff666100),
    Color(0xff4f5604),
    Color(0xff263e10),
    Color(0xff004d65),
    Color(0xff012f7b),
    Color(0xff1a0b51),
    Color(0xff450e58),
    Color(0xff541029),
    Color(0xff821101),
    Color(0xff7a2a00),
    Color(0xff7b4b00),
    Color(0xff785900),
    Color(0xff8c8605),
    Color(0xff70760c),
    Color(0xff385718),
    Color(0xff006e8e),
    Color(0xff0042a7),
    Color(0xff2b0977),
    Color(0xff61187c),
    Color(0xff781a3e),
    Color(0xffb51a00),
    Color(0xffad3d00),
    Color(0xffa96900),
    Color(0xffa67a02),
    Color(0xffc2bc00),
    Color(0xff9aa40b),
    Color(0xff4e7a28),
    Color(0xff008cb4),
    Color(0xff0255d5),
    Color(0xff371a93),
    Color(0xff7a219e),
    Color(0xff982450),
    Color(0xffe22403),
    Color(0xffd95100),
    Color(0xffd28101),
    Color(0xffd19c02),
    Color(0xffe0da00),
    Color(0xffc2d013),
    Color(0xff679c32),
    Color(0xff01a0d8),
    Color(0xff0062fe),
    Color(0xff4e22b3),
    Color(0xff982abb),
    Color(0xffba2c5d),
    Color(0xffff4017),
    Color(0xffff6a03),
    Color(0xfffdaa02),
    Color(0xfff2c001),
    Color(0xfff3ec01),
    Color(0xffd8ec37),
    Color(0xff75bc3f),
    Color(0xff03c7fb),
    Color(0xff3c87fd),
    Color(0xff5e2feb),
    Color(0xffbe37f3),
    Color(0xffe63b7b),
    Color(0xffff614e),
    Color(0xffff8647),
    Color(0xfffeb43f),
    Color(0xfffdcb3f),
    Color(0xfffef769),
    Color(0xffe3ee64),
    Color(0xff96d35f),
    Color(0xff54d6fa),
    Color(0xff74a6ff),
    Color(0xff864efd),
    Color(0xffd257fd),
    Color(0xffee719e),
    Color(0xfffd8c81),
    Color(0xffffa57d),
    Color(0xfffec776),
    Color(0xfffed976),
    Color(0xfffff893),
    Color(0xffeaf18f),
    Color(0xffb1dc8b),
    Color(0xff92e2fb),
    Color(0xffa8c6ff),
    Color(0xffb08dfc),
    Color(0xffe391fd),
    Color(0xfff4a4c0),
    Color(0xffffb5ae),
    Color(0xfffec5ab),
    Color(0xffffd9a8),
    Color(0xffffe49b),
    Color(0xfffdfbb9),
    Color(0xfff1f5b5),
    Color(0xffcce8b4),
    Color(0xffcbeffe),
    Color(0xffd3e1ff),
    Color(0xffd9c7fd),
    Color(0xffeecaff),
    Color(0xfff8d3de),
    Color(0xffffdad8),
    Color(0xffffe3d5),
    Color(0xfffeebd2),
    Color(0xfffef2d4),
    Color(0xfffdfcdb),
    Color(0xfff5f9db),
    Color(0xffdeedd5)
)

/**
 * Picker popup. color is the starting color and selectedBrush sets the highlighter rules for
 * alpha. colorPickerPreset is copied once into local state, so later changes to that argument are
 * ignored while the popup stays composed. On dismissal, onDismissRequest receives the final color
 * and storePickerPreset receives the edited preset list.
 */
@Composable
fun ColorPickerView(
    color: Color,
    selectedBrush: ORZOBrush,
    colorPickerPreset: List<Color>,
    onDismissRequest: (Color) -> Unit,
    storePickerPreset: (List<Color>) -> Unit
) {
    // IntOffset takes pixels, so the 32.dp gap is converted before the popup, aligned to the top
    // center of its anchor, is pushed down by it.
    val popupYOffset = 32.dp.toPx().toInt()
    val popupPositionProvider = Alignment.TopCenter

    // Highlighter colors above half opacity start out at 0.3 alpha
    val selectingColor = remember {
        // Worked cases: a highlighter at alpha 0.8 starts at 0.3, a highlighter at 0.4 keeps 0.4,
        // and any other brush keeps its alpha, for example 1.0. For the highlighter this keeps the
        // starting alpha at or below 0.5, inside the slider's range.
        mutableStateOf(
            if (selectedBrush == ORZOBrush.HIGHLIGHT && color.alpha > 0.5f) {
                color.copy(alpha = 0.3f)
            } else {
                color
            }
        )
    }

    // The slider starts from the adjusted alpha in selectingColor.
    // Only this value decides the alpha passed to onDismissRequest.
    val selectingColorAlpha = remember {
        // The value is copied only at first composition. Later picks from the grid, the spectrum
        // or the presets replace selectingColor with their own alpha, but they never move the
        // slider.
        mutableFloatStateOf(selectingColor.value.alpha)
    }
    val scope = rememberCoroutineScope()
    // Kept with rememberSaveable, so the chosen tab survives recreation, while the other state
    // here uses plain remember and starts over. The popup opens on the grid tab.
    val colorSelectorSwitchType = rememberSaveable { mutableStateOf(ColorSelectorSwitchType.GRID) }

    // Adding and removing presets change only this list. The caller sees the result only when
    // dismissal passes the list to storePickerPreset.
    val colorPresetState = remember { colorPickerPreset.toMutableStateList() }

    val lazyGridState = rememberLazyGridState()

    // True while the preset list is in remove mode. It switches the header label and gives each
    // preset cell a removal button.
    val colorRemoveBtnState = remember { mutableStateOf(false) }

    // focusable lets the popup take input focus. dismissOnBackPress = false stops the back key
    // from closing it, which leaves the outside click, on by default in PopupProperties, as the
    // way to reach onDismissRequest.
    Popup(
        alignment = popupPositionProvider,
        offset = IntOffset(0, popupYOffset),
        onDismissRequest = {
            onDismissRequest(
                selectingColor.value.copy(
                    alpha = selectingColorAlpha.floatValue
                )
            )
            storePickerPreset(
                colorPresetState
            )
        },
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = false
        )
    ) {
        // Stacks the card and the pointer arrow in one 248dp-wide box. The arrow box comes later,
        // so it is drawn on top at the box's top edge. The card's 11dp top padding matches the
        // arrow's 11dp height, which leaves a strip for the arrow above the card.
        Box(
            modifier = Modifier
                .width(248.dp)
                .wrapContentHeight()
        ) {

            // The shadow and the background use the same 10dp rounded shape, so the elevation
            // outline follows the card's corners.
            Column(
                modifier = Modifier
                    .padding(top = 11.dp)
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(10.dp),
                        spotColor = colorResource(R.color.gray_100).copy(alpha = 0.8f)
                    )
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = colorResource(R.color.gray_10),
                        shape = RoundedCornerShape(10.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Spacer(
                    modifier = Modifier
                        .height(11.dp)
                )

                // The tab row's click handler is built from colorSelectorSwitchType, the same
                // state that the when below reads to choose which panel is composed.
                SwitchTabRow(
                    modifier = Modifier
                        .size(
                            width = 207.dp,
                            height = 32.dp
                        ),
                    leftBtnTitle = stringResource(R.string.drawing_tool_color_selector_grid),
                    rightBtnTitle = stringResource(R.string.drawing_tool_color_selector_spectrum),
                    onTabClick = ColorSelectorSwitchHandler(colorSelectorSwitchType)
                )

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )

                // Only the active panel is composed. Switching to the spectrum composes
                // SpectrumColorUI afresh, so its marker is placed again from the current
                // selectingColor each time.
                when (colorSelectorSwitchType.value) {
                    ColorSelectorSwitchType.SPECTRUM -> {
                        // A spectrum pick replaces selectingColor with the bitmap pixel, including
                        // that pixel's alpha. The alpha that is reported still comes from the
                        // slider.
                        SpectrumColorUI(
                            onColorChanged = {
                                selectingColor.value = it

                            },
                            initialColor = selectingColor.value
                        )
                    }

                    ColorSelectorSwitchType.GRID -> {
                        // Ten rows of 15.2dp fill the 152dp height exactly. In each row, 12 cells
                        // with equal weight share the 184dp width, about 15.3dp each.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .size(
                                    width = 184.dp,
                                    height = 152.dp
                                )
                        ) {
                            repeat(10) { rowIndex ->
                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                    modifier = Modifier
                                        .wrapContentSize()
                                ) {
                                    // Index example: rowIndex 2 and columnIndex 5 read entry 2 *
                                    // 12 + 5 = 29.
                                    repeat(12) { columnIndex ->
                                        val gridLineColor = colorPickerGridColorList[rowIndex * 12 + columnIndex]

                                        Box(
                                            modifier = Modifier
                                                .weight(1f)
                                                .height(15.2.dp)
                                                .background(gridLineColor)
                                                .clip(RectangleShape)
                                                .clickSafe {
                                                    selectingColor.value = gridLineColor
                                                }
                                        ) {
                                            // The check ignores alpha, so a color taken from a
                                            // preset or from the spectrum still marks this cell
                                            // when its other channels equal the cell's color.
                                            if (selectingColor.value.copy(
                                                    alpha = 1f
                                                ) == gridLineColor
                                            ) {
                                                Box(
                                                    modifier = Modifier
                                                        .then(
                                                            if (selectingColor.value.copy(alpha = 1f) == Color.White) {
                                                                Modifier
                                                                    .matchParentSize()
                                                                    .border(
                                                                        width = 0.5.dp,
                                                                        color = colorResource(R.color.gray_40),
                                                                        shape = RectangleShape
                                                                    )
                                                                    .clip(RectangleShape)
                                                            } else {
                                                                Modifier
                                                                    .matchParentSize()
                                                                    .border(
                                                                        width = 0.5.dp,
                                                                        color = colorResource(R.color.gray_10),
                                                                        shape = RectangleShape
                                                                    )
                                                                    .clip(RectangleShape)
                                                            }
                                                        )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else -> {

                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = 20.dp
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(R.string.drawing_tool_color_selector_alpha),
                        color = colorResource(R.color.gray_100),
                        style = ORZOTypography.BODY_300
                    )

                    // Shows the slider value as a whole percent. For example, 0.3 shows 30 and
                    // 0.456 rounds to 46.
                    Text(
                        text = (selectingColorAlpha.floatValue * 100).roundToInt().toString(),
                        color = colorResource(R.color.gray_100),
                        style = ORZOTypography.BODY_300
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(12.dp)
                )

                // Stacks three layers: the gradient track, a transparent box that only draws the
                // thin outline, and the Slider. The Slider's tracks are transparent, so only its
                // thumb shows over the gradient. The Slider comes last, so it is drawn on top.
                Box(
                    modifier = Modifier
                        .size(
                            width = 208.dp,
                            height = 8.dp
                        )
                ) {
                    // Upper bound of the alpha slider for the current brush
                    val maxAlpha = remember {
                        // It is remembered without a key, so the bound is fixed for as long as the
                        // popup stays composed.
                        mutableFloatStateOf(
                            when (selectedBrush) {
                                // With the highlighter selected, the slider covers 0 to 0.5, and
                                // the right end of the gradient shows the color at alpha 0.5.
                                ORZOBrush.HIGHLIGHT -> 0.5f
                                else -> 1f
                            }
                        )
                    }

                    // Runs from the current RGB at alpha 0 to the same RGB at maxAlpha. It is
                    // redrawn whenever selectingColor changes, so the track previews the picked
                    // color.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.horizontalGradient(
                                    listOf(
                                        selectingColor.value.copy(
                                            alpha = 0f
                                        ),
                                        selectingColor.value.copy(
                                            alpha = maxAlpha.floatValue
                                        )
                                    )
                                ),
                                shape = RoundedCornerShape(20.dp)
                            )
                    )

                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                color = Color.Transparent,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .border(
                                width = 0.25.dp,
                                color = colorResource(R.color.gray_30),
                                shape = RoundedCornerShape(20.dp)
                            )
                    )

                    // The range is 0 to maxAlpha. The starting value, set from selectingColor,
                    // already lies in that range for both the highlighter case and the full-alpha
                    // case.
                    Slider(
                        value = selectingColorAlpha.floatValue,
                        onValueChange = {
                            selectingColorAlpha.floatValue = it
                        },
                        modifier = Modifier
                            .fillMaxSize(),
                        valueRange = 0f..maxAlpha.floatValue,
                        colors = SliderDefaults.colors(
                            thumbColor = colorResource(R.color.gray_10),
                            activeTrackColor = Color.Transparent,
                            inactiveTrackColor = Color.Transparent,
                            disabledActiveTrackColor = Color.Transparent
                        )
                    )
                }

                Spacer(
                    modifier = Modifier
                        .height(20.dp)
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            horizontal = 20.dp
                        ),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(
                        text = stringResource(R.string.drawing_tool_color_selector_pen_preset),
                        color = colorResource(R.color.gray_100),
                        style = ORZOTypography.BODY_300
                    )

                    // The same label toggles remove mode. It reads preset_remove while remove mode
                    // is off and preset_complete while it is on, with the text color changing to
                    // match.
                    Text(
                        text = if (colorRemoveBtnState.value) stringResource(R.string.drawing_tool_color_selector_preset_complete) else stringResource(R.string.drawing_tool_color_selector_preset_remove),
                        modifier = Modifier
                            .clickSafe {
                                colorRemoveBtnState.value = !colorRemoveBtnState.value
                            },
                        color = if (colorRemoveBtnState.value) colorResource(R.color.gray_100) else colorResource(R.color.sub_red),
                        style = ORZOTypography.BODY_300
                    )
                }

                // Adaptive 16dp columns with 16dp spacing fit as many swatches per row as the
                // width allows. The grid's height stays between 40dp and 150dp, and its content
                // scrolls once it is taller.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(16.dp),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(
                            min = 40.dp,
                            max = 150.dp
                        ),
                    state = lazyGridState,
                    contentPadding = PaddingValues(
                        horizontal = 20.dp,
                        vertical = 12.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // One cell per preset. index is the item's position in this composition, and
                    // the removal button passes it to removeAt.
                    itemsIndexed(colorPresetState) { index, color ->
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .background(
                                    shape = RoundedCornerShape(4.dp),
                                    color = color
                                )
                                .clickSafe {
                                    // Loads the preset as the working color. The slider, and so
                                    // the reported alpha, is unchanged.
                                    selectingColor.value = color
                                }
                        )
                        // In remove mode, a round removal button is emitted in the same cell after
                        // the swatch.
                        if (colorRemoveBtnState.value) {
                            Box(
                                modifier = Modifier
                                    .size(16.dp)
                                    .background(
                                        shape = CircleShape,
                                        color = colorResource(R.color.gray_30)
                                    )
                                    .clickSafe {
                                        // Removing from the state list recomposes the grid, so the
                                        // items after it shift down and get new indexes.
                                        colorPresetState.removeAt(index)
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ico_close_white),
                                    contentDescription = "close_icon",
                                    modifier = Modifier
                                        .size(
                                            width = 6.dp,
                                            height = 6.dp
                                        )
                                )
                            }
                        }
                    }
                    // The add button is a separate item after all presets, so it always sits in
                    // the last cell.
                    item {
                        Box(
                            modifier = Modifier
                                .size(16.dp)
                                .background(
                                    shape = RoundedCornerShape(4.dp),
                                    color = Color(0xffffeb38)
                                )
                                .clickSafe {
                                    // Alpha is dropped so that presets are compared and stored by
                                    // color alone. For example, a highlighter selection at alpha
                                    // 0.3 adds its full-alpha version.
                                    val filteredColor = selectingColor.value.copy(
                                        alpha = 1f
                                    )

                                    // Copy of the presets without any entry equal to the new
                                    // color. Adding a color that is already there moves it to the
                                    // front instead of duplicating it.
                                    val filteredColorPickerPreset = mutableStateListOf<Color>().apply {
                                        addAll(colorPresetState)
                                    }.also { list ->
                                        list.removeAll { it == filteredColor }
                                    }


                                    // If the new color equals the first entry here and any of
                                    // these six is already a preset, the list is left as it is.
                                    val filteredWhiteColorList = listOf(
                                        Color(0xFFFEFEFE),
                                        Color(0xFFFDFDFD),
                                        Color(0xFFFCFCFC),
                                        Color(0xFFFBFBFB),
                                        Color(0xFFFAFAFA),
                                        Color(0xFFF9F9F9)
                                    )

                                    // Worked cases. With presets [A, B, C], adding B gives [B, A,
                                    // C] and adding D gives [D, A, B, C]. Adding the first entry
                                    // of filteredWhiteColorList while any of the six is listed
                                    // changes nothing; otherwise it is put first.
                                    val computedColorPresetList = if (filteredColor == Color(0xFFFEFEFE)) {
                                        if (filteredWhiteColorList.any {
                                                colorPresetState.contains(it)
                                            }) {
                                            // toList makes a separate copy. Without it, the
                                            // clear() below would empty the source before addAll
                                            // copies from it.
                                            colorPresetState.toList()
                                        } else {
                                            mutableStateListOf<Color>().apply {
                                                addAll(colorPresetState)
                                                // Reaching this branch means none of the six is a
                                                // preset, including filteredColor itself, so no
                                                // duplicate needs removing before the insert.
                                                if (size < 30) {
                                                    add(
                                                        0,
                                                        filteredColor
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        mutableStateListOf<Color>().apply {
                                            addAll(filteredColorPickerPreset)
                                            // The list is capped at 30 presets. With 30 entries
                                            // and a new color, nothing is added. With 30 entries
                                            // that include the color, removing it leaves 29, so it
                                            // is put back at the front.
                                            if (size < 30) {
                                                add(
                                                    0,
                                                    filteredColor
                                                )
                                            }
                                        }
                                    }

                                    // The contents are replaced in place, so the grid and
                                    // storePickerPreset keep reading the same state list. Every
                                    // branch builds a separate list, so clearing here never
                                    // empties the source before it is copied.
                                    colorPresetState.clear()
                                    colorPresetState.addAll(computedColorPresetList)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ico_plus_colorpickerpresetadd),
                                contentDescription = "colorpreset_add",
                                modifier = Modifier
                                    .size(
                                        width = 6.dp,
                                        height = 6.dp
                                    )
                            )
                        }
                    }
                }
            }

            // Holds the arrow that the card's 11dp top padding makes room for, centered across the
            // popup's width.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Image(
                    painter = painterResource(R.drawable.img_popup_arrow),
                    contentDescription = "popup_arrow",
                    modifier = Modifier
                        .size(
                            width = 20.dp,
                            height = 11.dp
                        )
                        .align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Shows a spectrum bitmap scaled to a 152dp square and turns a tap or a drag into a color by
 * reading the pixel under the pointer. A marker is drawn at the pointer, filled with that color.
 * initialColor is used only once, to place the first marker. onColorChanged runs on every tap and
 * on every drag movement. Both parameters may be null.
 */
@Composable
fun SpectrumColorUI(
    modifier: Modifier = Modifier,
    onColorChanged: ((Color) -> Unit)? = null,
    initialColor: Color? = null
) {
    val context = LocalContext.current

    // This pixel size is used both to scale the bitmap and to turn a flat pixel index back into x
    // and y, so it must equal the scaled bitmap's width.
    val colorWheelPxSize = 152.dp.toPxInt()
    val spectrumColoredBitmap = ImageBitmap.imageResource(R.drawable.img_spectrum_color)
    // Scaled to a square that matches the canvas size, so pointer offsets in pixels map directly
    // to bitmap coordinates. Passing true turns on filtering while scaling.
    val spectrumColoredScaledBitmap = Bitmap.createScaledBitmap(
        spectrumColoredBitmap.asAndroidBitmap(),
        colorWheelPxSize,
        colorWheelPxSize,
        true
    )

    // While this is null, no marker is drawn. It is set by a tap, by a drag, or by finding
    // initialColor in the bitmap.
    val pixelColor = remember { mutableStateOf<Color?>(null) }
    val circleX = remember { mutableFloatStateOf(0f) }
    val circleY = remember { mutableFloatStateOf(0f) }

    val strokeColor = colorResource(R.color.gray_30)

    // Place the marker on the first pixel matching the initial color
    LaunchedEffect(Unit) {
        // Runs once, when the composable enters composition. It reads every pixel in row-major
        // order, with the row stride equal to the bitmap width.
        val pixels = IntArray(
            spectrumColoredScaledBitmap.width *
                    spectrumColoredScaledBitmap.height
        )
        spectrumColoredScaledBitmap.getPixels(
            pixels,
            0,
            spectrumColoredScaledBitmap.width,
            0,
            0,
            spectrumColoredScaledBitmap.width,
            spectrumColoredScaledBitmap.height
        )

        // The search uses the full-alpha ARGB int of initialColor. A null initialColor skips the
        // search, and the marker stays hidden.
        val filterColor = initialColor?.copy(alpha = 1f)?.toArgb()

        if (filterColor != null) {
            // indexOf returns the first exact match in row-major order. There is no tolerance, so
            // a color that never appears in the scaled bitmap leaves the marker hidden.
            val filteredColorGridPosition = pixels.indexOf(filterColor)

            if (filteredColorGridPosition != -1) {
                // Worked case: if the bitmap is 456 px wide and the match is at index 1000, then x
                // = 1000 % 456 = 88 and y = 1000 / 456 = 2.
                circleX.floatValue = (filteredColorGridPosition % colorWheelPxSize).toFloat()
                circleY.floatValue = (filteredColorGridPosition / colorWheelPxSize).toFloat()
                pixelColor.value = Color(pixels[filteredColorGridPosition])
            }
        }
    }

    Canvas(
        modifier = modifier
            .size(152.dp)
            .pointerInput(Unit) {
                // The lookup coordinates are clamped to the bitmap bounds, because getPixel
                // rejects out-of-range coordinates. With a width of 456, x = -5 reads column 0 and
                // x = 500 reads column 455. The marker uses the raw offset.
                detectTapGestures { offset ->
                    val color = spectrumColoredScaledBitmap.getPixel(
                        offset.x.toInt().coerceIn(0, spectrumColoredScaledBitmap.width - 1),
                        offset.y.toInt().coerceIn(0, spectrumColoredScaledBitmap.height - 1)
                    )
                    circleX.floatValue = offset.x
                    circleY.floatValue = offset.y
                    pixelColor.value = Color(color)
                    onColorChanged?.invoke(Color(color))
                }
            }
            .pointerInput(Unit) {
                // Each drag movement repeats the tap logic, so the color and the marker follow the
                // finger continuously and report every change.
                detectDragGestures { change, _ ->
                    val color = spectrumColoredScaledBitmap.getPixel(
                        change.position.x.toInt().coerceIn(0, spectrumColoredScaledBitmap.width - 1),
                        change.position.y.toInt().coerceIn(0, spectrumColoredScaledBitmap.height - 1)
                    )
                    circleX.floatValue = change.position.x
                    circleY.floatValue = change.position.y
                    pixelColor.value = Color(color)
                    onColorChanged?.invoke(Color(color))
                }
            }
    ) {
        // The outline is drawn first. The image drawn next covers the inner half of the 3px
        // stroke, which is centered on the rectangle's edge.
        drawRect(
            color = strokeColor,
            size = Size(size.width, size.height),
            style = Stroke(width = 3f)
        )

        // The image is drawn at the canvas size. The bitmap was already scaled to that pixel size,
        // so it is drawn one to one.
        drawContext.canvas.drawImageRect(
            image = spectrumColoredScaledBitmap.asImageBitmap(),
            dstSize = IntSize(
                size.width.toInt(),
                size.height.toInt()
            ),
            paint = Paint()
        )

        pixelColor.value?.let { color ->
            val cX = circleX.floatValue
            val cY = circleY.floatValue
            // The marker's radius is 12dp, converted to pixels at the current density.
            val radius = 12.dp.toPx()

            // Drawn through the platform canvas so that setShadowLayer applies. It draws a gray_10
            // disc with a 2dp blurred shadow of black at 33% alpha, since Color.Transparent is
            // black with zero alpha.
            drawContext.canvas.nativeCanvas.drawCircle(
                cX,
                cY,
                radius,
                android.graphics.Paint().apply {
                    setColor(context.getColor(R.color.gray_10))
                    setShadowLayer(
                        2.dp.toPx(),
                        0f,
                        0f,
                        Color.Transparent.copy(
                            alpha = 0.33f
                        ).toArgb()
                    )
                }
            )

            // Fills the same circle with the picked color, hiding the gray disc so that only its
            // shadow still shows around the marker.
            drawCircle(
                color = color,
                radius = radius,
                center = Offset(
                    cX,
                    cY
                )
            )
            // Draws a 2px white ring on the edge of the marker.
            drawCircle(
                color = Color.White,
                radius = radius,
                center = Offset(
                    cX,
                    cY
                ),
                style = Stroke(width = 2f)
            )
        }
    }
}
