/*
 * Defines the analytics events for the email sign-up screen as a sealed interface, built the same
 * way as SignInEvent.
 */
package kr.bradelio.orzocsat.ui.sign

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface SignUpEvent : AnalyticsEvent {
    companion object {
        private const val APPEAR = "emailJoin_appear"
        private const val SIGN_UP = "tap_create_email_account"
        /**
         * This shares the name "sign_in" with SignInEvent.SignIn; only the "at" parameter tells
         * them apart: email-sign-up here, email-sign-in there.
         */
        private const val SIGN_UP_COMPLETE = "sign_in"
    }

    data object Appear : SignUpEvent {
        override val name: String = APPEAR
        override val params: Map<String, Any> = emptyMap()
    }

    data class SignUp(
        val email: String,
    ) : SignUpEvent {
        override val name: String = SIGN_UP
        override val params: Map<String, Any> = mapOf("email" to email)
    }

    data object SingUpComplete : SignUpEvent {
        override val name: String = SIGN_UP_COMPLETE
        override val params: Map<String, Any> = mapOf("at" to "email-sign-up")
    }
}
