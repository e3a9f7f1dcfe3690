/*
 * A full-screen-blocking dialog for searching schools and picking one. It holds no state of its
 * own: the caller passes in the search text and a SearchSchoolUiState, and every edit, reset,
 * close or pick goes back out through a callback. The header row and text field feed typed text to
 * onSearchTextChange, and the body below redraws from whatever state the caller then supplies. A
 * row tap hands its School to selectSchool.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.ui.component.ORZOSimpleLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.SearchSchoolUiState

/**
 * Entry point. Nothing changes on screen until the caller passes updated searchText and
 * searchSchoolUiState back in, so the callbacks must write to the same state these parameters are
 * read from.
 */
@Composable
fun MaterialExplorerSearchSchoolDialog(
    searchText: String,
    searchSchoolUiState: SearchSchoolUiState,
    onSearchTextChange: (String) -> Unit,
    onDismiss: () -> Unit,
    selectSchool: (School) -> Unit,
    clearSchoolFilter: () -> Unit,
) {
    // Tapping outside is ignored, so the dialog closes only by back press or the header's close
    // button; both call onDismiss. usePlatformDefaultWidth is off so the fixed 400dp size below is
    // not narrowed to the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        )
    ) {
        // clip comes before background so the gray fill takes the 12dp rounded corners. The fixed
        // 400dp box is shared by the header and the result area, which gets whatever height the
        // header leaves.
        Column(
            modifier = Modifier
                .size(400.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(color = colorResource(R.color.gray_10))
        ) {
            // Header first, then results, so the results fill the remaining space under the search
            // field.
            SearchSchoolHeaderView(
                searchText,
                onSearchTextChange,
                clearSchoolFilter,
                onDismiss,
            )
            SearchSchoolView(
                modifier = Modifier,
                searchText,
                searchSchoolUiState,
                selectSchool,
            )
        }
    }
}

/**
 * The opt-in is needed because TextFieldDefaults.TextFieldDecorationBox is marked as an
 * experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun SearchSchoolHeaderView(
    searchText: String,
    onSearchTextChange: (String) -> Unit,
    clearSchoolFilter: () -> Unit,
    dismiss: () -> Unit,
) {
    // remember keeps one FocusRequester across recompositions, so the modifier below always gets
    // the same instance.
    val requester = remember {
        FocusRequester()
    }
    Column {
        // Reset, title and close all sit in one Box, pinned to its start, center and end, rather
        // than in a Row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(8.dp)
        ) {
            // Reset only calls clearSchoolFilter. Clearing the text or closing the dialog is left
            // to the caller.
            ORZOTextButton(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterStart),
                size = ORZOButtonSize.M,
                textRes = R.string.material_explorer_search_school_reset,
                appearance = ORZOButtonAppearance.Text,
                onClick = clearSchoolFilter
            )
            Text(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                text = stringResource(R.string.material_explorer_search_school_title),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.HEADLINE_400,
            )
            ORZOTextButton(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterEnd),
                size = ORZOButtonSize.M,
                textRes = R.string.material_explorer_search_school_close,
                appearance = ORZOButtonAppearance.Text,
                onClick = dismiss
            )
        }
        // The field is controlled. It always shows searchText, so if the caller drops an update
        // from onValueChange, the keystroke disappears. The decoration box wraps the raw field in
        // Material text-field styling. It is given the same searchText so the hint shows only
        // while the text is empty.
        BasicTextField(
            value = searchText,
            onValueChange = onSearchTextChange,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 4.dp
                )
                .fillMaxWidth()
                .background(color = colorResource(R.color.gray_20))
                .focusRequester(requester),
            textStyle = ORZOTypography.BODY_400,
            decorationBox = {
                val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
                val bgColor = colorResource(R.color.gray_10)
                val colors = TextFieldDefaults.textFieldColors(
                    textColor = colorResource(R.color.gray_100),
                    backgroundColor = bgColor,
                    focusedIndicatorColor = colorResource(R.color.gray_30),
                    unfocusedIndicatorColor = colorResource(R.color.gray_10),
                    disabledTextColor = colorResource(R.color.gray_80)
                )
                TextFieldDefaults.TextFieldDecorationBox(
                    value = searchText,
                    innerTextField = it,
                    enabled = true,
                    singleLine = true,
                    contentPadding = PaddingValues(12.dp),
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    placeholder = {
                        Text(
                            text = stringResource(R.string.material_explorer_search_school_hint),
                            style = ORZOTypography.BODY_400,
                            color = colorResource(R.color.gray_60)
                        )
                    },
                    colors = colors
                )
            },
        )
    }
}

/**
 * Chooses the body from the current state. Loading shows a spinner, Success shows either a message
 * or the list, and every other state leaves the box blank.
 */
@Composable
private fun SearchSchoolView(
    modifier: Modifier,
    searchText: String,
    searchSchoolUiState: SearchSchoolUiState,
    selectSchool: (School) -> Unit,
) {
    // contentAlignment centers the spinner and the empty-result message in the area under the
    // header.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        when (searchSchoolUiState) {
            SearchSchoolUiState.Loading -> {
                ORZOSimpleLoadingIndicator()
            }

            is SearchSchoolUiState.Error -> {

            }

            is SearchSchoolUiState.Success -> {
                // A Success with zero schools is treated differently from a loading or failed
                // search. It shows a message formatted with the typed text, so for a query of
                // "abc" the string resource gets "abc" as its argument.
                if (searchSchoolUiState.schools.isEmpty()) {
                    Text(
                        text = stringResource(R.string.material_explorer_search_school_empty, searchText),
                        style = ORZOTypography.BODY_400,
                        color = colorResource(R.color.gray_100)
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // Each row is keyed by the school's id as a string, so rows keep their
                        // identity when results change. Lazy lists reject duplicate keys, so two
                        // schools with the same id in one result would fail at layout time.
                        items(
                            searchSchoolUiState.schools,
                            key = {
                                it.id.toString()
                            },
                        ) {
                            SchoolItemView(
                                it,
                                selectSchool
                            )
                        }
                    }
                }
            }

            else -> {

            }
        }
    }
}

/**
 * One tappable result row: the school's name on top, a smaller second line below.
 */
@Composable
private fun SchoolItemView(
    school: School,
    selectSchool: (School) -> Unit,
) {
    // The clickable covers the whole full-width Box, so a tap anywhere on the row, padding
    // included, reports this school. Whether the dialog then closes is up to selectSchool's
    // caller.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                selectSchool(school)
            }
    ) {
        // Padding sits inside the clickable Box, so the touch area is larger than the text.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 8.dp
                )
        ) {
            Text(
                text = school.name,
                style = ORZOTypography.BODY_400,
                color = colorResource(R.color.gray_100)
            )
            Spacer(
                modifier = Modifier
                    .height(4.dp)
            )
            // The second line is whatever School.toString() returns, so changing that method
            // changes what this row displays.
            Text(
                text = school.toString(),
                style = ORZOTypography.BODY_300,
                color = colorResource(R.color.gray_100)
            )
        }
    }
}
