/*
 * Shows a premium purchase page inside a WebView and connects the page's scripts to app actions.
 * PurchaseMainView pushes user data, premium expiry, present context and the coupon into
 * PremiumViewModel whenever they change. It then turns each callback the page can call into a
 * view-model call or an Android intent, such as a share chooser or the notification settings
 * screen. PurchaseBodyContentsView owns the WebView, registers PurchaseWebInterface as the script
 * bridge and tracks page loading through its own client. PurchaseAlert shows a dialog for the
 * parent-request outcome held in the view model's alert state, while a close button and a loading
 * overlay sit above the web content.
 */
package kr.bradelio.orzocsat.ui.premium.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.provider.Settings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.Date
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.web.ORZOWebChromeClient
import kr.bradelio.orzocsat.ui.component.web.ORZOWebViewClient
import kr.bradelio.orzocsat.ui.component.web.WebView
import kr.bradelio.orzocsat.ui.component.web.rememberWebViewState
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.ui.premium.viewmodel.PremiumViewModel
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext
import kr.bradelio.orzocsat.ui.premium.viewmodel.SendParentRequestAlert

@Composable
fun PurchaseMainView(
    modifier: Modifier = Modifier.fillMaxSize(),
    showMessenger: () -> Unit,
    presentContext: PresentContext,
    premiumExpiredAt: Date?,
    userDataInfo: UserData?,
    onBack: () -> Unit,
    viewModel: PremiumViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = orzoHiltViewModel(appBaseContext.current)
) {
    // The coupon is read from the MainViewModel obtained with the current base context, not from
    // PremiumViewModel, and is handed over to PremiumViewModel in the effect below.
    val userCoupon = mainViewModel.userCoupon
    val alertState = viewModel.alertState
    val activity = appBaseContext.current

    // The effect runs on first composition and restarts whenever any of the four keys changes, so
    // each change pushes the latest values again and re-registers the close callback.
    LaunchedEffect(
        userDataInfo,
        premiumExpiredAt,
        presentContext,
        userCoupon
    ) {
            viewModel.updateUserData(
                userData = userDataInfo,
                premiumExpiredAt = premiumExpiredAt,
                presentContext = presentContext,
                coupon = userCoupon,
            )
        // Gives the view model the onBack callback it can use to close this screen.
        viewModel.setRequestDialogClose(onBack)
    }

    // Composed ahead of the content Box; it renders nothing unless the alert state is Success or
    // Failure.
    PurchaseAlert(
        alertState = alertState,
        onDismiss = viewModel::onDismiss,
    )

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Every lambda passed here reaches the page through the script bridge, so the page decides
        // when each one runs.
        PurchaseBodyContentsView(
            pageUrl = viewModel.premiumPaymentPageUrl,
            purchaseProduct = { redirectUrl ->
                viewModel.clickPurchaseButton(redirectUrl, activity)
            },
            purchaseShareLink = { productId, shareMessage ->

                viewModel.sharePurchaseLink(productId) { shareLinkUrl ->
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        // Plain text lets any app that accepts shared text be offered as a target.
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TITLE, shareMessage)
                        // The "%@" placeholder in the page's message is replaced by the link the
                        // view model returns, for example "Try this %@" with link X becomes "Try
                        // this X"; a message without the placeholder is sent unchanged.
                        putExtra(Intent.EXTRA_TEXT, shareMessage.replace("%@", shareLinkUrl))
                    }
                    // The chooser title uses the raw message, so it still contains the
                    // placeholder.
                    val chooser = Intent.createChooser(sendIntent, shareMessage)
                    activity.startActivity(chooser)
                }
            },
            requestChannelTalk = {
                viewModel.requestChannelTalk()
                showMessenger()
            },
            hideForSevenDays = {
                viewModel.skipPopupSevenDays()
                MainScope().launch {
                    // Bridge callbacks from a WebView arrive on a background thread, so onBack is
                    // launched on the main scope to run the navigation on the main thread.
                    onBack()
                }
            },
            setCouponAlarm = {
                val notificationManager =
                    NotificationManagerCompat.from(activity)
                val areNotificationsEnabled = notificationManager.areNotificationsEnabled()

                if (!areNotificationsEnabled) {
                    // This runs only when notifications are disabled; if they are already enabled,
                    // the callback does nothing.
                    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Android 8 이상 대응
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            // EXTRA_APP_PACKAGE tells the settings screen which app's notification
                            // page to open.
                            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        }
                    } else {
                        // Android 7 이하 대응
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            // These extras, with the package name and the app's uid, identify the
                            // app to the settings screen on older releases.
                            putExtra("app_package", activity.packageName)
                            putExtra("app_uid", activity.applicationInfo.uid)
                        }
                    }

                    // Started from the activity, so the settings screen opens as a new activity on
                    // top of this one.
                    activity.startActivity(intent)
                }
            },
            openParentRequest = viewModel::openParentRequest,
            sendParentRequest = viewModel::sendParentRequest
        )

        // x 버튼
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
                .size(32.dp)
                .clip(CircleShape)
                .background(
                    color = colorResource(id = R.color.gray_100)
                        .copy(alpha = 0.6f),
                )
                .clickable(
                    onClick = {
                        onBack()
                    }
                )
                .padding(2.dp)
                .align(Alignment.TopEnd)
        ) {
            // The null content description leaves the icon out of screen-reader output.
            Icon(
                modifier = Modifier
                    .size(16.dp)
                    .align(Alignment.Center),
                painter = painterResource(id = R.drawable.oz_close),
                contentDescription = null,
                tint = colorResource(id = R.color.gray_10),
            )
        }

        // Shown while the view model reports work in progress; its empty click handler takes taps
        // that land on the overlay.
        if (viewModel.isLoading) {
            ORZOLoadingIndicator(Modifier.clickSafe(
                onClick = {}
            ))
        }
    }
}

/**
 * Hosts the purchase web page: it configures the WebView, exposes the bridge callbacks to the
 * page's scripts and shows a spinner between page start and page finish.
 */
@Composable
fun PurchaseBodyContentsView(
    modifier: Modifier = Modifier.fillMaxSize(),
    pageUrl: String,
    purchaseProduct: (PurchaseRequestData) -> Unit,
    purchaseShareLink: (String, String) -> Unit,
    requestChannelTalk: () -> Unit,
    hideForSevenDays: () -> Unit,
    setCouponAlarm: () -> Unit,
    openParentRequest: (String) -> Unit,
    sendParentRequest: (SendParentRequestData) -> Unit
) {
    val scaffoldState = rememberScaffoldState()

    // Starts as null, which the Text below shows as an empty string.
    val sampleState = remember { mutableStateOf<String?>(null) }

    val webViewState = rememberWebViewState(url = pageUrl)
    val client = ORZOWebChromeClient()
    // Starts true, so the spinner appears before the client reports the first page start.
    var isLoading by remember { mutableStateOf(true) }
    // The client is remembered so its overrides keep writing to the same isLoading state across
    // recompositions.
    val webClient = remember {
        object : ORZOWebViewClient() {
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                // The base class is called first so ORZOWebViewClient keeps its own handling of
                // the event.
                super.onPageStarted(view, url, favicon)
                isLoading = true
            }

            /**
             * Each navigation inside the page turns the spinner on at start and off here at
             * finish.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isLoading = false // 웹 로딩 완료되면 false로
            }
        }
    }

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            WebView(
                state = webViewState,
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = colorResource(id = R.color.gray_10),
                    ),
                onCreated = { webView ->
                    with(webView) {
                        // Scripts must be enabled for the page to call the bridge; pop-up windows
                        // are not opened automatically, and DOM storage lets the page keep web
                        // storage.
                        settings.javaScriptEnabled = true
                        settings.javaScriptCanOpenWindowsAutomatically = false
                        settings.domStorageEnabled = true
                        // Returning true from the long-click listener consumes the press, so no
                        // selection or context menu appears.
                        isLongClickable = false
                        isHapticFeedbackEnabled = false
                        setOnLongClickListener { true }
                        // The interface object is exposed to the page's scripts under the global
                        // name "android", and each callback it holds runs when the page calls the
                        // matching method.
                        addJavascriptInterface(
                            PurchaseWebInterface(
                                requestChannelTalk = requestChannelTalk,
                                doPurchaseProduct = purchaseProduct,
                                doSharePurchaseLink = purchaseShareLink,
                                doHideForSevenDays = hideForSevenDays,
                                setCouponAlarm = setCouponAlarm,
                                doOpenParentRequest = openParentRequest,
                                doSendParentRequest = sendParentRequest,
                            ),
                            "android"
                        )
                    }
                },
                client = webClient,
                chromeClient = client,
            )
            // This overlay follows page loading only and is separate from the view model's loading
            // flag in PurchaseMainView.
            if (isLoading) {
                ORZOLoadingIndicator(modifier = Modifier.fillMaxSize())
            }

        }

        // Drawn in the Scaffold content over the web page, 300dp from the top.
        Text(
            modifier = Modifier.padding(top = 300.dp),
            color = colorResource(id = R.color.gray_100),
            text = sampleState.value ?: "",
            textAlign = TextAlign.Center,
            style = ORZOTypography.HEADLINE_800
        )
    }
}

/**
 * Maps the parent-request alert state to a dialog; both dialogs call onDismiss when confirmed.
 */
@Composable
fun PurchaseAlert(
    alertState: SendParentRequestAlert,
    onDismiss: () -> Unit
) {
    // The else branch covers any other state, for which no dialog is composed.
    when (alertState) {
        is SendParentRequestAlert.Success -> {
            ORZOAlert(
                title = stringResource(R.string.purchase_send_request_success_title),
                message = stringResource(R.string.purchase_send_request_success_message),
                onConfirm = onDismiss
            )
        }

        is SendParentRequestAlert.Failure -> {
            ORZOAlert(
                title = stringResource(R.string.purchase_send_request_failure_title),
                message = stringResource(R.string.purchase_send_request_failure_message),
                onConfirm = onDismiss
            )
        }

        else -> {}
    }
}
