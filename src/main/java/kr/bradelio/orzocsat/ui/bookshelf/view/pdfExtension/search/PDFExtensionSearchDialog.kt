/*
 * Shows a dialog for searching a paged list of PDF extension items, choosing one with a radio row
 * and asking to connect it. The public composable collects the view model's paging content, wraps
 * the view model and callbacks in a state holder, and hands caller callbacks to the view model on
 * every recomposition. It shows a full-size loading indicator while a task runs and the search
 * view otherwise, with an error alert drawn on top. The private composables read and change only
 * that state holder, and the body picks an empty area, a not-found message or the result list by
 * UI state.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.pdfExtension.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.Dispatchers
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.domain.model.pdfExtension.PDFExtension
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogUIState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.PDFExtensionSearchDialogViewModel
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextField
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.FileFormat
import kr.bradelio.orzocsat.util.rememberFileExplorerHelper

@Composable
fun PDFExtensionSearchDialog(
    modifier: Modifier,
    onBack: () -> Unit,
    linkDialogWebPage: () -> Unit,
    navigateToPDFExtensionLinkStatus: (String) -> Unit,
    viewModel: PDFExtensionSearchDialogViewModel = orzoHiltViewModel(),
) {
    // The file chooser accepts PDFs only, and the picked URI goes to the view model to retry the
    // manual link; the callback's second argument is ignored. The launcher is passed into the
    // state holder so actions there can open the chooser.
    val explanationFileExplorerLauncher = rememberFileExplorerHelper(
        uriCallback = { fileUri, _ -> viewModel.updateExplanationFileAndRetryManuallyLink(fileUri) },
    ).openSimpleSingleFileChooser(fileFormat = FileFormat.PDF)
    // Paging items are collected with Dispatchers.IO as the collection context, and the same items
    // object is reused by the effect below.
    val items = viewModel.pagingContent.collectAsLazyPagingItems(Dispatchers.IO)
    val state = rememberPDFExtensionSearchDialogState(
        viewModel = viewModel,
        linkDialogWebPage = linkDialogWebPage,
        explanationFileExplorerLauncher = explanationFileExplorerLauncher,
        onBack = onBack,
    )
    // The effect restarts when either key changes, so the view model gets the items again after a
    // new search and after each page load. For example, if the keyword stays the same but the
    // count grows from 20 to 40, updatePageState runs again.
    LaunchedEffect(viewModel.lastSearchedKeyword, items.itemCount) { viewModel.updatePageState(items) }

    // These callbacks are assigned again on every recomposition, so the view model always holds
    // the lambdas from the latest call of this composable.
    viewModel.requestExplanationFileUpdate = state.explanationRegistration
    viewModel.responsePDFExtensionUpdated = navigateToPDFExtensionLinkStatus
    viewModel.onBack = onBack
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // While a task is working, the loading indicator replaces the whole search view, including
        // its buttons. Every other state shows the view.
        if (viewModel.uiState is PDFExtensionSearchDialogUIState.TaskWorking) {
            ORZOLoadingIndicator()
        } else {
            PDFExtensionSearchView(state = state, modifier = modifier)
        }
        // The alert is declared after the content inside the Box, so it draws above it. Confirming
        // sets the error to null, which removes the alert on the next recomposition.
        viewModel.error?.let { error ->
            ORZOAlert(title = error.message, onConfirm = { viewModel.error = null })
        }
    }
}

@Composable
private fun PDFExtensionSearchView(
    state: PDFExtensionSearchDialogState,
    modifier: Modifier,
) {
    // The caller's modifier comes first, so its size constraints apply before the rounded gray
    // background and the inner padding.
    Column(
        modifier = modifier
            .background(color = colorResource(id = R.color.gray_10), shape = RoundedCornerShape(size = 12.dp))
            .padding(horizontal = 16.dp)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PDFExtensionSearchHeader(state)
        Spacer(modifier = Modifier.size(16.dp))
        PDFExtensionSearchInput(state)
        Spacer(modifier = Modifier.size(8.dp))
        PDFExtensionSearchBody(state)

        // Both buttons take weight 1f, so the cancel button and the connect button split the row
        // width equally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            ORZOTextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.cancel),
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Text,
                paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                onClick = state.onBack,
            )
            ORZOTextButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.pdf_plus_search_connection),
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Primary,
                paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                onClick = state.tryConnectionItem,
            )
        }
    }
}

@Composable
private fun ColumnScope.PDFExtensionSearchHeader(state: PDFExtensionSearchDialogState) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.pdf_plus_find_textbook),
            color = colorResource(id = R.color.gray_90),
            style = ORZOTypography.HEADLINE_500,
        )
        Spacer(Modifier.size(8.dp))
        // Tapping the question icon opens the web page through the state holder's
        // linkDialogWebPage callback.
        Icon(
            modifier = Modifier.clickSafe { state.linkDialogWebPage() },
            painter = painterResource(id = R.drawable.ic_question),
            contentDescription = "pdf_plus_detail_page",
            tint = colorResource(id = R.color.gray_70),
        )
        Spacer(Modifier.weight(1f))
        // The state's lambda is passed straight to clickSafe, so tapping this text runs
        // showNotFoundSearchResultDialog.
        Text(
            modifier = Modifier.clickSafe(state.showNotFoundSearchResultDialog),
            text = stringResource(R.string.pdf_plus_find_no_textbook_result),
            color = colorResource(id = R.color.orzo_blue_80),
            style = ORZOTypography.BODY_500,
        )
    }
}

@Composable
private fun ColumnScope.PDFExtensionSearchInput(
    state: PDFExtensionSearchDialogState,
) {
    ORZOTextField(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 34.dp),
        value = state.currentText,
        onValueChange = state::updateText,
        placeHolder = stringResource(R.string.pdf_plus_find_holder),
        singleLine = true,
    )
}

@Composable
private fun ColumnScope.PDFExtensionSearchBody(
    state: PDFExtensionSearchDialogState,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Init clears the current selection and draws nothing, NotFoundItem shows a message, and
        // every other state shows the result list.
        when (state.uiState) {
            is PDFExtensionSearchDialogUIState.Init -> state.currentSelectedItem = null
            is PDFExtensionSearchDialogUIState.NotFoundItem -> {
                // Returning from the Box lambda draws nothing for an empty query, and it also
                // skips the loading indicator check at the end of this Box.
                if (state.currentText.isEmpty()) return@Box
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The current query text is put into the not-found string, so the user sees
                    // which search found nothing.
                    Text(
                        text = stringResource(R.string.pdf_plus_find_dialog_not_found, state.currentText),
                        color = colorResource(id = R.color.gray_70),
                        textAlign = TextAlign.Center,
                        style = ORZOTypography.BODY_400,
                    )
                    Spacer(modifier = Modifier.size(40.dp))
                    ORZOTextButton(
                        text = stringResource(R.string.pdf_plus_search_manually_auto_matching),
                        size = ORZOButtonSize.L,
                        appearance = ORZOButtonAppearance.Primary,
                    ) {
                        // No action is bound to this button.
                    }
                }
            }

            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // The row count comes from state.itemCount, but the data comes from searchItems.
                // If that list is null or an entry is null, the slot is left blank and no divider
                // is drawn.
                items(state.itemCount) { index ->
                    val item = state.searchItems?.get(index)
                    if (item != null) {
                        PDFExtensionSearchItem(item, state)
                        // Dividers go only between rows. With itemCount 3, dividers follow indices
                        // 0 and 1, and none follows the last row.
                        if (index < state.itemCount - 1) {
                            ORZODivider()
                        }
                    }
                }
            }
        }
        // This indicator is drawn over the body, so it shows on top of a list that is already
        // visible while more data loads.
        if (state.isLoading) {
            ORZOLoadingIndicator()
        }
    }
}

@Composable
private fun PDFExtensionSearchItem(
    item: PDFExtension,
    state: PDFExtensionSearchDialogState,
) {
    // The row's click handler and the radio button both call selectItem, so tapping anywhere on
    // the row selects the item.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickSafe {
                state.selectItem(item)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection is checked by item id, and the result sets both the radio button and the title
        // color (darker gray when selected).
        val isChecked = state.isChecked(item.id)
        RadioButton(
            selected = isChecked,
            onClick = { state.selectItem(item) },
            modifier = Modifier.size(18.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.orzo_blue_60),
                unselectedColor = colorResource(R.color.gray_40),
            )
        )
        Spacer(Modifier.size(12.dp))
        Text(
            text = item.title,
            color = colorResource(id = if (isChecked) R.color.gray_100 else R.color.gray_80),
            style = ORZOTypography.BODY_500,
        )
    }
}
