/*
 * Renders the user's own PDF shelf screen. It collects the list state and item state from the view
 * model and shows either an empty view or the list. Top-bar and item commands are routed back into
 * view-model requests. Two file choosers drive uploads: one for new PDFs, one or many at a time,
 * and one for an explanation PDF attached to an existing item. The section, filter, rename,
 * multi-delete and error dialogs appear only while the matching view-model flag or value is set,
 * and each dismiss callback asks the view model to clear it.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import android.net.Uri
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.data.repository.ExceededStorageSpace
import kr.bradelio.orzocsat.data.repository.LargePdfFileSize
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.MyPDFEmptyView
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.BookshelfMyPDFListView
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.MyPDFSectionListContent
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.MyPDFListCommandResponse
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.MyPDFListTopBarCommand
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.MyPDFSectionFilterContent
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.rememberBookshelfMyPDFState
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.rememberMyPDFSectionFilterContentState
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.rememberMyPDFSectionListContentState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfMyPDFViewModel
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.SimpleInputTextDialog
import kr.bradelio.orzocsat.ui.component.rememberSimpleInputTextDialogState
import kr.bradelio.orzocsat.ui.component.LifecycleEffect
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.util.rememberFileExplorerHelper
import kr.bradelio.orzocsat.util.FileFormat

/**
 * The view model comes from Hilt by default, so callers normally pass only the navigation
 * callback. That callback serves both item taps and the auto-open after a single-file upload.
 */
@Composable
fun BookshelfMyPDFView(
    myPDFViewModel: BookshelfMyPDFViewModel = hiltViewModel(),
    navigateToUserMaterialDetail: (UserORZOMaterial) -> Unit
) {
    // Read with `.value` on every recomposition, so the `when` over the list state below is
    // re-evaluated whenever the flow emits.
    val bookshelfState = myPDFViewModel.userMyPDFMaterialListState.collectAsStateWithLifecycle().value
    // This value is also a key of the auto-open effect, so each new item list retries the pending
    // lookup.
    val itemUIState = myPDFViewModel.userMyPDFMaterialUIState.collectAsStateWithLifecycle().value
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // Branches on how many files were picked. Two or more are uploaded one by one with no
    // auto-open, so picking 3 files gives three uploads and no navigation. Exactly one file is
    // uploaded with a completion callback. An empty list matches no branch, so nothing happens.
    val fileExplorer = rememberFileExplorerHelper(
        multiFileUriList = { uriList: List<Uri> ->
            when (uriList.count()) {
                in 2..Int.MAX_VALUE -> uriList.forEach { selectedUri ->
                    myPDFViewModel.uploadNewMyPDFFile(selectedUri)
                }

                // Only a single-file pick requests auto-open. The value handed to the completion
                // callback is passed to `requestAutoOpen`, and the effect further down opens that
                // item once it can be found.
                1 -> myPDFViewModel.uploadNewMyPDFFile(fileUri = uriList.first()) {
                    myPDFViewModel.requestAutoOpen(it)
                }
            }
        },
        errorCallback = { error ->
            coroutineScope.launch {
                // `showSnackbar` suspends until the snackbar is gone, so it runs in a coroutine
                // from the remembered scope instead of blocking the chooser callback.
                scaffoldState.snackbarHostState.showSnackbar(error, duration = SnackbarDuration.Short)
            }
        }
    )
    // The chooser returns the `extra` it was opened with. The upload happens only when that value
    // is a `UserMyPDFMaterial`; any other value is silently dropped.
    val explanationFileExplorer = rememberFileExplorerHelper(
        uriCallback = { selectedUri: Uri, extra: Any ->
            if (extra is UserMyPDFMaterial) {
                myPDFViewModel.uploadExplanationFile(selectedUri, extra)
            }
        },
        errorCallback = { error ->
            coroutineScope.launch {
                scaffoldState.snackbarHostState.showSnackbar(error, duration = SnackbarDuration.Short)
            }
        }
    )

    val bookshelfMyPDFListState = rememberBookshelfMyPDFState(
        deleteMode = myPDFViewModel.requestMultiItemDeleteMode,
        deleteCandidateList = myPDFViewModel.candidateDeleteItemsList,
        topBarAddPDFAction = fileExplorer.openMultiFileChooser(FileFormat.PDF),
        topBarAction = { command, isActivate ->
            when (command) {
                MyPDFListTopBarCommand.SHOW_SECTION_FILTER_LIST -> myPDFViewModel.requestSectionFilterDialog(
                    true
                )

                // `isActivate` carries the on/off state, so the same command both enters and
                // leaves multi-select mode.
                MyPDFListTopBarCommand.DELETE_ACTIVATE -> myPDFViewModel.requestMultiFileSelectMode(
                    activate = isActivate
                )

                // This only opens the confirmation dialog. The files are deleted when that dialog
                // is confirmed.
                MyPDFListTopBarCommand.DELETE_FILES -> myPDFViewModel.requestMultiItemDeleteConfirmDialog(true)
            }
        },
        contentAction = { contentResponse ->
            when (contentResponse) {
                is MyPDFListCommandResponse.ShowSectionFilterList -> {
                    myPDFViewModel.requestSectionFilterDialog(contentResponse.isActivated)
                }

                is MyPDFListCommandResponse.SelectMyPDFItem -> {
                    val item = (contentResponse).userMyPDFMaterial
                    // In delete mode a tap marks the item as a deletion candidate instead of
                    // opening its detail screen.
                    if (contentResponse.isDeleteMode) {
                        myPDFViewModel.addDeleteCandidate(item)
                    } else {
                        navigateToUserMaterialDetail(item)
                    }
                }

                is MyPDFListCommandResponse.DeleteItem -> {
                    // A single-item delete from the item menu runs straight away, with no
                    // confirmation dialog.
                    myPDFViewModel.deleteMyPDFFile(userMyPDFMaterial = contentResponse.userMyPDFMaterial)
                }

                is MyPDFListCommandResponse.ShowNameChangeBox -> {
                    myPDFViewModel.requestNameChangeDialog(contentResponse.userMyPDFMaterial)
                }

                is MyPDFListCommandResponse.ShowSectionSelectListView -> {
                    myPDFViewModel.requestItemSectionSelectDialog(
                        selectUserMyPDFMaterial = contentResponse.userMyPDFMaterial
                    )
                }
            }
        }
    )

    // The effect relaunches whenever the item list or the requested id changes. If the uploaded
    // item is not yet in the list, the lookup returns null and nothing happens, and the next list
    // emission tries again.
    LaunchedEffect(key1 = itemUIState, key2 = myPDFViewModel.requestAutoOpenId) {
        myPDFViewModel.requestAutoOpenId?.run {
            myPDFViewModel.findUserMaterialInList(this)?.let {
                navigateToUserMaterialDetail.invoke(it)
                // The request is cleared right after navigating, so returning to this screen does
                // not open the same item again.
                myPDFViewModel.requestAutoOpen(null)
            }
        }
    }

    // The 60 dp bottom padding keeps content and snackbars clear of whatever sits below this
    // screen.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 60.dp),
        scaffoldState = scaffoldState,
        snackbarHost = { SnackbarHost(hostState = it) },
        backgroundColor = colorResource(id = R.color.gray_10)
    ) {
        // Any list state other than `EMPTY` and `MyPDFList` draws nothing inside the scaffold.
        when (bookshelfState) {
            is BookshelfMyPDFState.EMPTY -> MyPDFEmptyView(fileExplorer.openMultiFileChooser(FileFormat.PDF))
            is BookshelfMyPDFState.MyPDFList -> BookshelfMyPDFListView(
                myPDFItemList = itemUIState,
                myPDFListViewState = bookshelfMyPDFListState,
                addExplanationOptionClick = explanationFileExplorer.openSingleFileChooser(FileFormat.PDF)
            )

            else -> {}
        }
    }

    if (myPDFViewModel.requestItemSectionSelectDialog) {
        // The chooser starts from the section of the selected item. Confirm sends the final choice
        // to `changeItemSection`, and only dismiss clears the flag from here.
        val sectionListState = rememberMyPDFSectionListContentState(myPDFViewModel.getSelectedItemSection())
        ORZOAlert(
            title = stringResource(id = R.string.bookshelf_mypdf_choose_sectiontype_title),
            confirmText = R.string.confirm,
            dismissText = R.string.cancel,
            onConfirm = { myPDFViewModel.changeItemSection(sectionListState.getFinalItem()) },
            onDismiss = { myPDFViewModel.requestItemSectionSelectDialog(false) },
            content = { MyPDFSectionListContent(sectionListState = sectionListState) }
        )
    }

    if (myPDFViewModel.requestSectionFilterDialog) {
        val sectionVisibleFilterState =
            rememberMyPDFSectionFilterContentState(myPDFViewModel.sectionVisibleFilteredList)
        ORZOAlert(
            title = stringResource(id = R.string.section),
            confirmText = R.string.applying,
            dismissText = R.string.cancel,
            onConfirm = { myPDFViewModel.updateVisibleSectionFilterList(sectionVisibleFilterState.getSelectedResult()) },
            onDismiss = { myPDFViewModel.requestSectionFilterDialog(false) },
            content = { MyPDFSectionFilterContent(state = sectionVisibleFilterState) }
        )
    }

    // The first value controls whether the dialog shows.
    if (myPDFViewModel.requestNameChangeDialog.first) {
        // The dialog state is remembered while the dialog is shown. The pair's second value is its
        // starting text, and dismissing passes null back to `requestNameChangeDialog`.
        rememberSimpleInputTextDialogState(
            initialText = myPDFViewModel.requestNameChangeDialog.second,
            placeHolderRes = R.string.bookshelf_mypdf_name_change_placeholder,
        ).apply {
            confirmCallback = { myPDFViewModel.updateMyPDFItemName(it) }
            dismissCallback =
                { myPDFViewModel.requestNameChangeDialog(null) }
            SimpleInputTextDialog(state = this)
        }
    }

    // The prompt formats the top bar's `deleteItemCount` into the message, so it shows the current
    // number of selected items.
    if (myPDFViewModel.requestMultiItemDeleteConfirmDialog) {
        ORZOAlertDialog(
            text = stringResource(
                id = R.string.bookshelf_mypdf_delete_multi_files_ask,
                bookshelfMyPDFListState.topBarState.deleteItemCount.value
            ),
            onConfirm = { myPDFViewModel.deleteUserPDFItems() },
            onDismiss = { myPDFViewModel.requestMultiItemDeleteConfirmDialog(false) },
        )
    }

    // The title is chosen by error type: storage exceeded, PDF too large, or a generic message.
    // Confirm and dismiss both call `errorConfirm`, so the alert stays up until one of them runs.
    myPDFViewModel.error?.let {
        ORZOAlert(
            title = when (it) {
                is ExceededStorageSpace -> stringResource(R.string.error_pdf_upload_fail_title)
                is LargePdfFileSize -> stringResource(R.string.error_pdf_large_file_title)
                else -> stringResource(R.string.error_message_unknown)
            },
            message = it.message.toString(),
            onConfirm = { myPDFViewModel.errorConfirm() },
            onDismiss = { myPDFViewModel.errorConfirm() }
        )
    }

    Crossfade(
        targetState = myPDFViewModel.isLoading
    ) { }

    // Passes the view model's `onResume` to `LifecycleEffect` along with the current lifecycle
    // owner. `LifecycleEffect` decides when it is called.
    LifecycleEffect(lifecycleOwner = LocalLifecycleOwner.current, { myPDFViewModel.onResume() })
}
