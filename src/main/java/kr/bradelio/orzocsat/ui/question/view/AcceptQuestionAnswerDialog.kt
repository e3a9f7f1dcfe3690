/*
 * Shows a modal dialog in which the user accepts an answer to a question by picking one praise
 * from a three-column grid, optionally typing a gratitude message, and confirming.
 * AcceptQuestionAnswerDialog remembers a dialog state built from the answer item and the two
 * callbacks, and every child composable reads from and writes to that one state object. Praise
 * taps go to selectPraise, text edits go to messageChanged, and the buttons call the state's
 * onDismiss or acceptQuestionAnswer. Selection drives the visuals: a selected praise gets a yellow
 * ring and darker label, and the confirm button's appearance depends on isSelected.
 */
package kr.bradelio.orzocsat.ui.question.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextField
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.usecase.question.AcceptQuestionAnswerParam

/**
 * Entry point. The caller decides when to show it and removes it from composition when onDismiss
 * fires.
 */
@Composable
fun AcceptQuestionAnswerDialog(
    item: ProblemQuestionAnswerState,
    onDismiss: () -> Unit,
    acceptAnswer:(AcceptQuestionAnswerParam)-> Unit
) {
    // The state is remembered with item, acceptAnswer and onDismiss as inputs, so the selected
    // praise and typed message survive recomposition of this dialog.
    val dialogState =
        rememberAcceptQuestionAnswerDialogState(
            item = item,
            acceptAnswer = acceptAnswer,
            onDismiss = onDismiss
        )
    // Back press, an outside tap and the Cancel button all end in a dismiss callback. The first
    // two call onDismiss directly; Cancel goes through the state.
    Dialog(
        onDismissRequest = onDismiss,
        properties =
            DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false,
            ),
    ) {
        AcceptQuestionAnswerContent(
            state = dialogState
        )
    }
}

@Composable
private fun AcceptQuestionAnswerContent(
    state: AcceptQuestionAnswerDialogState
) {
    // The card has a fixed width and a height that wraps its content. Padding is applied after the
    // background, so the gray rounded background covers the padded area.
    Column(
        modifier =
            Modifier
                .width(440.dp)
                .wrapContentHeight()
                .background(
                    color = colorResource(id = R.color.gray_10),
                    shape = RoundedCornerShape(12.dp),
                ).padding(horizontal = 16.dp, vertical = 24.dp),
    ) {
        // Sections are stacked top to bottom as title, praise grid, message input and buttons,
        // separated by fixed spacers.
        SelectPraiseTitle()
        Spacer(Modifier.height(40.dp))
        SelectPraiseGrid(state)
        Spacer(Modifier.height(28.dp))
        GratitudeMessageInput(state)
        Spacer(Modifier.height(40.dp))
        ButtonView(state)
    }
}

@Composable
private fun SelectPraiseTitle() {
    Text(
        text = stringResource(R.string.accept_question_answer_dialog_title),
        color = colorResource(id = R.color.gray_100),
        style = ORZOTypography.HEADLINE_500,
    )
    Spacer(Modifier.height(16.dp))
    Text(
        text = stringResource(R.string.accept_question_answer_dialog_message),
        color = colorResource(id = R.color.gray_90),
        style = ORZOTypography.BODY_500,
    )
}

@Composable
private fun SelectPraiseGrid(state: AcceptQuestionAnswerDialogState) {
    Text(
        text = stringResource(R.string.accept_question_answer_dialog_select_praise),
        color = colorResource(id = R.color.gray_100),
        style = ORZOTypography.BODY_500,
    )
    Spacer(Modifier.height(4.dp))
    // The grid has three fixed columns, so each praise cell takes one third of the 408.dp inner
    // width (440 minus 2 × 16 padding), about 136.dp.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Keys come from each item's praise, so every praise may appear at most once in
        // praiseItems; duplicate keys make the lazy grid throw. Each cell reports taps through
        // state::selectPraise.
        items(items = state.praiseItems, key = { it.praise }) { item ->
            PraiseItemView(item, state::selectPraise)
        }
    }
}

@Composable
private fun GratitudeMessageInput(state: AcceptQuestionAnswerDialogState) {
    Text(
        text = stringResource(R.string.accept_question_answer_dialog_input_gratitude_message),
        color = colorResource(id = R.color.gray_100),
        style = ORZOTypography.BODY_500,
    )
    Spacer(Modifier.height(16.dp))
    // The field shows state.gratitudeMessage and sends every edit to messageChanged, so the text
    // only changes once the state updates that value.
    ORZOTextField(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
        value = state.gratitudeMessage,
        onValueChange = state::messageChanged,
        placeHolder = stringResource(R.string.accept_question_answer_dialog_input_gratitude_placeholder)
    )
}

@Composable
private fun ButtonView(state: AcceptQuestionAnswerDialogState) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
    ) {
        // Both buttons use weight 1f, so they split the row width evenly around the 12.dp spacer.
        ORZOTextButton(
            modifier = Modifier.weight(1f),
            size = ORZOButtonSize.L,
            appearance = ORZOButtonAppearance.SecondaryOutlined,
            paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
            textRes = R.string.cancel,
        ) {
            state.onDismiss()
        }
        Spacer(Modifier.width(12.dp))

        // The appearance is Primary only when the state reports a selection, otherwise Disabled.
        // The click handler calls acceptQuestionAnswer in both cases.
        ORZOTextButton(
            modifier = Modifier.weight(1f),
            size = ORZOButtonSize.L,
            appearance = if(state.isSelected) ORZOButtonAppearance.Primary else ORZOButtonAppearance.Disabled,
            paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
            textRes = R.string.accept_question_answer_dialog_confirm,
        ){
            state.acceptQuestionAnswer()
        }
    }
}

@Composable
private fun PraiseItemView(
    item: PraiseItem,
    onClick: (PraiseItem) -> Unit
) {
    // The whole cell, meaning the circle and the label, is the tap target, and it passes this item
    // back to the caller.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickSafe {
                onClick(item)
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 80.dp circle is clipped and bordered with the same CircleShape. The ring is
        // sub_yellow when the item is selected and gray_30 otherwise.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .border(
                    width = 1.dp,
                    color = colorResource(
                        id = if (item.isSelected) R.color.sub_yellow
                        else R.color.gray_30
                    ),
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The icon is 56.dp inside the 80.dp circle, which leaves a 12.dp margin on each side.
            // It has no content description, so the label below is the only text for this cell.
            Image(
                painter = painterResource(item.imageRes),
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )
        }
        Spacer(Modifier.height(12.dp))
        // The label comes from the praise's messageRes. It uses gray_100 when selected and gray_70
        // otherwise, matching the ring's selected state.
        Text(
            text = stringResource(item.praise.messageRes),
            color = colorResource(
                id = if (item.isSelected) {
                    R.color.gray_100
                } else {
                    R.color.gray_70
                },
            ),
            style = ORZOTypography.BODY_400,
            textAlign = TextAlign.Center
        )
    }
}
