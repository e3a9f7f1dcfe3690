/*
 * Renders the tag filter area in one of four forms chosen by the TagState passed in: nothing when
 * idle, a spinner while loading, a header plus tag list on success, and a header plus error
 * message on failure. The expanded flag is held locally and shared by the header and the list, so
 * the header's toggle flips it and reports the new value to onTagHeaderToggled. Selection is owned
 * by the caller: selectedTagList is only read here, and changes go back through selectTag and
 * clearTag.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.MaterialTag
import kr.bradelio.orzocsat.ui.classmain.viewmodel.TagState
import kr.bradelio.orzocsat.ui.component.ORZOSimpleLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography

// Tag section of the class main screen: draws the tag header and tag list for the current
// tag state and keeps the expanded flag.
@Composable
fun TagExpandableView(
    tagState: TagState,
    selectedTagList: List<MaterialTag>,
    clearTag: () -> Unit,
    selectTag: (MaterialTag) -> Unit,

    onTagHeaderToggled: (Boolean, TagHeaderType) -> Unit
) {
    // Starts expanded and is kept across recompositions by remember, but resets to true if this
    // composable leaves composition and comes back.
    var isTagListExpanded by remember { mutableStateOf(true) }
    val toggleTag = { isTagListExpanded = !isTagListExpanded }
    val context = LocalContext.current

    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both values come from the same list: the count goes to the header, and hasSelectedTags
        // sets its refreshable flag, so an empty list gives a count of 0 and refreshable false.
        val selectedTagCount = selectedTagList.size
        val hasSelectedTags = selectedTagList.isNotEmpty()

        when (tagState) {
            is TagState.Idle -> { /* 아무것도 하지 않음 */
            }

            is TagState.Loading -> {
                // The spinner spans the full width and sits 80dp below the top, and no header is
                // drawn while loading.
                ORZOSimpleLoadingIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 80.dp),
                    size = 32.dp
                )
            }

            is TagState.Success -> {
                // An empty success list draws nothing at all, not even the header, so it looks the
                // same as Idle.
                if (tagState.tags.isNotEmpty()) {
                    // The toggle lambda calls toggleTag before the callback, so the callback sees
                    // the new value: if the list was expanded, one tap sets the flag to false and
                    // onTagHeaderToggled receives (false, TAG).
                    ClassTagHeaderView(
                        modifier = Modifier.size(224.dp, 48.dp),
                        title = stringResource(R.string.class_grade_result_problem_review_tag),
                        count = selectedTagCount,
                        isExpanded = isTagListExpanded,
                        toggle = {
                            toggleTag()
                            onTagHeaderToggled(isTagListExpanded, TagHeaderType.TAG)
                        },
                        refreshable = hasSelectedTags,
                        clearTag = clearTag
                    )
                    Spacer(modifier = Modifier.height(4.dp))

                    // Selection is tested with List.contains, which relies on MaterialTag equality
                    // and scans selectedTagList on each call; taps go straight to selectTag
                    // without changing any local state.
                    TagFilterContent(
                        tags = tagState.tags,
                        isExpanded = isTagListExpanded,
                        isSelected = { selectedTagList.contains(it) },
                        select = selectTag
                    )
                }
            }

            is TagState.Failure -> {
                // The header is kept on failure with the same count and toggle, so existing
                // selections can still be cleared even though no tag list is shown; toggling here
                // only flips the shared flag.
                ClassTagHeaderView(
                    modifier = Modifier.size(224.dp, 48.dp),
                    title = stringResource(R.string.class_grade_result_problem_review_tag),
                    count = selectedTagCount,
                    isExpanded = isTagListExpanded,
                    toggle = {
                        toggleTag()
                        onTagHeaderToggled(isTagListExpanded, TagHeaderType.TAG)
                    },
                    refreshable = hasSelectedTags,
                    clearTag = clearTag
                )

                // A wider gap than the 4dp used on success separates the header from the error
                // icon.
                Spacer(modifier = Modifier.height(20.dp))

                // Error icon: a bordered circle with an exclamation mark on top
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(bottom = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .size(50.dp)
                            .border(0.5.dp, colorResource(R.color.gray_30), CircleShape)
                            .background(colorResource(R.color.gray_20), CircleShape)
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_exclamation_mark),
                        contentDescription = "",
                        modifier = Modifier,
                        tint = colorResource(R.color.gray_50)
                    )
                }

                // The error message is centered across the full width below the icon.
                Text(
                    text = stringResource(R.string.class_main_tags_error),
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(R.color.gray_60),
                    textAlign = TextAlign.Center,
                    style = OZTypography.BODY_300
                )
            }
        }
    }
}
