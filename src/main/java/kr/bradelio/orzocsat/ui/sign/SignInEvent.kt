/*
 * Defines the analytics events for the email sign-in screen as a sealed interface whose variants
 * each pair a name from the private companion constants with a parameter map. Because the
 * hierarchy is sealed, a when over SignInEvent must cover all four cases.
 */
package kr.bradelio.orzocsat.ui.sign

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface SignInEvent : AnalyticsEvent {
    companion object {
        private const val APPEAR = "emailLogin_appear"
        private const val TAP_EMAIL_SIGN_IN = "tap_email_sign_in"
        private const val SIGN_IN = "sign_in"
        /**
         * This join-button event lives with the sign-in events, and TapJoin tags it with type
         * email.
         */
        private const val TAP_JOIN = "welcome_tapAnyJoinButton"
    }

    data object Appear : SignInEvent {
        override val name: String = APPEAR
        override val params: Map<String, Any> = emptyMap()
    }

    data class TapEmailSignIn(
        val email: String?,
    ) : SignInEvent {
        override val name: String = TAP_EMAIL_SIGN_IN
        /**
         * Null email becomes an empty string because Map<String, Any> cannot hold null values.
         */
        override val params: Map<String, Any> = mapOf("email" to (email ?: ""))
    }

    data object SignIn : SignInEvent {
        override val name: String = SIGN_IN
        override val params: Map<String, Any> = mapOf("at" to "email-sign-in")
    }

    data object TapJoin : SignInEvent {
        override val name: String = TAP_JOIN
        override val params: Map<String, Any> = mapOf("type" to "email")
    }
}
