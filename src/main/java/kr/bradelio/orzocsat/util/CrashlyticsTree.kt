/*
 * A Timber tree that reports any log above info priority, such as warnings and errors, to
 * Crashlytics as a non-fatal exception.
 */
package kr.bradelio.orzocsat.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(val crashlytics: FirebaseCrashlytics) : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO) {
            if (t == null) {
                // A bare message is wrapped in a new Exception so it can still be recorded. The
                // tag is not sent.
                crashlytics.recordException(Exception(message))
            } else {
                crashlytics.recordException(t)
            }
        }
    }
}
