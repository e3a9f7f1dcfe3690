/*
 * A Compose search bar whose text belongs to the caller: each edit goes out through onTitleChange,
 * and the field shows whatever title comes back. Pressing the keyboard's search action either
 * calls onQueryTitleFlowChanged or shows a snackbar and then puts focus back in the field. Focus
 * is the only local state. Together with title and searchedTitle it decides whether the Cancel
 * button shows. An effect keyed on keyboard visibility clears focus whenever the keyboard closes,
 * so focus and keyboard stay in step however the keyboard was dismissed.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

/**
 * The opt-ins cover the experimental IME-visibility, software-keyboard-controller and
 * decoration-box APIs used below.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
internal fun MaterialSearchBar(
    modifier: Modifier = Modifier,
    title: String,
    searchedTitle: String?,
    scaffoldState: ScaffoldState,
    onTitleChange: (String) -> Unit,
    onQueryTitleFlowChanged: () -> Unit,
) {
    // Set only by onFocusChanged on the text field. It uses remember, not rememberSaveable, so it
    // resets to false when the composable is recreated.
    var isSearchBarFocused by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Attached to the text field below, so requestFocus after the snackbar has a target.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    val isTitleNotEmpty = title.isNotEmpty()

    // Cancel shows when any one of these holds. For example, an empty title with an unfocused
    // field still shows Cancel if searchedTitle passes isNotNull.
    val showCancelButton = isTitleNotEmpty || searchedTitle.isNotNull() || isSearchBarFocused

    // Read on every recomposition. The LaunchedEffect keyed on it restarts each time IME
    // visibility flips.
    val isKeyboardOpen by rememberUpdatedState( newValue = WindowInsets.isImeVisible )

    // LaunchedEffect: 키보드 상태가 변경될 때마다 부수 효과를 실행한다.
    LaunchedEffect(isKeyboardOpen) {
        // Only the closing transition acts; opening the keyboard does nothing. On first
        // composition with the keyboard already hidden, clearFocus runs once, which is harmless.
        if (!isKeyboardOpen) {
            // 키보드가 닫히면 포커스를 해제한다.
            focusManager.clearFocus()
        }
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the field all width left after the Cancel box. The field grows and
        // shrinks as Cancel animates in and out.
        Row(
            modifier = Modifier
                .weight(1f)
                .height(34.dp)
                .background(
                    colorResource(R.color.gray_20),
                    RoundedCornerShape(8.dp)
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 7.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Search Icon
            Icon(
                painter = painterResource(id = R.drawable.oz_search),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
                tint = colorResource(R.color.gray_70)
            )

            // Search Text Field
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Because value is the caller's title, a caller that ignores onTitleChange leaves
                // the text unchanged.
                BasicTextField(
                    value = title,
                    onValueChange = onTitleChange,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            colorResource(R.color.gray_20)
                        )
                        .focusRequester(focusRequester)
                        .onFocusChanged { isSearchBarFocused = it.isFocused },
                    enabled = true,
                    readOnly = false,
                    textStyle = OZTypography.BODY_200,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            keyboardController?.hide()
                            focusManager.clearFocus()
                            if (title.length in 2..60 || title.isEmpty()) {
                                // Reached for lengths 2 through 60, or for an empty title. For
                                // example, "ab" (2) passes, while "a" (1) or a 61-character title
                                // goes to the snackbar branch.
                                onQueryTitleFlowChanged()
                            } else {
                                // Runs in a coroutine because showSnackbar suspends until the
                                // snackbar is dismissed or times out. Refocusing and reopening the
                                // keyboard therefore wait until the Short snackbar has ended.
                                coroutineScope.launch {
                                    // Clears focus again just before the snackbar appears, even
                                    // though focus was already cleared before the length check.
                                    focusManager.clearFocus()
                                    scaffoldState.snackbarHostState.showSnackbar(
                                        message = context.resources.getString(R.string.noti_class_info_search_failed),
                                        duration = SnackbarDuration.Short
                                    )
                                    // Focus comes back only after the snackbar ends, so the
                                    // rejected text stays in the field for editing. Its focus
                                    // change sets isSearchBarFocused back to true.
                                    focusRequester.requestFocus()
                                    keyboardController?.show()
                                }
                            }
                        }
                    ),
                    singleLine = true,
                    decorationBox = @Composable { innerTextField ->
                        TextFieldDefaults.TextFieldDecorationBox(
                            value = title,
                            innerTextField = innerTextField,
                            enabled = true,
                            singleLine = true,
                            visualTransformation = VisualTransformation.None,
                            interactionSource = remember { MutableInteractionSource() },
                            isError = false,
                            placeholder = {
                                Text(
                                    text = stringResource(id = R.string.class_search_hint),
                                    style = OZTypography.BODY_200,
                                )
                            },
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = colorResource(R.color.gray_100),
                                disabledTextColor = colorResource(R.color.gray_80),
                                backgroundColor = colorResource(R.color.gray_10),
                                focusedIndicatorColor = colorResource(R.color.gray_30),
                                unfocusedIndicatorColor = colorResource(R.color.gray_10)
                            ),
                            contentPadding = PaddingValues(0.dp),
                        )
                    }
                )
                // The clear icon overlays the right end of the text field inside the Box. It fades
                // in and out as the title becomes non-empty or empty.
                androidx.compose.animation.AnimatedVisibility(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    visible = title.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Clearing here only empties the text through onTitleChange. Unlike Cancel, it
                    // neither calls onQueryTitleFlowChanged nor changes focus or the keyboard.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_circle),
                        contentDescription = "close",
                        modifier = Modifier
                            .size(16.dp)
                            .clickSafe { onTitleChange("") },
                        tint = colorResource(id = R.color.gray_50)
                    )
                }
            }
        }

        // Inside the Row this resolves to the RowScope overload. By default it fades and expands
        // or shrinks horizontally, which is why the weighted field widens smoothly.
        AnimatedVisibility(
            modifier = Modifier,
            visible = showCancelButton,
        ) {
            Box(
                modifier = Modifier
                    .width(33.dp)
                    .fillMaxHeight()
                    .clickSafe {
                        // Cancel empties the text before notifying the caller, and it calls
                        // onQueryTitleFlowChanged even when the title was already empty. After
                        // focus drops, Cancel stays visible only while searchedTitle keeps it so.
                        onTitleChange("")
                        onQueryTitleFlowChanged.invoke()
                        focusManager.clearFocus()
                        // Hiding the keyboard also trips the keyboard-visibility effect above,
                        // which clears focus a second time.
                        keyboardController?.hide()
                    }
            ) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    text = stringResource(id = R.string.cancel),
                    color = colorResource(R.color.orzo_blue_80),
                    style = OZTypography.BODY_200_MEDIUM,
                )
            }
        }
    }
    // Emitted after the Row as a sibling in the caller's layout, not inside modifier. It adds a
    // 12dp vertical gap only when the parent stacks its children vertically.
    Spacer(modifier = Modifier.height(12.dp))
}
