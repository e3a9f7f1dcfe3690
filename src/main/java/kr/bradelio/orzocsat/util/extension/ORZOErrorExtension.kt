/*
 * Maps a Throwable to an ORZOError and to a localized message using the same rule: only a
 * FirebaseFunctionsException caused by UnknownHostException counts as a network error, and
 * everything else is unknown.
 */
package kr.bradelio.orzocsat.util.extension

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.google.firebase.functions.FirebaseFunctionsException
import java.net.UnknownHostException
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.util.ORZOError

/**
 * The cause is bound to a val because Throwable.cause is an open property and cannot be smart-cast
 * directly.
 */
fun Throwable.toORZOError() = when (this) {
    is FirebaseFunctionsException -> when (val cause = cause) {
        is UnknownHostException -> ORZOError.Network(cause)
        else -> ORZOError.UnknownError(this)
    }
    else -> ORZOError.UnknownError(this)
}

/**
 * Must run inside composition, because stringResource reads the current resources.
 */
@Composable
fun Throwable.toORZOErrorMessage(): String = stringResource(
    when (this) {
        is FirebaseFunctionsException -> when (cause) {
            is UnknownHostException -> R.string.exception_network
            else -> R.string.error_message_unknown
        }
        else -> R.string.error_message_unknown
    }
)
