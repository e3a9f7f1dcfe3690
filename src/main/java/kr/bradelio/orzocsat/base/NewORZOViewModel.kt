/*
 * A base ViewModel that gets AnalyticsManager and FirebaseCrashlytics by field injection. Its
 * Result helpers report any failure to Crashlytics before passing it on. orzoHiltViewModel sets
 * orzoMainContext and calls the two cycle hooks on resume and pause.
 */
package kr.bradelio.orzocsat.base

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.manager.AnalyticsManager

/**
 * 화면 라이프사이클 콜백(onResumeCycle / onPauseCycle)을 받는 기본 ViewModel
 */
open class NewORZOViewModel : ViewModel() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var crashlytics: FirebaseCrashlytics

    /**
     * Stays null unless the ViewModel was obtained through orzoHiltViewModel.
     */
    var orzoMainContext: (() -> Activity)? = null

    open fun onResumeCycle() { }

    open fun onPauseCycle() { }

    fun <R, T> Result<T>.foldAndRecord(
        onSuccess: (value: T) -> R,
        onFailure: (exception: Throwable) -> R
    ): R {
        return if (exceptionOrNull() == null) {
            onSuccess(getOrThrow())
        } else {
            // The failure is recorded before onFailure runs, so it is reported even if onFailure
            // throws.
            crashlytics.recordException(exceptionOrNull()!!)
            onFailure(exceptionOrNull()!!)
        }
    }

    fun <T> Result<T>.recordException() {
        if (exceptionOrNull() != null) {
            crashlytics.recordException(exceptionOrNull()!!)
        }
    }

    fun sendAnalyticsEvent(vararg event: AnalyticsEvent) {
        event.forEach { event ->
            analyticsManager.log(event)
        }
    }
}
