/*
 * Shows the detail screen for a material on the user's bookshelf, including delete handling and
 * the error dialogs for the material's files. The public composable collects the view model's
 * detail state and shows the view model's error dialogs. It then writes view model actions and
 * display names into the shared BookshelfUserMaterialDetailViewState before handing off to the
 * private overload, which reads them back. The private overload draws the header, the body and the
 * delete dialogs. A MyPDFMaterial body shows an explanation-file panel and a PDF extension panel;
 * any other material shows its common info and a content list gated by a premium permission.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.AppBaseContext
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.data.repository.ExceededStorageSpace
import kr.bradelio.orzocsat.data.repository.LargePdfFileSize
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.MyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserMyPDFMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.UserMyPDFMaterialDetailViewState
import kr.bradelio.orzocsat.ui.bookshelf.view.mypdf.rememberUserMyPDFMaterialDetailViewState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfUserMaterialDetailViewModel
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.DeleteUserMaterialUiState
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.UserMaterialDetailUiState
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.usecase.MyPDFFileNotExist
import kr.bradelio.orzocsat.util.FileFormat
import kr.bradelio.orzocsat.util.MaterialPermission
import kr.bradelio.orzocsat.util.PremiumAlertData
import kr.bradelio.orzocsat.util.rememberFileExplorerHelper

/**
 * Must compose before the private overload because it fills in the state's callbacks. Every
 * recomposition assigns them again, so each lambda refers to this model and this state.
 */
@Composable
fun BookshelfUserMaterialDetailView(
    state: BookshelfUserMaterialDetailViewState,
    model: BookshelfUserMaterialDetailViewModel = orzoHiltViewModel(),
) {
    // Loading is the value until the first emission, and collection runs only while the lifecycle
    // is at least RESUMED. So a screen that is paused keeps showing its last state.
    val uiState by model.userMaterialDetailUiState.collectAsStateWithLifecycle(
        UserMaterialDetailUiState.Loading,
        minActiveState = Lifecycle.State.RESUMED
    )
    // Both file helpers are created inside this branch, so they are remembered only while a local
    // file error is showing. The Boolean passed to exchangePDFFileInLocalDir picks which local
    // file the chosen URI replaces: false for the textbook, true for the explanation.
    if (model.localTextbookError.value != null) {
        val textbookFileExplorerHelper =
            rememberFileExplorerHelper(uriCallback = { fileUri, _ ->
                model.exchangePDFFileInLocalDir(fileUri, false)
            })
        val explanationFileExplorerHelper =
            rememberFileExplorerHelper(uriCallback = { fileUri, _ ->
                model.exchangePDFFileInLocalDir(fileUri, true)
            })
        val message = model.localTextbookError.value?.message.orEmpty()
        // A MyPDFFileNotExist error confirms into the textbook chooser. Every other error type
        // falls through to the explanation chooser, and both choosers are limited to PDF.
        val confirmCallBack = when (model.localTextbookError.value) {
            is MyPDFFileNotExist -> textbookFileExplorerHelper.openSimpleSingleFileChooser(
                FileFormat.PDF
            )

            else -> explanationFileExplorerHelper.openSimpleSingleFileChooser(FileFormat.PDF)
        }
        // Dismissing sets the error back to null, and that null is what removes this dialog on the
        // next recomposition.
        ORZOAlertDialog(
            text = message,
            onConfirm = confirmCallBack,
            onDismiss = { model.localTextbookError.value = null }
        )
    }
    // The title is chosen by error type: storage-exceeded and large-PDF errors get their own
    // titles, and anything else gets the generic unknown-error text. Both confirm and dismiss go
    // through errorDialogConfirm.
    model.error?.let {
        val title = when (it) {
            is ExceededStorageSpace -> {
                stringResource(R.string.error_pdf_upload_fail_title)
            }

            is LargePdfFileSize -> {
                stringResource(R.string.error_pdf_large_file_title)
            }

            else -> stringResource(R.string.error_message_unknown)
        }
        ORZOAlert(
            message = it.message.toString(),
            title = title,
            onConfirm = {
                model.errorDialogConfirm()
            },
            onDismiss = {
                model.errorDialogConfirm()
            },
        )
    }
    // Display names are copied into the state on every recomposition, so the MyPDF panels below
    // read the view model's current values from the state.
    state.explanationFileName = model.textbookDisplayName.value
    state.pdfExtensionFileName = model.pdfExtensionDisplayName.value
    // The value delivered to this callback is stored as pdfExtensionRequested, which the PDF
    // extension panel shows as its progressing mode.
    model.isPDFExtensionRequested {
        state.pdfExtensionRequested = it
    }
    // onTapLearn is called with the short title before any viewer opens. ALS metadata always opens
    // directly. PLS metadata for a UserMyPDFMaterial opens only through checkAvailableMyPDFFile,
    // which takes checkPlsCallback as its callback. PLS metadata for any other material opens
    // directly.
    state.navigateToLSViewer = { userMaterial, learningSheetMetadata ->
        model.onTapLearn(userMaterial.shortTitle)
        when (learningSheetMetadata) {
            is LearningSheetMetadata.ALSMetadata -> {
                state.launchALSViewer(userMaterial, learningSheetMetadata)
            }

            is LearningSheetMetadata.PLSMetadata -> {
                if (userMaterial is UserMyPDFMaterial) {
                    model.checkAvailableMyPDFFile {
                        checkPlsCallback(
                            state,
                            userMaterial,
                            learningSheetMetadata
                        )
                    }
                } else {
                    state.launchPLSViewer(userMaterial, learningSheetMetadata)
                }
            }
        }
    }
    // Called from the private overload's LaunchedEffect once deletion succeeds: it informs the
    // model, then leaves the screen.
    state.onDeleteComplete = {
        model.onDeleteComplete()
        state.onBack()
    }
    // These lambdas forward the state's actions to the model so that the private composables never
    // touch the view model directly.
    state.explanationFileUpdate = { model.updateExplanationFile(it) }
    state.removeExplanationFile = { model.removeExplanationFile() }
    state.deleteUserMaterial = { model.deleteUserMaterial(it) }
    state.dismissDeleteDialog = { model.dismissDeleteDialog() }
    state.showDeleteConfirmDialog = { model.showDeleteConfirmDialog(it) }
    state.disconnectPDFExtension = { model.removePDFExtensionConnection() }
    // With no userTextbookId this does nothing, so the extension search cannot start until a
    // textbook id exists.
    state.requirePDFExtensionSearch = {
        model.userTextbookId?.let {
            model.isPDFExtensionRequested(
                pdfExtensionSearchCallback(state, it)
            )
        }
    }


    // The named uiState argument selects the private overload, which receives the state whose
    // callbacks were assigned above.
    BookshelfUserMaterialDetailView(
        uiState = uiState,
        state = state,
        deleteUiState = model.deleteUserMaterialUiState,
    )
    // The model's loading flag adds an indicator after the whole screen has been composed.
    if (model.isLoading) {
        ORZOLoadingIndicator()
    }
}

/**
 * MainViewModel supplies the user's authority for the permission check. isExpiredUser is read from
 * the state and decides which learning sheet opens and how the PDF extension buttons look.
 */
@Composable
private fun BookshelfUserMaterialDetailView(
    uiState: UserMaterialDetailUiState,
    deleteUiState: DeleteUserMaterialUiState,
    state: BookshelfUserMaterialDetailViewState,
    model: MainViewModel = orzoHiltViewModel(AppBaseContext.current),
) {
    val isExpiredUser = state.isExpiredUser
    val userAuthority = model.state.userAuthority
    // Holds the premium prompt to show, or null for none; it is passed into the start and content
    // callbacks. Confirming opens the purchase dialog and clears the prompt, and dismissing only
    // clears it.
    val showPremiumAlert = remember { mutableStateOf<PremiumAlertData?>(null) }
    showPremiumAlert.value?.let {
        ORZOAlert(
            title = stringResource(it.titleRes),
            message = stringResource(it.messageRes),
            confirmText = it.confirmTextRes,
            dismissText = R.string.close,
            onConfirm = {
                state.navigateToPurchaseDialog()
                showPremiumAlert.value = null
            },
            onDismiss = {
                showPremiumAlert.value = null
            },
        )
    }
    // The header is drawn only on Success, so Loading and Error show no top bar or delete button.
    Scaffold(topBar = {
        if (uiState is UserMaterialDetailUiState.Success) {
            UserMaterialHeaderView(
                userMaterial = uiState.userMaterial,
                onCloseClick = state.onBack,
                onDeleteClick = headerDeleteCallback(
                    state, uiState
                ),
            )
        }
    }, content = { innerPadding ->
        when (uiState) {
            UserMaterialDetailUiState.Loading -> {
                ORZOLoadingIndicator()
            }

            is UserMaterialDetailUiState.Success -> {
                val userMaterial = uiState.userMaterial
                // rememberUpdatedState keeps a single State object whose value is refreshed on
                // each recomposition. Callbacks built from it read the current sheet to open, even
                // after isExpiredUser changes.
                val learningSheetToOpen: State<LearningSheetMetadata?> =
                    rememberUpdatedState(newValue = userMaterial.getLearningSheetToOpen(isExpiredUser))
                // The permission is recomputed on every recomposition from the current authority
                // and material. The same result drives the start button, the content clicks and
                // the premium banner.
                val permission =
                    MaterialPermission.NeedPremium.checkMaterialPermission(
                        userAuthority,
                        userMaterial.material
                    )
                if (userMaterial.material is MyPDFMaterial) {
                    val fileExplorerHelper =
                        rememberFileExplorerHelper(
                            myPdfFileExplorerCallback(state),
                            myPdfFileExplorerFallback,
                        )
                    // Arguments: title, start action, explanation chooser, PDF plus action
                    val viewState = rememberUserMyPDFMaterialDetailViewState(
                        userMaterial.material.title,
                        myPdfPlusStateCallback(
                            learningSheetToOpen,
                            state,
                            userMaterial
                        ),
                        fileExplorerHelper.openMultiFileChooser(FileFormat.PDF),
                        myPdfPlusConnectCallback(isExpiredUser, state),
                    ).apply {
                        // totalElapsedSeconds is not one of the remembered state's arguments, so
                        // it is copied onto the state on every recomposition to follow new uiState
                        // values.
                        this.totalElapsedSeconds = uiState.userMaterial.totalElapsedSeconds
                    }
                    UserMyPDFMaterialDetailView(
                        modifier = Modifier.padding(innerPadding),
                        state = state,
                        myPdfState = viewState,
                    )
                } else {
                    // Only materials that are not MyPDFMaterial reach this branch.
                    UserMaterialDetailView(
                        modifier = Modifier.padding(innerPadding),
                        material = uiState.userMaterial,
                        learningSheetMetadata = learningSheetToOpen.value,
                        onStartClick = userMaterialStartCallback(
                            permission,
                            showPremiumAlert,
                            learningSheetToOpen,
                            state,
                            userMaterial
                        ),
                        onClickContent = userMaterialContentCallback(
                            state,
                            userMaterial,
                            showPremiumAlert,
                            permission
                        ),
                        onClickPremiumBanner = userMaterialPremiumBannerCallback(state),
                        permission = permission,
                    )
                }
            }

            is UserMaterialDetailUiState.Error -> {
                // The exception's class name is formatted into the message text. Dismissing leaves
                // the screen, because no retry path exists here.
                ORZOAlertDialog(
                    title = stringResource(id = R.string.exception_unknown_title),
                    text = stringResource(
                        id = R.string.exception_unknown_message,
                        uiState.error.javaClass.name
                    ),
                    onDismiss = state.onBack
                )
            }
        }
    })

    // The delete flow is drawn after the Scaffold, so its dialogs and loader sit outside the
    // scaffold content. Any state not matched below draws nothing.
    when (deleteUiState) {
        is DeleteUserMaterialUiState.ShowConfirmDialog -> {
            // The material to delete is carried in the dialog state itself, so confirming deletes
            // exactly the material that raised the dialog.
            ORZOAlertDialog(
                text = stringResource(id = R.string.material_detail_delete_message),
                onConfirm = { state.deleteUserMaterial(deleteUiState.userMaterial) },
                onDismiss = state.dismissDeleteDialog
            )
        }

        DeleteUserMaterialUiState.Loading -> ORZOLoadingIndicator()
        DeleteUserMaterialUiState.Success -> {
            // Keyed on Unit, the effect runs once while Success stays in composition.
            // onDeleteComplete therefore fires once rather than on every recomposition.
            LaunchedEffect(Unit) {
                state.onDeleteComplete()
            }
        }

        is DeleteUserMaterialUiState.Error -> {
            // Dismissing a delete error uses the same dismissDeleteDialog path as cancelling the
            // confirm dialog.
            ORZOAlertDialog(
                title = stringResource(id = R.string.exception_unknown_title),
                text = stringResource(
                    id = R.string.exception_unknown_message,
                    deleteUiState.error.javaClass.name
                ),
                onDismiss = state.dismissDeleteDialog
            )
        }

        else -> Unit
    }
}

/**
 * Lays out the common material info above the content list, with both parts using the same
 * permission.
 */
@Composable
private fun UserMaterialDetailView(
    modifier: Modifier = Modifier,
    material: UserORZOMaterial,
    learningSheetMetadata: LearningSheetMetadata?,
    onStartClick: () -> Unit,
    onClickContent: (LearningSheetMetadata, Boolean) -> Unit,
    onClickPremiumBanner: () -> Unit,
    permission: MaterialPermission,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Inside this with block, bare names such as shortTitle, contents and authority come from
        // the inner material. Elapsed time and progress are taken explicitly from the outer user
        // material.
        with(material.material) {
            UserMaterialCommonView(
                title = shortTitle,
                subType = subTypeString,
                totalElapsedSeconds = material.totalElapsedSeconds,
                pageCount = numberOfPages,
                problemCount = numberOfProblems,
                onStartClick = onStartClick,
                orzoAuthority = authority,
                materialPermission = permission,
            )
            UserMaterialContentView(
                materialId = materialId,
                metadata = learningSheetMetadata,
                contents = contents,
                progressMap = material.progress,
                onClickContent = onClickContent,
                onClickPremiumBanner = onClickPremiumBanner,
                materialPermission = permission,
            )
        }
    }
}

/**
 * The column scrolls vertically because the two file panels and the guide together can run taller
 * than the screen.
 */
@Composable
private fun UserMyPDFMaterialDetailView(
    modifier: Modifier = Modifier,
    state: BookshelfUserMaterialDetailViewState,
    myPdfState: UserMyPDFMaterialDetailViewState,
) {
    val scrollState = rememberScrollState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(state = scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The subtitle is always empty and the subtype label is the fixed text "MY PDF", not a
        // value read from the material.
        UserMaterialCommonViewV2(
            title = myPdfState.title,
            subtitle = "",
            subType = "MY PDF",
            totalElapsedSeconds = myPdfState.totalElapsedSeconds,
            onStartClick = myPdfState.onStartClick,
        )
        // The explanation panel's upload opens the multi-file PDF chooser built by the caller, and
        // its remove action calls the state's removeExplanationFile. fileName is copied onto the
        // panel on every recomposition.
        val explanationState = rememberUserPDFModifyViewState(
            title = stringResource(R.string.explanation_file),
            holderMessage = stringResource(R.string.explanation_file_attach),
            uploadButtonClick = myPdfState.updateExplanation,
            removeButtonClick = state.removeExplanationFile,
        ).apply {
            this.fileName = state.explanationFileName
        }
        UserPDFModifyView(state = explanationState)
        // Expired users get no first button label and only the connect label. Other users get the
        // modify label and the connect label.
        val modifyButtonRes = if (state.isExpiredUser) {
            null to R.string.material_detail_pdf_plus_button_connect
        } else {
            R.string.material_detail_pdf_plus_button_modify to R.string.material_detail_pdf_plus_button_connect
        }
        // The first icon slot is always null. The second shows a premium lock for expired users
        // and a link icon for everyone else.
        val modifyButtonIconRes = if (state.isExpiredUser) {
            null to R.drawable.oz_premium_lock
        } else {
            null to R.drawable.oz_link
        }
        val pdfPlusState = rememberUserPDFModifyViewState(
            title = stringResource(R.string.material_detail_pdf_plus),
            holderMessage = stringResource(R.string.material_detail_pdf_plus_holder_message),
            buttonTextNames = modifyButtonRes,
            buttonIcons = modifyButtonIconRes,
            uploadButtonClick = myPdfState.updatePdfPlus,
            removeButtonClick = state.disconnectPDFExtension,
        ).apply {
            // The file name and progressing mode are copied from the state on every recomposition,
            // so the panel follows the view model's extension name and request flag.
            this.fileName = state.pdfExtensionFileName
            this.progressingMode = state.pdfExtensionRequested
        }
        UserPDFModifyView(state = pdfPlusState)
        PDFExtensionGuidePanel(state.showPDFPlusGuide)
        // A 60dp spacer ends the scrolling column.
        Spacer(modifier = Modifier.size(60.dp))
    }
}

/**
 * Draws a header row whose "detail" label runs the guide callback, above a row with two
 * equal-width guide cards. The default no-op callback leaves the label inert.
 */
@Composable
private fun PDFExtensionGuidePanel(
    onShowPDFPlusGuide: () -> Unit = {},
) {
    Column(
        modifier = Modifier.padding(vertical = 0.dp, horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(top = 24.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier,
                text = stringResource(R.string.material_detail_pdf_plus_how_to_connect),
                style = ORZOTypography.BODY_500,
                color = colorResource(id = R.color.gray_100),
            )
            // Tapping this label calls onShowPDFPlusGuide through clickSafe.
            Text(
                text = stringResource(R.string.detail),
                style = ORZOTypography.BODY_400,
                color = colorResource(id = R.color.gray_70),
                modifier = Modifier.clickSafe { onShowPDFPlusGuide() },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            PDFExtensionGuideItem(
                titleRes = R.string.pdf_plus_fast_answer_show,
                bodyRes = R.string.pdf_plus_fast_answer_show_body,
                imgRes = R.drawable.img_pdf_plus_01,
            )
            // A 12dp horizontal gap separates the two weighted cards.
            Spacer(modifier = Modifier.size(12.dp))
            PDFExtensionGuideItem(
                titleRes = R.string.pdf_plus_explanation_show,
                bodyRes = R.string.pdf_plus_explanation_show_body,
                imgRes = R.drawable.img_pdf_plus_02,
            )
        }
    }
}

/**
 * It is a RowScope extension so that weight(1f) can be used. Each card in the parent row then gets
 * an equal share of the width.
 */
@Composable
private fun RowScope.PDFExtensionGuideItem(
    @StringRes titleRes: Int,
    @StringRes bodyRes: Int,
    @DrawableRes imgRes: Int,
) {
    // Background and border come before padding in the chain, so they cover the card's full
    // weighted width. Only the content is inset 12dp from the start edge.
    Row(
        modifier = Modifier
            .weight(1f)
            .wrapContentHeight()
            .background(
                color = colorResource(id = R.color.orzo_blue_20),
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.gray_30),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weighted children are measured after unweighted ones, so the image takes its natural
        // width first. The text column then fills whatever width is left in the card.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(titleRes),
                style = ORZOTypography.HEADLINE_400,
                color = colorResource(id = R.color.orzo_blue_60),
            )
            Spacer(modifier = Modifier.size(12.dp))
            Text(
                text = stringResource(bodyRes),
                style = ORZOTypography.BODY_300,
                color = colorResource(id = R.color.gray_90),
            )
        }
        // Both guide cards use this same fixed content description, whichever image is shown.
        Image(
            painter = painterResource(id = imgRes),
            contentDescription = "pdf_plus_guide_01"
        )
    }
}
