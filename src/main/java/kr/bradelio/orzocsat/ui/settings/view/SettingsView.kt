/*
 * Builds the settings screen in Jetpack Compose. It lists the entries of settingItems as rows and
 * routes each row's click to a ViewModel call, a navigation step or an in-app browser tab. The
 * ViewModel's restorePurchaseState drives a loading indicator or an alert dialog drawn over the
 * list. Dismissing either dialog calls initRestorePurchaseState, so the next restore attempt
 * starts from a reset state.
 */
package kr.bradelio.orzocsat.ui.settings.view

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.NavTopBar
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.settings.viewmodel.RestorePurchaseState
import kr.bradelio.orzocsat.ui.settings.viewmodel.SettingsViewModel

@Composable
fun SettingsView(
    navController: NavController, viewModel: SettingsViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle gathers values only while the lifecycle is at least STARTED, and
    // each new state recomposes this screen.
    val restorePurchaseState by viewModel.restorePurchaseState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The list and the restore-state overlay share one content lambda, so the indicator or dialog
    // is drawn after the column.
    Scaffold(topBar = { NavTopBar(onBack = { navController.popBackStack() }, elevation = 0.dp) },
        content = { innerPadding ->
            Column(
                modifier = Modifier.padding(innerPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Rows appear in the order of settingItems.
                settingItems.forEach { item ->
                    SettingColumnView(item = item,
                        appVersionName = "4.25.0",
                        onClick = {
                            when (item) {
                                // The version row stays clickable but does nothing.
                                SettingItem.ORZOVersion -> {}

                                // The screen does not react to this call directly, only to the
                                // restorePurchaseState collected above.
                                SettingItem.RestorePurchase -> viewModel.restorePurchase()

                                SettingItem.UserWithdrawal -> {
                                    navController.navigate(Screen.UserWithdrawal.route)
                                }

                                // All three external links follow the same steps: read the URL
                                // from string resources, then open it through launchUrl.
                                SettingItem.TermsOfService -> {
                                    val text =
                                        context.getString(R.string.settings_item_url_terms_of_service)
                                    launchUrl(context, text)
                                }

                                SettingItem.PersonalInfoPolicy -> {
                                    val text =
                                        context.getString(R.string.settings_item_url_personal_info_policy)
                                    launchUrl(context, text)
                                }

                                SettingItem.MarketReview -> {
                                    val text =
                                        context.getString(R.string.settings_item_url_market_review)
                                    launchUrl(context, text)
                                }
                            }
                        })

                    // A divider follows each row whose isLast() is false, so dividers sit between
                    // rows rather than under the final one.
                    if (item.isLast().not()) {
                        ORZODivider()
                    }
                }
            }

            when (restorePurchaseState) {
                // Idle draws nothing over the list.
                RestorePurchaseState.Idle -> {}
                RestorePurchaseState.Loading -> ORZOLoadingIndicator()
                // The dialog is shown while the state stays CompletedRestorePurchase. Its
                // onDismiss resets the state. Without that reset, the dialog would appear again on
                // every recomposition.
                RestorePurchaseState.CompletedRestorePurchase -> {
                    val completedRestorePurchaseText =
                        stringResource(R.string.settings_completed_restore_purchase_alert_text)

                    ORZOAlertDialog(title = null, text = completedRestorePurchaseText,
                        onDismiss = { viewModel.initRestorePurchaseState() })
                }

                is RestorePurchaseState.Error -> {
                    // The error's contents are ignored, and a generic message is shown for any
                    // failure.
                    val errorText = stringResource(R.string.error_message_unknown)

                    ORZOAlertDialog(title = null, text = errorText,
                        onDismiss = { viewModel.initRestorePurchaseState() })
                }
            }
        })
}

/**
 * Opens the URL in a Custom Tab with default settings. Uri.parse does not validate the string, so
 * a malformed value only fails at launch.
 */
private fun launchUrl(context: Context, url: String) {
    CustomTabsIntent.Builder().build().also { customTabsIntent ->
        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}

@Composable
private fun SettingColumnView(
    item: SettingItem, appVersionName: String, onClick: () -> Unit
) {
    // The padding comes after clickable, so the touch target and ripple span the full width,
    // including the 24dp side margins.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick() }
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {

        // weight(1f) makes the title take all leftover width, which pushes the version text or
        // chevron to the right edge.
        Text(
            text = stringResource(item.title),
            modifier = Modifier
                .wrapContentHeight()
                .padding(vertical = 19.dp)
                .weight(1f),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_400
        )

        // Only the version row shows the passed-in version name. Every other item gets a forward
        // chevron marking it as a link or action.
        when (item) {
            is SettingItem.ORZOVersion -> Text(
                text = appVersionName,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(vertical = 19.dp),
                color = colorResource(R.color.gray_80),
                style = ORZOTypography.BODY_400
            )

            else -> Icon(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.CenterVertically),
                painter = painterResource(R.drawable.oz_chevron_forward),
                contentDescription = null,
                tint = colorResource(R.color.gray_60)
            )
        }
    }
}

/**
 * The order of this list is the on-screen order of the settings rows.
 */
val settingItems = listOf(
    SettingItem.ORZOVersion,
    SettingItem.MarketReview,
    SettingItem.PersonalInfoPolicy,
    SettingItem.TermsOfService,
    SettingItem.RestorePurchase,
    SettingItem.UserWithdrawal
)
