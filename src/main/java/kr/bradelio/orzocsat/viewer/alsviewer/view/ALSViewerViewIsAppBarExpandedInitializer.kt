/*
 * Each call creates a new MutableState holding true, so every caller gets its own
 * expanded-by-default flag.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ALSViewerViewIsAppBarExpandedInitializer : Function0<MutableState<Boolean>> {

	override fun invoke(): MutableState<Boolean> {
		return mutableStateOf(true)
	}
}
