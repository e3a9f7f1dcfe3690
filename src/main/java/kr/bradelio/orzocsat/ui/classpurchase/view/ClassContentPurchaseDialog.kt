/*
 * Shows a purchase sheet for one class product and runs its buy flow through a view model supplied
 * by Hilt. The public composable collects the view model's state flows, shows an alert for errors
 * and opens a purchase URL in an outside activity. It then passes product state and purchase
 * status to a private stateless overload. That overload draws a header with a thumbnail and a
 * product section whose single button changes meaning with the status. A separate view shows the
 * result of creating the user's class content as a loading indicator or an alert.
 */
package kr.bradelio.orzocsat.ui.classpurchase.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.classmain.viewmodel.CreateUserClassContentState
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassContentPurchaseViewModel
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ProductUiState
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.PurchaseProductStatus
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.ORZOSimpleLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.extension.asNumberFormat

/**
 * Stateful entry point: reads everything from the view model and turns button clicks into
 * view-model calls, while the private overload only renders.
 */
@Composable
fun ClassContentPurchaseDialog(
    onBack: () -> Unit,
    viewModel: ClassContentPurchaseViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new value recomposes the readers below.
    val productUiState by viewModel.productUiState.collectAsStateWithLifecycle()
    val error by viewModel.error.collectAsStateWithLifecycle()
    val purchaseURL by viewModel.purchaseURL.collectAsStateWithLifecycle()
    val purchaseProductStatus by viewModel.purchaseProductStatus.collectAsStateWithLifecycle()
    val createUserClassContentState by viewModel.createUserClassContentState.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // The alert stays in the composition for as long as error is non-null, and its message carries
    // the exception's class name rather than its message text.
    error?.let {
        ORZOAlertDialog(
            title = stringResource(id = R.string.exception_unknown_title),
            text = stringResource(id = R.string.exception_unknown_message, it.javaClass.name),
            onDismiss = { viewModel.dismissErrorDialog() }
        )
    }

    // The effect restarts each time purchaseURL changes, and a null value does nothing, so the
    // browser opens once per new URL. movePurchaseURLComplete runs before startActivity, so it is
    // still called if starting the activity throws, for example when no app handles the VIEW
    // intent.
    LaunchedEffect(key1 = purchaseURL) {
        purchaseURL?.let { url ->
            viewModel.movePurchaseURLComplete()
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }


    // The click handler picks its action from the status at click time. IDLE asks for a purchase
    // URL, IN_PROGRESS is ignored (the button is also shown disabled), and IS_PURCHASED creates
    // the user's class content.
    ClassContentPurchaseDialog(
        state = productUiState,
        status = purchaseProductStatus,
        onBack = onBack,
        onClickPurchase = {
            when (purchaseProductStatus) {
                PurchaseProductStatus.IDLE -> viewModel.getPurchaseURL()
                PurchaseProductStatus.IN_PROGRESS -> {}
                PurchaseProductStatus.IS_PURCHASED -> viewModel.createUserClassContent()
            }
        }
    )

    // User Class Content 생성 상태
    CreateUserContentView(
        createUserClassContentState,
        viewModel::dismissDialog
    )
}

/**
 * Stateless renderer. Only Success draws content; Loading shows a spinner, and Error and any other
 * state leave an empty white sheet.
 */
@Composable
private fun ClassContentPurchaseDialog(
    state: ProductUiState,
    status: PurchaseProductStatus,
    onBack: () -> Unit,
    onClickPurchase: () -> Unit
) {
    // Padding comes before background, so the white sheet is inset 100dp at the sides and 68dp
    // from the top, touches the bottom edge, and rounds only its top corners.
    Box(
        modifier = Modifier
            .padding(start = 100.dp, top = 68.dp, end = 100.dp, bottom = 0.dp)
            .fillMaxSize()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
            )
    ) {
        // The else branch covers any ProductUiState subtype not listed, so adding a new state
        // compiles but renders nothing until it is handled here.
        when (state) {
            is ProductUiState.Loading -> ORZOLoadingIndicator()
            is ProductUiState.Error -> {}
            is ProductUiState.Success -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    ClassContentPurchaseHeaderView(
                        imageURL = state.thumbnailURL,
                        onCloseClick = onBack
                    )

                    ClassContentPurchaseProductView(
                        organizationName = state.organizationName,
                        productTitle = state.title,
                        tutorName = state.tutorName,
                        price = state.price,
                        status = status,
                        onClickPurchase = onClickPurchase
                    )
                }
            }
            else -> {}
        }
    }
}

/**
 * A 334dp-tall stack of three layers in drawing order: colored backdrop, close button, then the
 * thumbnail on top.
 */
@Composable
private fun ClassContentPurchaseHeaderView(
    imageURL: String,
    onCloseClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(334.dp)
    ) {
        // Uses the same 4dp top-corner rounding as the sheet, so the backdrop's corners line up
        // with the sheet's corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(334.dp)
                .background(
                    color = colorResource(R.color.orzo_blue_20),
                    shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                )
        )

        // Modifier order matters here. Outer padding puts the 32dp button 16dp from the top and
        // end; clip comes before background and clickable, so both the fill and the touch ripple
        // stay inside the circle. The last 2dp padding only insets the icon area.
        Box(
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .size(32.dp)
                .clip(shape = CircleShape)
                .background(color = colorResource(R.color.gray_100).copy(alpha = 0.6F))
                .clickable { onCloseClick() }
                .padding(2.dp)
                .align(Alignment.TopEnd)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.oz_close),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                tint = colorResource(R.color.gray_10)
            )
        }

        // Coil loads the image from imageURL asynchronously and crossfades it in. The painter is
        // remembered, so recomposition does not start a new request unless the request changes.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageURL)
                .crossfade(true)
                .build()
        )

        // Width is fixed at 190dp and ContentScale.FillWidth scales to that width, so the drawn
        // height follows the image's aspect ratio. It sits centered 32dp above the header's bottom
        // with an 8dp shadow.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = 32.dp)
                .wrapContentHeight()
                .width(190.dp)
                .shadow(elevation = 8.dp)
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Lays out organization, title, a tutor and price row, then the action button. Horizontal insets
 * are 24dp for the text and 16dp for the button.
 */
@Composable
private fun ClassContentPurchaseProductView(
    organizationName: String,
    productTitle: String,
    tutorName: String,
    price: Int,
    status: PurchaseProductStatus,
    onClickPurchase: () -> Unit
) {
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.height(32.dp))

        Text(
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 24.dp),
            text = organizationName,
            color = colorResource(R.color.gray_70),
            style = ORZOTypography.BODY_500
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .padding(horizontal = 24.dp),
            text = productTitle,
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.HEADLINE_700
        )

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.oz_profile),
                contentDescription = null,
                tint = colorResource(R.color.gray_80)
            )

            Spacer(Modifier.width(8.dp))

            Text(
                modifier = Modifier.wrapContentSize(),
                text = tutorName,
                color = colorResource(R.color.gray_80),
                style = ORZOTypography.BODY_500
            )

            Spacer(Modifier.width(16.dp))

            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.drawable.oz_ticket),
                contentDescription = null,
                tint = colorResource(R.color.gray_80)
            )

            Spacer(Modifier.width(8.dp))

            // The price Int is formatted with asNumberFormat and then placed into the format_won
            // string resource.
            Text(
                modifier = Modifier.wrapContentSize(),
                text = stringResource(R.string.format_won, price.asNumberFormat()),
                color = colorResource(R.color.gray_80),
                style = ORZOTypography.BODY_500
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.End)
                .padding(
                    horizontal = 16.dp,
                    vertical = 32.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Disabled appearance applies only while IN_PROGRESS. onClick is still wired in that
            // state, so the caller's handler must ignore clicks itself, which the public overload
            // does.
            ORZOTextButton(
                modifier = Modifier.fillMaxWidth(),
                size = ORZOButtonSize.L,
                appearance = if (status == PurchaseProductStatus.IN_PROGRESS)
                    ORZOButtonAppearance.Disabled
                else
                    ORZOButtonAppearance.Primary,
                text = when (status) {
                    PurchaseProductStatus.IN_PROGRESS -> stringResource(R.string.purchase_product_in_progress)
                    PurchaseProductStatus.IDLE -> stringResource(R.string.premium_purchase_button)
                    PurchaseProductStatus.IS_PURCHASED -> stringResource(R.string.class_add_button_text)
                },
                paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                onClick = onClickPurchase
            )

            // The extra explanatory line appears only during IN_PROGRESS, below the disabled
            // button.
            if (status == PurchaseProductStatus.IN_PROGRESS) {
                Spacer(Modifier.height(8.dp))

                Text(
                    modifier = Modifier.wrapContentSize(),
                    text = stringResource(R.string.purchase_product_in_progress_message),
                    color = colorResource(R.color.gray_70),
                    style = ORZOTypography.BODY_300
                )
            }
        }
    }
}

/**
 * Maps the content-creation state to overlays. Error and Success both show an alert dismissed
 * through dismissDialog, Loading fills the available space with a spinner, and any other state
 * draws nothing.
 */
@Composable
private fun CreateUserContentView(
    createUserClassContentState: CreateUserClassContentState,
    dismissDialog: () -> Unit
) {
    when (createUserClassContentState) {
        is CreateUserClassContentState.Error -> {
            ORZOAlertDialog(
                title = null,
                text = createUserClassContentState.error.message ?: stringResource(R.string.exception_unknown_title),
                onDismiss = dismissDialog,
            )
        }
        CreateUserClassContentState.Loading -> {
            ORZOSimpleLoadingIndicator(Modifier.fillMaxSize())
        }
        CreateUserClassContentState.Success -> {
            ORZOAlertDialog(
                title = null,
                text = stringResource(R.string.material_explorer_create_user_material_complete_message),
                onDismiss = dismissDialog,
            )
        }
        else -> {}
    }
}
