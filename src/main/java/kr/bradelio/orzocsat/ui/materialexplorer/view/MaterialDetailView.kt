/*
 * Renders the material detail dialog and the learning-sheet preview rows it lists.
 * MaterialDetailView reads the material from its view model's flow and checks it against the
 * user's authority with MaterialPermission. That result goes to the preview rows, which use it for
 * free-trial tags, and to the Add and Start actions, which also get the view model, fromHome and
 * premiumAlert. The view model's one-shot fields, userMaterialToMove and gridTypeToMove, start
 * effects that navigate to the ALS viewer, the user material detail or the bookshelf, and each
 * effect reports back to the view model. ALSPreviewGroupView and ALSPreviewItemView draw one group
 * and one sheet of the preview.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType
import kr.bradelio.orzocsat.domain.model.ThreeDepthALSMetadataContent
import kr.bradelio.orzocsat.util.manager.adapters.UserStudyLogType
import kr.bradelio.orzocsat.ui.bookshelf.navigation.navigateToUserMaterialDetail
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOBlueFilledButton
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.materialexplorer.viewmodels.MaterialDetailViewModel
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext
import kr.bradelio.orzocsat.usecase.purchase.UserAuthority
import kr.bradelio.orzocsat.util.MaterialPermission
import kr.bradelio.orzocsat.util.PremiumAlertData
import kr.bradelio.orzocsat.viewer.alsviewer.navigation.navigateToALSViewer
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode
import kr.bradelio.orzocsat.usecase.UserMaterialInfo

/**
 * Body of the material detail dialog: description, the learning-sheet preview, and Add /
 * Start, which go through [MaterialPermission] for [userAuthority] and show its premium alert when
 * it denies them.
 */
@Composable
fun MaterialDetailView(
    navController: NavController,
    userAuthority: UserAuthority,
    isExpiredUser: Boolean,
    fromHome: Boolean,
    viewModel: MaterialDetailViewModel = orzoHiltViewModel(),
) {
    // Null until the view model holds a material; the permission below and the whole card body
    // wait for it.
    val material by viewModel.material.collectAsStateWithLifecycle()
    val premiumAlert = remember { mutableStateOf<PremiumAlertData?>(null) }
    // Worked out again on each recomposition from the current authority, and null while no
    // material has loaded.
    val materialPermission = material?.let { MaterialPermission.NeedPremium.checkMaterialPermission(userAuthority, it) }
    // Remembered so a snackbar in progress survives recomposition; the Add effect shows through it
    // and the host at the bottom of the card draws it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Needed for strings inside the effects below, where the composable stringResource cannot be
    // called.
    val context = LocalContext.current

    // Any error from the view model shows as an alert with its localized message, and dismissing
    // it calls dismissErrorDialog.
    viewModel.error?.let { error ->
        ORZOAlertDialog(title = error.localizedMessage, onDismiss = viewModel::dismissErrorDialog)
    }

    // Only the two actions below receive this state. Confirming clears it and opens the purchase
    // dialog route with present_context HOME when opened over Home, else MATERIAL_EXPLORER;
    // dismissing only clears it.
    premiumAlert.value?.let { alert ->
        ORZOAlert(
            title = stringResource(alert.titleRes),
            message = stringResource(alert.messageRes),
            confirmText = alert.confirmTextRes,
            dismissText = R.string.close,
            onConfirm = {
                premiumAlert.value = null
                val presentContext = if (fromHome) PresentContext.HOME else PresentContext.MATERIAL_EXPLORER
                navController.navigate("purchase_dialog?present_context=${presentContext.rawValue}")
            },
            onDismiss = { premiumAlert.value = null },
        )
    }

    // Start: the added user material opens in the viewer (its learning sheet), else its detail.
    viewModel.userMaterialToMove?.let { userMaterial ->
        LaunchedEffect(userMaterial) {
            // The view model is told before navigating, while this screen is still composed.
            viewModel.moveToLSViewerDone()
            // An ALS learning sheet opens in the ALS viewer in ORZOMaterial mode with the material
            // id, the expiry flag and ALS study-log info; any other result opens the user material
            // detail instead.
            when (val sheet = userMaterial.getLearningSheetToOpen(isExpiredUser)) {
                is LearningSheetMetadata.ALSMetadata -> navController.navigateToALSViewer(
                    ALSViewerMode.ORZOMaterial(
                        sheet, userMaterial.id, isExpiredUser,
                        UserMaterialInfo.create(userMaterial, UserStudyLogType.ALS),
                    )
                )
                else -> navController.navigateToUserMaterialDetail(userMaterial.id)
            }
        }
    }

    // Add: a snackbar offers the shelf the material went to.
    viewModel.gridTypeToMove?.let { type ->
        LaunchedEffect(type) {
            // Suspends until the snackbar is dismissed or its action is tapped; the message and
            // action label come from the context.
            val result = snackbarHostState.showSnackbar(
                context.getString(R.string.material_explorer_create_user_material_complete_message),
                context.getString(R.string.material_explorer_create_move_material),
            )
            // Called whichever way the snackbar closed, before any navigation.
            viewModel.dismissSnackbar()
            if (result == SnackbarResult.ActionPerformed) {
                // Example: an EXAM_PAPER material goes to the CSAT exam paper shelf; every other
                // type goes to the textbook shelf.
                val shelf = if (type == ORZOMaterialType.EXAM_PAPER) BookshelfType.CSAT_EXAM_PAPER else BookshelfType.TEXTBOOK
                // The navigation options come from SnackbarNavigateOptions built on this same
                // controller.
                navController.navigate(Screen.Bookshelf.createRoute(shelf), SnackbarNavigateOptions(navController))
            }
        }
    }

    // A 560dp card; the content, the loading indicator and the snackbar host stack in this Box,
    // the last two aligned over the content.
    Box(
        modifier = Modifier
            .width(560.dp)
            .background(Color.White, RoundedCornerShape(12.dp))
            .padding(24.dp)
    ) {
        // Nothing but the indicator is drawn before the first material arrives.
        material?.let { material ->
            val hasFreeTrial = materialPermission is MaterialPermission.Trial
            Column {
                Text(text = material.title, style = ORZOTypography.HEADLINE_600, color = colorResource(R.color.gray_100))
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = material.description, style = ORZOTypography.BODY_400, color = colorResource(R.color.gray_70))
                Spacer(modifier = Modifier.height(24.dp))
                MaterialDetailAlsPreview()
                // A fixed 320dp height makes the preview scroll inside the dialog instead of
                // stretching it.
                LazyColumn(modifier = Modifier.fillMaxWidth().height(320.dp)) {
                    // Three-depth contents show grouped sheets and two-depth contents their own
                    // rows; any other depth leaves the list empty.
                    when (val contents = material.contents) {
                        is LearningSheetDepthMetadata.ThreeDepthALSMetadata -> {
                            // Built once for the list content and called with each index, so there
                            // is one item per top-level entry of contents.
                            val preview = ThreeDepthALSPreviewItemContent(contents.contents, hasFreeTrial, materialPermission)
                            items(contents.contents.size) { index -> preview(this, index) }
                        }
                        is LearningSheetDepthMetadata.TwoDepthALSMetadata -> {
                            val preview = TwoDepthALSPreviewItem(contents.contents, hasFreeTrial, materialPermission)
                            items(contents.contents.size) { index -> preview(this, index) }
                        }
                        else -> {}
                    }
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Add and Start split the row equally through weight 1 on each side of a 12dp gap.
                Row(modifier = Modifier.fillMaxWidth()) {
                    TextButton(
                        modifier = Modifier.weight(1f),
                        onClick = AddMaterialAction(materialPermission, viewModel, fromHome, premiumAlert),
                    ) { Text(stringResource(R.string.material_explorer_add_button)) }
                    Spacer(modifier = Modifier.width(12.dp))
                    ORZOBlueFilledButton(
                        modifier = Modifier.weight(1f),
                        onClick = StartMaterialAction(materialPermission, viewModel, fromHome, premiumAlert),
                        text = stringResource(R.string.start),
                        shape = RoundedCornerShape(50),
                    )
                }
            }
        }
        // Shown over the card both during a load and before any material exists, so the empty card
        // is never shown alone.
        if (viewModel.isLoading || material == null) {
            ORZOLoadingIndicator(Modifier.align(Alignment.Center))
        }
        // Declared last so a snackbar draws above the content and the indicator.
        SnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter)) { Snackbar(it) }
    }
}

/** One group of a three-depth preview: its title, then its learning sheets. */
@Composable
internal fun ALSPreviewGroupView(
    isFirst: Boolean,
    hasFreeTrial: Boolean,
    item: ThreeDepthALSMetadataContent,
    materialPermission: MaterialPermission?,
) {
    // Every group but the first gets 8dp of top space, so the list starts flush.
    Column(modifier = Modifier.padding(top = if (isFirst) 0.dp else 8.dp)) {
        Text(text = item.title, style = ORZOTypography.HEADLINE_400, color = colorResource(R.color.gray_100))
        Spacer(modifier = Modifier.height(12.dp))
        // Example: with hasFreeTrial true and showFreeTrialBadge(alsId) true the sheet is tagged;
        // if either is false, or the permission is null, it is not. A null numberOfProblems shows
        // as 0.
        item.contents.forEach { als ->
            ALSPreviewItemView(
                title = als.title,
                numberOfProblems = als.numberOfProblems ?: 0,
                showFreeTrialBadge = hasFreeTrial && materialPermission?.showFreeTrialBadge(als.alsId) == true,
            )
            // Every sheet, the last one included, is followed by 16dp.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/** One learning sheet of the preview: title, problem count and the free-trial tag. */
@Composable
internal fun ALSPreviewItemView(
    title: String,
    numberOfProblems: Int,
    showFreeTrialBadge: Boolean,
) {
    // The title takes the leftover width, so the tag and the count stay at the end of the row.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, modifier = Modifier.weight(1f), style = ORZOTypography.BODY_500, color = colorResource(R.color.gray_100))
        if (showFreeTrialBadge) {
            Text(
                text = stringResource(R.string.material_detail_free_trial_tag),
                modifier = Modifier.wrapContentSize().padding(horizontal = 8.dp),
                style = ORZOTypography.BODY_300,
                color = colorResource(R.color.orzo_blue_60),
            )
        }
        // The count follows its label after a single space.
        Text(
            text = "${stringResource(R.string.material_detail_problem_count)} $numberOfProblems",
            style = ORZOTypography.BODY_300,
            color = colorResource(R.color.gray_70),
        )
    }
}
