/*
 * Shows a fixed-width purchase dialog for a class material and opens the issued purchase URL in an
 * external app. ClassMaterialPurchaseDialog collects the product state, watches the view model's
 * purchase URL and passes both states to ClassMaterialPurchaseDialogContent. That composable picks
 * a screen from the purchase state: product details with cancel and buy buttons, a loading
 * message, or a receipt with a button to open the material. The details and receipt screens share
 * one slot layout: a header image, a title, label/value rows from InfoItem and a row of buttons.
 */
package kr.bradelio.orzocsat.ui.classpurchase.view

import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassMaterialProductUiState
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassMaterialPurchaseUiState
import kr.bradelio.orzocsat.ui.classpurchase.viewmodel.ClassMaterialPurchaseViewModel
import kr.bradelio.orzocsat.ui.component.ORZOSimpleLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonPaddingMode
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.extension.asNumberFormat
import kr.bradelio.orzocsat.util.extension.toDateString

@Composable
fun ClassMaterialPurchaseDialog(
    viewModel: ClassMaterialPurchaseViewModel = hiltViewModel(),
    onBack: () -> Unit,
    navigateToClassMaterialDetail: (String, OrganizationClassroomId) -> Unit
) {
    // Collected only while the lifecycle is at least STARTED; each new product value recomposes
    // the dialog.
    val productUiState by viewModel.productUiState.collectAsStateWithLifecycle()
    // Kept so the effect below can start an activity from this composition's context.
    val context = LocalContext.current

    // Opens the purchase page once a URL has been issued
    LaunchedEffect(viewModel.purchaseURL) {
        // The effect is keyed on the URL value, so it runs again only when that value changes, not
        // on every recomposition; a null URL skips the block. The view model is told the URL was
        // used before the activity starts.
        viewModel.purchaseURL?.let { url ->
            viewModel.movePurchaseURLComplete()

            // ACTION_VIEW with the parsed URI lets the system choose a handler; startActivity
            // throws ActivityNotFoundException when no installed app accepts it.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            context.startActivity(intent)
        }
    }

    // getPurchaseURL is passed as a bound reference, so the buy button calls straight into the
    // view model, which is what leads to a URL reaching the effect above.
    ClassMaterialPurchaseDialogContent(
        state = viewModel.purchaseProductUiState,
        productState = productUiState,
        onBack = onBack,
        getPurchaseURL = viewModel::getPurchaseURL,
        navigateToClassMaterialDetail = navigateToClassMaterialDetail,
    )
}

@Composable
private fun ClassMaterialPurchaseDialogContent(
    state: ClassMaterialPurchaseUiState,
    productState: ClassMaterialProductUiState,
    onBack: () -> Unit,
    getPurchaseURL: () -> Unit,
    navigateToClassMaterialDetail: (String, OrganizationClassroomId) -> Unit,
) {
    // Clipping to the 12dp corner shape is what rounds the header image's corners, because the
    // image is drawn as a child of this column. A minimum height of 480dp keeps the dialog from
    // collapsing when a branch draws little or nothing.
    Column(
        modifier = Modifier
            .width(380.dp)
            .defaultMinSize(minHeight = 480.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = colorResource(R.color.gray_10),
                shape = RoundedCornerShape(12.dp),
            )
    ) {
        // IsPurchased carries data and is matched by type; Idle and InProgress are matched by
        // equality. Any other state leaves the column empty at its 480dp minimum height.
        when (state) {
            is ClassMaterialPurchaseUiState.IsPurchased -> {
                PurchaseComplete(
                    uiState = state,
                    onBack = onBack,
                    navigateToClassMaterialDetail = navigateToClassMaterialDetail,
                )
            }

            // Only this state shows the buy button, so a new purchase can start only from the idle
            // screen.
            ClassMaterialPurchaseUiState.Idle -> {
                PurchaseInfo(
                    state = productState,
                    onBack = onBack,
                    purchase = getPurchaseURL,
                )
            }

            ClassMaterialPurchaseUiState.InProgress -> {
                PurchaseLoading()
            }

            else -> {}
        }
    }
}

@Composable
private fun PurchaseInfo(
    state: ClassMaterialProductUiState,
    onBack: () -> Unit,
    purchase: () -> Unit,
) {
    // Loading shows an indicator at the same 496dp height as the purchase loading screen. Error
    // draws nothing, as do any unlisted states.
    when (state) {
        ClassMaterialProductUiState.Loading -> {
            ORZOSimpleLoadingIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(496.dp)
            )
        }

        is ClassMaterialProductUiState.Error -> {

        }

        is ClassMaterialProductUiState.Success -> {
            // This call resolves to the slot overload further down by its argument types, not to
            // the enclosing function. The price goes through asNumberFormat and is then placed
            // into the format_won string.
            PurchaseInfo(
                title = R.string.class_material_purchase_info_title,
                image = R.drawable.img_purchase_info,
                info = {
                    InfoItem(
                        title = R.string.class_material_purchase_info_class_name,
                        content = state.organizationName,
                    )
                    InfoItem(
                        title = R.string.class_material_purchase_info_material_title,
                        content = state.title,
                    )
                    InfoItem(
                        title = R.string.class_material_purchase_info_tutor_name,
                        content = state.tutorName,
                    )
                    InfoItem(
                        title = R.string.class_material_purchase_info_price,
                        content = stringResource(
                            R.string.format_won,
                            state.price.asNumberFormat()
                        ),
                        textColor = R.color.orzo_blue_70,
                        textStyle = ORZOTypography.HEADLINE_500,
                    )
                },
                buttons = {
                    ORZOTextButton(
                        modifier = Modifier.weight(1f),
                        onClick = onBack,
                        size = ORZOButtonSize.L,
                        appearance = ORZOButtonAppearance.SecondaryOutlined,
                        paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                        textRes = R.string.cancel
                    )

                    ORZOTextButton(
                        modifier = Modifier.weight(1f),
                        onClick = purchase,
                        size = ORZOButtonSize.L,
                        appearance = ORZOButtonAppearance.Primary,
                        paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                        textRes = R.string.class_material_purchase_info_positive_button
                    )
                }
            )
        }

        else -> {}
    }
}

/**
 * Builds the receipt from the IsPurchased state alone, with no further lookups. The primary button
 * passes that state's material id and classroom id to the navigation callback.
 */
@Composable
private fun PurchaseComplete(
    uiState: ClassMaterialPurchaseUiState.IsPurchased,
    onBack: () -> Unit,
    navigateToClassMaterialDetail: (String, OrganizationClassroomId) -> Unit,
) {
    // The purchase time is shown as year.month.day followed by a 24-hour hour:minute, using the
    // pattern given in the call.
    PurchaseInfo(
        title = R.string.class_material_purchase_complete_title,
        image = R.drawable.img_purchase_complete,
        info = {
            InfoItem(
                title = R.string.class_material_purchase_info_material_title,
                content = uiState.title,
            )
            InfoItem(
                title = R.string.class_material_purchase_complete_date,
                content = uiState.purchasedAt.toDateString(
                    pattern = "yyyy.MM.dd HH:mm"
                ),
            )
            InfoItem(
                title = R.string.class_material_purchase_info_price,
                content = stringResource(
                    R.string.format_won,
                    uiState.price.asNumberFormat()
                ),
                textColor = R.color.orzo_blue_70,
                textStyle = ORZOTypography.HEADLINE_500,
            )
        },
        buttons = {
            ORZOTextButton(
                modifier = Modifier.weight(1f),
                onClick = onBack,
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.SecondaryOutlined,
                paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                textRes = R.string.close
            )
            ORZOTextButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    navigateToClassMaterialDetail(
                        uiState.materialId,
                        uiState.organizationClassroomId,
                    )
                },
                size = ORZOButtonSize.L,
                appearance = ORZOButtonAppearance.Primary,
                paddingMode = ORZOButtonPaddingMode.FLEXIBLE,
                textRes = R.string.class_material_purchase_complete_positive_button
            )
        }
    )
}

/**
 * The Column spaces every pair of children 4dp apart, and the Spacers add to that gap. The
 * image-to-title gap is 4 + 28 + 4 = 36dp, and the title-to-first-row gap is 4 + 12 + 4 = 20dp.
 * The info slot emits into this same ColumnScope, so its rows also sit 4dp apart.
 */
@Composable
private fun PurchaseInfo(
    @StringRes title: Int,
    @DrawableRes image: Int,
    info: @Composable ColumnScope.() -> Unit,
    buttons: @Composable RowScope.() -> Unit,
) {
    Column(
        modifier = Modifier
            .width(380.dp)
            .wrapContentHeight()
            .background(
                color = colorResource(R.color.gray_10),
                shape = RoundedCornerShape(12.dp),
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A null contentDescription makes accessibility services skip the image. Its background
        // rounds only the top corners, matching the dialog's shape behind it.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .width(380.dp)
                .height(200.dp)
                .background(
                    color = colorResource(R.color.gray_10),
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                )
        )

        Spacer(Modifier.height(28.dp))

        Text(
            text = stringResource(title),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.HEADLINE_600,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp)
        )

        Spacer(Modifier.height(12.dp))

        info()

        // The buttons use 28dp side padding, while the text uses 24dp. With two buttons weighted
        // 1f, the width splits as 380 − 56 − 12 = 312dp, giving 156dp each.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 28.dp,
                    end = 28.dp,
                    top = 24.dp,
                    bottom = 24.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Passing this RowScope to the slot is what lets the buttons use Modifier.weight.
            buttons.invoke(this)
        }
    }
}

/**
 * Uses the same 496dp height as the product loading indicator, so the dialog keeps its height when
 * it switches between the two loading screens. The message sits centered with the indicator 16dp
 * below it.
 */
@Composable
private fun PurchaseLoading() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(496.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.class_material_purchase_loading_message),
            color = colorResource(R.color.gray_100),
            textAlign = TextAlign.Center,
            style = ORZOTypography.BODY_500,
        )
        Spacer(Modifier.height(16.dp))

        ORZOSimpleLoadingIndicator()
    }
}

/**
 * The label has a fixed width of 57dp, so values line up in one column across rows. The value
 * takes the remaining width: 380 − 48 − 57 = 275dp inside the dialog. A long value wraps onto more
 * lines, and Top alignment keeps the label beside its first line.
 */
@Composable
private fun InfoItem(
    @StringRes title: Int,
    content: String,
    @ColorRes textColor: Int = R.color.gray_100,
    textStyle: TextStyle = ORZOTypography.BODY_500,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = 24.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(title),
            color = colorResource(R.color.gray_70),
            style = ORZOTypography.BODY_500,
            modifier = Modifier
                .width(57.dp)
                .wrapContentHeight()
        )

        Text(
            text = content,
            color = colorResource(textColor),
            style = textStyle,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        )
    }
}
