/*
 * Draws a 54dp top bar for the PDF list that swaps between a normal layout and a delete-mode
 * layout, driven by a Boolean flag kept in a MyPDFListTopBarState holder. In normal mode the row
 * holds a filter icon, a delete icon and an add-PDF button, all packed against the end edge. In
 * delete mode a delete button showing the selected count is centred, with a cancel label at the
 * end. Every click goes to a callback or method on the holder, and the delete icon and cancel
 * label switch modes through showDeleteMode with true and false. rememberMyPDFListTopBarState
 * builds that holder from a MutableState and callbacks that the caller owns.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

@Composable
fun MyPDFListTopBar(
    myPdfListTopState: MyPDFListTopBarState
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp),
        contentAlignment = Alignment.TopStart
    ){
        // Crossfade animates whenever deleteMode.value changes, and reading the value here makes
        // the bar recompose on that flag. The lambda's `it` is the target value, so both layouts
        // can be on screen briefly during the fade.
        Crossfade(myPdfListTopState.deleteMode.value) {
            if(it){
                // The count drives both the label and the button's look: 0 selected gives the
                // Disabled appearance, while 3 gives Danger with 3 formatted into the label.
                val deleteCount = myPdfListTopState.deleteItemCount.value
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp),
                    contentAlignment = Alignment.TopStart
                ){
                    //   삭제 버튼
                    ORZOTextButton(
                        modifier = Modifier.align(Alignment.Center),
                        size = ORZOButtonSize.M,
                        appearance = if (deleteCount > 0) {
                            // Danger is used only for counts above zero. The count changes the
                            // appearance alone, and onClick is passed the same way in both cases.
                            ORZOButtonAppearance.Danger
                        } else {
                            ORZOButtonAppearance.Disabled
                        },
                        text = stringResource(id = R.string.bookshelf_mypdf_item_multi_delete_text, deleteCount),
                        onClick = myPdfListTopState.deleteMultiFiles,
                    )

                    // Cancel is aligned to the end with 24dp padding inside the same Box, while
                    // the delete button is centred.
                    Text(
                        text = stringResource(id = R.string.cancel),
                        modifier = Modifier
                            .clickSafe {
                                // Leaves delete mode, using the same showDeleteMode call as the
                                // normal-mode delete icon but with false.
                                myPdfListTopState.showDeleteMode(false)
                            }
                            .align(Alignment.CenterEnd)
                            .padding(end = 24.dp),
                        color = colorResource(id = R.color.gray_70),
                        style = ORZOTypography.BODY_500
                    )
                }

            }else{
                // Arrangement.End keeps the three controls at the right end of the row, after 24dp
                // of end padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .padding(end = 24.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Modifier order matters here. The 16dp end padding sits outside a 32dp box,
                    // and the 4dp inner padding comes before clickSafe, so the icon and its tap
                    // area both fill the inner 24dp square.
                    Image(
                        painter = painterResource(id = R.drawable.oz_filter),
                        contentDescription = "mypdf_filter",
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .size(32.dp)
                            .padding(4.dp)
                            .clickSafe(myPdfListTopState.showFilter),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_70)),
                    )
                    // Sized the same way as the filter icon, with a 20dp gap before the add
                    // button. Tapping it enters delete mode.
                    Image(
                        painter = painterResource(id = R.drawable.ic_delete_24),
                        contentDescription = "mydpf_remove",
                        modifier = Modifier
                            .padding(end = 20.dp)
                            .size(32.dp)
                            .padding(4.dp)
                            .clickSafe { myPdfListTopState.showDeleteMode(true) },
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.gray_70)),
                    )

                    // widthIn keeps the add button at least 85dp wide, even when its label is
                    // short.
                    ORZOTextButton(
                        modifier = Modifier
                            .widthIn(min = 85.dp),
                        size = ORZOButtonSize.M,
                        appearance = ORZOButtonAppearance.Primary,
                        paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                        text = stringResource(id = R.string.bookshelf_mypdf_add_pdf_short),
                        onClick = myPdfListTopState.addPDFAction
                    )
                }
            }
        }
    }
}


/**
 * remember has no keys, so the holder is created on first composition and reused afterwards. Later
 * calls with different lambdas do not replace it.
 */
@Composable
fun rememberMyPDFListTopBarState(
    deleteMode: MutableState<Boolean>,
    action: (MyPDFListTopBarCommand, Boolean) -> Unit,
    addPDFAction: () -> Unit
) = remember {
    // The caller's MutableState is handed in directly, so setting it from either side changes the
    // flag that the bar's Crossfade reads.
    MyPDFListTopBarState(
        deleteMode = deleteMode,
        action = action,
        addPDFAction = addPDFAction
    )
}
