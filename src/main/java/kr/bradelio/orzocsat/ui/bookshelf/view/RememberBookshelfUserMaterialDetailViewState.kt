package kr.bradelio.orzocsat.ui.bookshelf.view

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

import kr.bradelio.orzocsat.base.appBaseContext
import kr.bradelio.orzocsat.viewer.alsviewer.view.ALSViewerMode
import kr.bradelio.orzocsat.viewer.plsviewer.view.PLSViewerMode

/*
 * 교재 상세 화면의
 * 상태(State), 사용자 액션(Action), 네비게이션(Navigation), 다이얼로그(Dialog)를 한 곳에서 관리하기 위한 ViewState
 * */

@Composable
fun rememberBookshelfUserMaterialDetailViewState(
    key: NavBackStackEntry, // remember의 키. 바뀌면 상태를 새로 만든다.
    // 화면으로부터 받은 이벤트 핸들러
    onBack: () -> Unit,
    navigateToALSViewer: (ALSViewerMode) -> Unit,
    navigateToPLSViewer: (PLSViewerMode) -> Unit,
    navigateToPurchase: () -> Unit,
    // 각종 Dialog를 띄우기 위한 이벤트 핸들러
    // 구매 다이얼로그
    navigateToPurchaseDialog: () -> Unit,
    // PDF + 확장 검색하기
    navigateToPDFPlusSearchDialog: (userTextbookId: String) -> Unit,
    // 설정된 PDF + 확장 조회하기
    navigateToPDFExtensionStatusDialog: (userTextbookId: String) -> Unit,
    // PDF + 가이드 띄우기
    showPDFPlusGuide : () -> Unit,
    // 프리미엄 사용자 전용 기능 띄워주는 다이얼로그
    navigateToPremiumItemDialog : () -> Unit,
    activity: Activity = appBaseContext.current,
): BookshelfUserMaterialDetailViewState = remember(key) {
    // Because remember is keyed only on key, handlers and the activity passed in later
    // recompositions are ignored. The state keeps the ones captured when this back stack entry
    // first composed, so it may call stale lambdas if callers pass new ones each time.
    BookshelfUserMaterialDetailViewState(
        onBack = onBack,
        navigateToALSViewer = navigateToALSViewer,
        navigateToPLSViewer = navigateToPLSViewer,
        navigateToPurchase = navigateToPurchase,
        navigateToPurchaseDialog = navigateToPurchaseDialog,
        navigateToPDFPlusSearchDialog =   navigateToPDFPlusSearchDialog,
        navigateToPDFExtensionStatusDialog =  navigateToPDFExtensionStatusDialog,
        showPDFPlusGuide = showPDFPlusGuide,
        navigateToPremiumItemDialog = navigateToPremiumItemDialog,
        activityRef = activity,
    )
}
