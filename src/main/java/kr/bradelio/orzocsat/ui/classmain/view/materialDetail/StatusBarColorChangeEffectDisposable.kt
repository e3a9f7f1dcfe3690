/*
 * Compose effect cleanup that sets the activity's status bar color to gray_30 on dispose; a null
 * activity does nothing.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import android.app.Activity

import androidx.compose.runtime.DisposableEffectResult

import kr.bradelio.orzocsat.R

class StatusBarColorChangeEffectDisposable(
    private val activity: Activity?
) : DisposableEffectResult {
    override fun dispose() {
        activity?.run { window.statusBarColor = getColor(R.color.gray_30) }
    }
}
