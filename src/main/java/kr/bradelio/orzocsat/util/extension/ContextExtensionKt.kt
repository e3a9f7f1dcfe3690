package kr.bradelio.orzocsat.util.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kr.bradelio.orzocsat.R

/**
 * 시스템 UI를 숨길 때 사용합니다.
 * 시스템 바를 보이지 않게 합니다.
 */
fun Context.hideSystemUi() {
    // Returns without doing anything when no Activity wraps this Context.
    val window = this.getActivity()?.window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, false)//상태바, 네버게이션 바등 시스템 UI를 앱이 컨트롤하도록 설정합니다.
    WindowInsetsControllerCompat(
        window,
        window.decorView
    ).also { controller ->
        controller.hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars come back for a short time when the user swipes in from a screen edge.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

/**
 * 시스템 UI를 최대한 노출시킬 때 사용합니다.
 */
fun Context.showSystemUi() {
    val window = this.getActivity()?.window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, true)
    WindowInsetsControllerCompat(
        window,
        window.decorView
    ).also { controller ->
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
    // Replaces the transparent colour that contentFitTransparentStatusBarUi may have set.
    window.statusBarColor = Color(this.getColor(R.color.gray_30)).toArgb()
}

/**
 * 시스템UI를 최대한 노출시키지만 동시에 background는 그 공간을 채우지 않습니다.
 * statusBar의 색상을 transparent로 바꿉니다.
 */
fun Context.contentFitTransparentStatusBarUi() {
    val window = this.getActivity()?.window ?: return
    // Content draws behind the system bars. This call does not change whether the bars are shown
    // or hidden.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.Transparent.toArgb()
}

/**
 * 시스템UI를 최대한 노출시키지만 동시에 background는 그 공간을 채우지 않습니다.
 */
fun Context.contentFitWindowUi() {
    val window = this.getActivity()?.window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, false)
    WindowInsetsControllerCompat(
        window,
        window.decorView
    ).also { controller ->
        controller.show(WindowInsetsCompat.Type.systemBars())
    }
}


/**
 * Context를 감싸고 있는 Activity를 찾습니다. 없으면 null을 반환합니다.
 */
fun Context.getActivity(): Activity? {
    var context = this
    // Unwraps ContextWrapper layers until it finds an Activity. If it reaches a base Context that
    // is not a wrapper, the search ends with null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
