/*
 * Builds the app's root Compose screen. Values in MainViewModel state pick the first route, decide
 * which popups and dialogs are drawn, and fill the bottom tabs, while user actions call back into
 * the same model. An incoming Intent goes to the nav controller as a deep link, and
 * removeNewIntent runs after it. GlobalAlertManager is global shared state: its alert is drawn as
 * a dialog over everything, and its snackbar request is shown once and then reset to null.
 */
package kr.bradelio.orzocsat.ui.main.view

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.zoyi.channel.plugin.android.ChannelIO
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.ui.component.ORZOAlertDialog
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.main.viewmodels.MainStatus
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.openingpopup.view.OpeningPopupView
import kr.bradelio.orzocsat.ui.premium.navigation.navigateToPurchaseDialog
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext
import kr.bradelio.orzocsat.ui.userprofile.navigation.navigateToUserPhoneVerifyScreen
import kr.bradelio.orzocsat.ui.userprofile.view.NewForcedUserProfileView
import kr.bradelio.orzocsat.util.manager.GlobalAlertManager

/**
 * Top level composable that represents screens for the application.
 */
@Composable
fun ORZOCSATApp(
    intent: Intent?,
    model: MainViewModel = orzoHiltViewModel(),
    removeNewIntent: () -> Unit,
) {
    ORZOCSATTheme {
        val navController = rememberNavController()

        // Checks run in this order, so the splash wins over any status. For example, with
        // isSplashShowing true and status LOGIN, the result is "splash_screen", not "login".
        val startDestination = when {
            model.state.isSplashShowing -> "splash_screen"
            model.state.status == MainStatus.LOGIN -> "login"
            model.state.status == MainStatus.ENTER_PROFILE -> "new_forced_profile"
            else -> "home"
        }

        val activity = appBaseContext.current
        val marketUri = stringResource(R.string.force_update_dialog_market_uri)
        // remember has no key, so this Intent is built once and reused on every recomposition,
        // even if marketUri later differs.
        val marketUriIntent =
            remember { Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)) }
        val scaffoldState = rememberScaffoldState()

        // App Deep link
        LaunchedEffect(intent) {
            // The effect is keyed on intent, so it reruns only when a different Intent object
            // arrives. handleDeepLink accepts null and returns false for it. removeNewIntent is
            // called only after the link has been offered to the graph.
            navController.handleDeepLink(intent)
            removeNewIntent()
        }

        // Force update dialog
        if (model.state.isForceUpdateDialogShowing) {
            // The confirm action opens the market page but leaves model state unchanged, so the
            // dialog stays while isForceUpdateDialogShowing is true.
            ORZOAlertDialog(textResourceId = R.string.force_update_dialog_message) {
                activity.startActivity(marketUriIntent)
            }
        }

        // OpeningPopupView
        if (model.state.isOpeningPopupShowing) {
            // Only the first entry of openingPopupList is shown, and first() throws on an empty
            // list, so the showing flag must only be true while the list has entries. If
            // ORZODeepLink.create returns null, nothing opens, but the popup is still hidden.
            OpeningPopupView(
                openingPopup = model.state.openingPopupList.first(),
                onItemClick = {
                    val deepLink = ORZODeepLink.create(Uri.parse(it.action), model.state.userData)
                    if (deepLink != null) {
                        // This host stays in the app and opens the purchase dialog with
                        // PresentContext.HOME. Any other host is handed to the system as an
                        // ACTION_VIEW intent.
                        if (deepLink.uri.host == "openGiyoungPass") {
                            navController.navigateToPurchaseDialog(PresentContext.HOME)
                        } else {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, deepLink.uri))
                        }
                    }
                    model.hideOpeningPopupList(openingPopupId = it.id)
                },
                onDismiss = {
                    model.hideOpeningPopupList(openingPopupId = it)
                },
            ) {
                // The trailing lambda gets the popup id and passes it to blockOneWeek.
                model.blockOneWeek(openingPopupId = it)
            }
        }

        // This call runs during composition, so it repeats on each recomposition while
        // isChannelShowing is true.
        if (model.state.isChannelShowing) {
            ChannelIO.showMessenger(activity)
        }

        // HomeBottomNavigation - start
        val currentRoute =
            navController.currentBackStackEntryAsState().value?.destination

        // Screen fit
        ORZOScreenFit(navController = navController)

        // Content fit
        val contentWindowModifier = when {
            // Status and system bar padding apply only to routes listed in contentFitWindowScreen.
            // A null destination, as before the graph has a back stack entry, gets a plain
            // Modifier.
            currentRoute != null && currentRoute.route in contentFitWindowScreen -> Modifier
                .statusBarsPadding()
                .systemBarsPadding()
            else -> Modifier
        }

        // The padding that Scaffold computes for the bottom bar is applied to the NavHost, so
        // screens lay out above the bar.
        Scaffold(
            modifier = contentWindowModifier,
            scaffoldState = scaffoldState,
            bottomBar = {
                ORZOBottomNavigation(
                    navController = navController,
                    showingTab = model.state.showingBottomNavItems,
                    onClickBottomNav = model::changeBottomNavTab,
                )
            },
            snackbarHost = {
                SnackbarHost(it) { data: SnackbarData ->
                    Snackbar(snackbarData = data)
                }
            },
        ) { paddingValue ->

            NavHost(
                navController = navController,
                startDestination = startDestination,
                modifier = Modifier.padding(paddingValue),
                route = "root",
            ) {
                // Route strings here must match the strings chosen for startDestination above, or
                // the start route is not found.
                composable(route = "splash_screen") {
                    SplashScreen(viewModel = model)
                }
                composable(route = "new_forced_profile") {
                    NewForcedUserProfileView(
                        skipForcedUserProfile = { model.skipForcedUserProfile() },
                        navigateToUserPhoneVerifyView = {
                            navController.navigateToUserPhoneVerifyScreen()
                        },
                    )
                }
                // Both graphs open the support messenger through bootAndShowChannel.
                mainNavGraph(
                    navController = navController,
                    scaffoldState = scaffoldState,
                    viewModel = model,
                    showMessenger = { model.bootAndShowChannel() },
                )
                // Unlike mainNavGraph, the login graph gets neither the scaffold state nor the
                // view model.
                loginNavGraph(
                    navController = navController,
                    showMessenger = { model.bootAndShowChannel() },
                )
            }
        }

        // Global Alert
        val alert = GlobalAlertManager.alert
        // The alert is read from shared state on each recomposition. Calling closeAlert removes
        // it, and the dialog goes away.
        if (alert != null) {
            // Title and message resource ids are resolved only when they are non-null. Button
            // texts are passed on as resource ids.
            ORZOAlert(
                title = alert.titleRes?.let { stringResource(id = it) },
                message = alert.messageRes?.let { stringResource(id = it) },
                confirmText = alert.confirmTextRes,
                dismissText = alert.dismissTextRes,
                onConfirm = {
                    // Closed before the action runs, so an alert the action shows (at once or from
                    // another thread) is not closed with this one.
                    GlobalAlertManager.closeAlert()
                    alert.action.invoke()
                },
                onDismiss = alert.dismissAction?.let { action ->
                    {
                        // The close action exists only when the alert has a dismissAction. The
                        // other buttons run their own action first and then close the alert.
                        action.invoke()
                        GlobalAlertManager.closeAlert()
                    }
                },
                onBackgroundDismiss = {
                    alert.optionCancelOnly?.invoke()
                    GlobalAlertManager.closeAlert()
                },
            )
        }
        // Show the requested snackbar, then clear the request
        LaunchedEffect(GlobalAlertManager.lastSnackbarRequest) {
            // A null request does nothing. Setting it back to null below changes the effect key,
            // so the effect runs once more with null and stops there.
            GlobalAlertManager.lastSnackbarRequest?.let {
                // The coroutine runs in a new MainScope, not the effect's own scope, so it keeps
                // running after the effect restarts. showSnackbar suspends until the snackbar is
                // dismissed.
                MainScope().launch {
                    it.snackbarMessage?.let { message ->
                        scaffoldState.snackbarHostState.showSnackbar(message = message)
                    }
                    // The reset comes after the snackbar closes. A request with a null message is
                    // cleared without showing anything.
                    GlobalAlertManager.lastSnackbarRequest = null
                }
            }
        }
    }
}
