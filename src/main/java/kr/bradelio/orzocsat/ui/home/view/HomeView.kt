/*
 * Builds the home screen, which works as a router from view-model flows to composables and
 * navigation. The public HomeView collects the view model's flows, groups every user action into
 * one UiEventState, and runs one-time side effects: the notification-permission request, the
 * snackbar, the textbook directory cleanup, the article dialog and opening the purchase dialog for
 * a coupon timer. It then picks between the online content and the offline view. The private
 * HomeView maps the load state to a loading, content or error view. CuratedContentView lays out
 * the coupon alert, the title, the shortcuts, recent materials and each curated section in list
 * order.
 */
package kr.bradelio.orzocsat.ui.home.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import kotlin.io.deleteRecursively
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.base.orzoHiltViewModel
import kr.bradelio.orzocsat.domain.model.Article
import kr.bradelio.orzocsat.domain.model.Banner
import kr.bradelio.orzocsat.domain.model.CuratedContent
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.ui.bookshelf.navigation.navigateToBookshelfType
import kr.bradelio.orzocsat.ui.bookshelf.navigation.navigateToUserMaterialDetail
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.component.ErrorView
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.OfflineNetworkView
import kr.bradelio.orzocsat.ui.home.HomeEvent
import kr.bradelio.orzocsat.ui.home.viewmodel.CouponUiState
import kr.bradelio.orzocsat.ui.home.viewmodel.HomeUiState
import kr.bradelio.orzocsat.ui.home.viewmodel.HomeViewModel
import kr.bradelio.orzocsat.ui.main.route.Screen
import kr.bradelio.orzocsat.ui.main.view.CouponAlert
import kr.bradelio.orzocsat.ui.main.view.CouponEvent
import kr.bradelio.orzocsat.ui.main.viewmodels.MainViewModel
import kr.bradelio.orzocsat.ui.materialexplorer.navigation.navigateToMaterialDetail
import kr.bradelio.orzocsat.ui.materialexplorer.view.SnackbarAfterCreatingUserMaterial
import kr.bradelio.orzocsat.ui.premium.navigation.navigateToPurchaseDialog
import kr.bradelio.orzocsat.ui.premium.viewmodel.PresentContext
import kr.bradelio.orzocsat.util.ORZOError

@Composable
fun HomeView(
    navController: NavHostController,
    scaffoldState: ScaffoldState,
    viewModel: HomeViewModel = orzoHiltViewModel(),
    mainViewModel: MainViewModel = orzoHiltViewModel(appBaseContext.current),
    onDeepLinkClicked: (String) -> Unit,
) {
    val isNetworkConnected by viewModel.networkConnectionState.collectAsStateWithLifecycle()
    // With RESUMED as the minimum state, this flow and the next are collected only while the
    // screen is resumed, so their values stop updating while it is paused.
    val recentlyOpenedUserMaterials by viewModel.recentlyOpenedUserMaterialsState.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED)
    val state by viewModel.homeUiState.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED)
    val couponState by viewModel.couponUiState.collectAsStateWithLifecycle()
    val articleToOpen by viewModel.articleToOpen.collectAsStateWithLifecycle()
    val needToDeleteTextbookDir by viewModel.needToDeleteTextbookDir.collectAsStateWithLifecycle()

    // The same context is used for the settings intent, the permission check and the private
    // directory lookup below.
    val context = appBaseContext.current
    // 앱 알림 권한 설정
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // The result is saved whether the permission was granted or denied, so isPermissionChecked
        // stops the request from showing on every home entry.
        viewModel.savePermissionCheckResult()
    }

    // Collects every callback into one object so the child composables get a single parameter.
    // Lambdas that read delegated state such as couponState or articleToOpen read the delegate's
    // current value when called, not a copy taken at first composition.
    val uiEventState = rememberUiEventState(
        onAlarmClick = {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                // Both branches open the same settings screen. On API 26+ the package goes in
                // EXTRA_APP_PACKAGE, and below that the package and uid go under plain string
                // keys.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    }
                } else {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra("app_package", context.packageName)
                        putExtra("app_uid", context.applicationInfo.uid)
                    }
                }
                // Settings opens only when notifications are off. The coupon alert's
                // secondary-button event below is sent in either case.
                context.startActivity(intent)
            }
            // 쿠폰 알림 팝업의 보조 버튼 클릭
            viewModel.onCouponAlertButtonClick(CouponUiState.Alert.CouponButtonType.SECOND_PRIMARY)
        },
        onCouponTimerClick = {
            couponState.coupon?.let { coupon ->
                mainViewModel.setCoupon(coupon)
            }
            viewModel.sendAnalyticsEvent(CouponEvent.TapTimer)
            navController.navigateToPurchaseDialog(PresentContext.HOME)
        },
        // 쿠폰 알림 팝업의 기본 버튼 클릭
        onCheckBenefitClick = {
            viewModel.onCouponAlertButtonClick(CouponUiState.Alert.CouponButtonType.PRIMARY)
        },
        showArticleDetail = viewModel::showArticleDetail,
        addUserMaterial = viewModel::addMaterial,
        onCuratedBannerClicked = { banner: Banner ->
            viewModel.sendAnalyticsEvent(HomeEvent.TabCuratedBanner((banner)))
            banner.action?.let { deepLink ->
                onDeepLinkClicked(deepLink)
            }
        },
        navigateToArticleDetailUri = { uri ->
            articleToOpen?.let { article ->
                viewModel.sendAnalyticsEvent(
                    HomeEvent.TabArticleLink(
                        uri = uri,
                        articleId = article.id
                    )
                )
                // Pops back to the graph's start destination and saves the state of the screens it
                // removes. With launchSingleTop, tapping the same link twice does not stack two
                // copies of the target.
                navController.navigate(uri, navOptions {
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                })
            }
        },
        showMaterialDetail = { material ->
            viewModel.sendAnalyticsEvent(HomeEvent.TabCuratedMaterial(material))
            navController.navigateToMaterialDetail(material.materialId)
        },
        onShortcutButtonClicked = { bookshelfType: BookshelfType ->
            navController.navigateToBookshelfType(bookshelfType)
        },
        onUserMaterialClicked = { material ->
            viewModel.sendAnalyticsEvent(HomeEvent.TapRecentlyOpenedUserMaterial)
            navController.navigateToUserMaterialDetail(material.id)
        }
    )

    // 알림 권한 요청을 한번도 하지 않은 경우에만 홈 진입 시 권한을 요청한다.
    if (!viewModel.isPermissionChecked()) {
        // The Unit key makes the block run once while this branch stays in composition. After the
        // result is saved, a later composition skips the branch entirely.
        LaunchedEffect(Unit) {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so only
            // those versions can show the request dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If the permission is already granted, nothing is launched and nothing is saved,
                // so this check runs again on the next home entry.
                if (ContextCompat.checkSelfPermission(
                        context,
                        android.Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                // 33 버전 미만에서는 체크 결과만 저장한다.
                viewModel.savePermissionCheckResult()
            }
        }
    }

    // A non-null grid type means a user material was just created. The snackbar gets the tab to
    // move to and clears the value through dismissSnackbar.
    viewModel.gridTypeToMove?.let { newTab ->
        SnackbarAfterCreatingUserMaterial(
            scaffoldState = scaffoldState,
            navController = navController,
            materialType = newTab, // 이동되어야 할 탭에 해당하는 grid type을 전달한다.
            dismissSnackbar = viewModel::dismissSnackbar
        )
    }

    // The deletion runs during composition, and only while the flag is true.
    if (needToDeleteTextbookDir) {
        // getDir returns the app-private directory whose name comes from the string resource,
        // creating it if it is missing.
        val dir = context.getDir(
            context.getString(R.string.dir_textbook),
            Context.MODE_PRIVATE
        )
        // The Boolean result is ignored, so completion is reported below even if some files
        // remained.
        dir.deleteRecursively()

        viewModel.completeToDeleteTextbookDir()
    }

    // The dialog stays up while articleToOpen is set. Its link callback reads the same article to
    // tag the analytics event with the article id.
    articleToOpen?.let {
        ArticleDetailDialog(
            url = it.detailURL,
            imageURL = it.thumbnailURL,
            colorType = it.colorType,
            onDismiss = {
                viewModel.hideArticleDetail(it)
            },
            navigateTo = uiEventState.navigateToArticleDetailUri
        )
    }
    // Only the Timer state needs work here. The Alert state is drawn inside CuratedContentView.
    when (couponState) {
        is CouponUiState.Timer -> {
            // Puts the timer's coupon into the shared main view model only if none is set yet, so
            // an existing coupon there is never replaced.
            if (mainViewModel.userCoupon == null) {
                mainViewModel.setCoupon(couponState.coupon)
            }
            // couponState is a delegated local, which Kotlin cannot smart-cast, so the explicit
            // cast is needed to reach openPurchaseDialog.
            if ((couponState as CouponUiState.Timer).openPurchaseDialog) {
                // After navigating, the state is replaced by a Timer with the same coupon and
                // openPurchaseDialog false, so later compositions do not open the purchase dialog
                // again.
                LaunchedEffect(Unit) {
                    navController.navigateToPurchaseDialog(PresentContext.HOME)
                    viewModel.changeCouponUiState(
                        CouponUiState.Timer(
                            couponState.coupon,
                            openPurchaseDialog = false
                        )
                    )
                }
            }
        }
        else -> {}
    }

    // Online, the full home content is shown. Offline, the content is replaced by a view that only
    // links to local PDFs.
    if (isNetworkConnected) {
        HomeView(
            uiState = state,
            couponUiState = couponState,
            recentlyOpenedUserMaterials = recentlyOpenedUserMaterials,
            uiEventState = uiEventState
        )
    } else {
        // restoreState brings back the bookshelf state that an earlier popUpTo with saveState
        // kept.
        OfflineNetworkView(
            moveToMyPDF = {
                navController.navigate(Screen.Bookshelf.createRoute(BookshelfType.MY_PDF)) {
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }
        )
    }
}

/**
 * Holds no state. It renders only what it is given and forwards uiEventState to the content view.
 */
@Composable
private fun HomeView(
    uiState: HomeUiState,
    couponUiState: CouponUiState,
    recentlyOpenedUserMaterials: List<UserORZOMaterial>,
    uiEventState: UiEventState,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Any HomeUiState other than the three handled here draws nothing inside the box.
        when (uiState) {
            is HomeUiState.Loading -> ORZOLoadingIndicator()
            is HomeUiState.Success -> {
                CuratedContentView(
                    curatedContents = uiState.curatedContents,
                    couponUiState = couponUiState,
                    recentlyOpenedUserMaterials = recentlyOpenedUserMaterials,
                    uiEventState = uiEventState
                )
            }
            is HomeUiState.Error -> {
                // The raw error is wrapped in ORZOError.UnknownError, so ErrorView shows every
                // load failure the same way.
                ErrorView(
                    error = ORZOError.UnknownError(uiState.error)
                )
            }
            else -> {}
        }
    }
}

/**
 * Gets the main view model from the same owner as the public HomeView, so both read and write the
 * same instance.
 */
@Composable
private fun CuratedContentView(
    curatedContents: List<CuratedContent>,
    couponUiState: CouponUiState,
    recentlyOpenedUserMaterials: List<UserORZOMaterial>,
    uiEventState: UiEventState,
    mainViewModel: MainViewModel = orzoHiltViewModel(appBaseContext.current),
) {
    val scrollState = rememberScrollState()
    val context = LocalContext.current

    // 쿠폰 알림 표시 체크
    val coupon = if (couponUiState is CouponUiState.Alert) {
        couponUiState.coupon
            .takeIf {
                // 오프닝 팝업이 열려있으면 안 보인다
                it != null && !mainViewModel.state.isOpeningPopupShowing
            }
    } else null

    coupon?.let {
        // The cast to Alert holds because coupon is non-null only when it came from the Alert
        // branch above.
        CouponAlert(
            coupon = coupon,
            isLoading = (couponUiState as CouponUiState.Alert).isLoading,
            onAlarmClick = {
                uiEventState.onAlarmClick()
            },
            onCheckBenefitClick = { uiEventState.onCheckBenefitClick() }
        )
    }

    // Draws the sections top to bottom: title, shortcuts, recently opened materials, curated
    // sections, then bottom padding. The whole column scrolls as one.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HomeTitleSection(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            couponUiState = couponUiState,
            onCouponClick = uiEventState.onCouponTimerClick
        )

        HomeShortcutGrid(
            onClick = { type -> uiEventState.onShortcutButtonClicked(type) }
        )

        RecentlyOpenedUserMaterialsView(
            materialList = recentlyOpenedUserMaterials,
            onMaterialClicked = { material -> uiEventState.onUserMaterialClicked(material) }
        )

        // Curated sections appear in the order the list gives them. Each one gets the view that
        // matches its type, and only the callbacks that view needs.
        curatedContents.forEach { content ->
            when (content) {
                is CuratedContent.ArticleList -> {
                    CuratedContentArticleView(
                        curatedArticleList = content.articleList,
                        showArticleDetail = uiEventState.showArticleDetail
                    )
                }

                is CuratedContent.BannerList -> {
                    CuratedContentBannerView(
                        curatedBannerList = content.bannerList,
                        onClick = uiEventState.onCuratedBannerClicked
                    )
                }

                is CuratedContent.MaterialList -> {
                    CuratedContentMaterialView(
                        curatedMaterialList = content.materialList,
                        showMaterialDetail = uiEventState.showMaterialDetail,
                        addUserMaterial = uiEventState.addUserMaterial
                    )
                }
            }
        }

        // 하단 여백
        Spacer(modifier = Modifier.height(86.dp))
    }
}

/**
 * Because remember has no keys, the UiEventState built at first composition and the lambdas in it
 * are kept for as long as the caller stays in composition. Callbacks passed in later
 * recompositions are ignored.
 */
@Composable
fun rememberUiEventState(
    onAlarmClick: () -> Unit,
    onCouponTimerClick: () -> Unit,
    onCheckBenefitClick: () -> Unit,
    showArticleDetail: (Article) -> Unit,
    addUserMaterial: (ORZOMaterial) -> Unit,
    onCuratedBannerClicked: (Banner) -> Unit,
    navigateToArticleDetailUri: (Uri) -> Unit,
    showMaterialDetail: (ORZOMaterial) -> Unit,
    onShortcutButtonClicked: (BookshelfType) -> Unit,
    onUserMaterialClicked: (UserORZOMaterial) -> Unit,
) = remember {
    UiEventState(
        onAlarmClick = onAlarmClick,
        onCouponTimerClick = onCouponTimerClick,
        onCheckBenefitClick = onCheckBenefitClick,
        showArticleDetail = showArticleDetail,
        addUserMaterial = addUserMaterial,
        onCuratedBannerClicked = onCuratedBannerClicked,
        navigateToArticleDetailUri = navigateToArticleDetailUri,
        showMaterialDetail = showMaterialDetail,
        onShortcutButtonClicked = onShortcutButtonClicked,
        onUserMaterialClicked = onUserMaterialClicked
    )
}
