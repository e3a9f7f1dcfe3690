/*
 * Lists the welcome-flow analytics events as a sealed interface of parameterless data objects,
 * each exposing one name from the companion constants. Unlike the sign-in and sign-up events,
 * every variant here reports params as null instead of an empty map.
 */
package kr.bradelio.orzocsat.ui.sign

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface WelcomeEvent : AnalyticsEvent {
    /**
     * These constants are public, unlike the private ones in SignInEvent and SignUpEvent, so code
     * outside this interface can read the raw event names.
     */
    companion object {

        @Deprecated("")
        const val APPEAR = "welcome_appear"

        @Deprecated("")
        const val TAP_SIGN_IN = "welcome_tapSignIn"

        @Deprecated("")
        const val TAP_SIGN_UP = "welcome_tapSignUp"

        @Deprecated("")
        const val TAP_PHONE = "welcome_tapPhone"

        @Deprecated("")
        const val TAP_EMAIL = "welcome_tapEmail"

        @Deprecated("")
        const val TAP_NO_PHONE = "welcome_signUp_tapNoPhone"

        @Deprecated("")
        const val SUCCESS_SIGN_IN_PHONE = "welcome_signIn_successPhone"

        @Deprecated("")
        const val SUCCESS_SIGN_IN_EMAIL = "welcome_signIn_successEmail"

        @Deprecated("")
        const val SUCCESS_SIGN_UP_PHONE = "welcome_signUp_successPhone"

        @Deprecated("")
        const val SUCCESS_SIGN_UP_EMAIL = "welcome_signUp_successEmail"

        @Deprecated("")
        const val APPEAR_PROFILE = "welcome_appearProfile"

        @Deprecated("")
        const val SAVE_PROFILE = "welcome_saveProfile"
    }

    /**
     * As a data object, each variant is a singleton with a generated toString that prints its
     * object name. Events therefore compare by identity and log readably.
     */
    data object Appear : WelcomeEvent {
        override val name: String = APPEAR
        /**
         * Null is allowed here only because AnalyticsEvent declares params as a nullable map. The
         * sign-in and sign-up variants narrow it to non-null, while every WelcomeEvent variant
         * keeps null.
         */
        override val params: Map<String, Any>? = null
    }

    data object TapSignIn : WelcomeEvent {
        override val name: String = TAP_SIGN_IN
        override val params: Map<String, Any>? = null
    }

    data object TapSignUp : WelcomeEvent {
        override val name: String = TAP_SIGN_UP
        override val params: Map<String, Any>? = null
    }

    data object TapPhone : WelcomeEvent {
        override val name: String = TAP_PHONE
        override val params: Map<String, Any>? = null
    }

    data object TapEmail : WelcomeEvent {
        override val name: String = TAP_EMAIL
        override val params: Map<String, Any>? = null
    }

    data object TapNoPhone : WelcomeEvent {
        override val name: String = TAP_NO_PHONE
        override val params: Map<String, Any>? = null
    }

    data object SuccessSignInPhone : WelcomeEvent {
        override val name: String = SUCCESS_SIGN_IN_PHONE
        override val params: Map<String, Any>? = null
    }

    data object SuccessSignInEmail : WelcomeEvent {
        override val name: String = SUCCESS_SIGN_IN_EMAIL
        override val params: Map<String, Any>? = null
    }

    data object SuccessSignUpPhone : WelcomeEvent {
        override val name: String = SUCCESS_SIGN_UP_PHONE
        override val params: Map<String, Any>? = null
    }

    data object SuccessSignUpEmail : WelcomeEvent {
        override val name: String = SUCCESS_SIGN_UP_EMAIL
        override val params: Map<String, Any>? = null
    }

    data object AppearProfile : WelcomeEvent {
        override val name: String = APPEAR_PROFILE
        override val params: Map<String, Any>? = null
    }

    data object SaveProfile : WelcomeEvent {
        override val name: String = SAVE_PROFILE
        override val params: Map<String, Any>? = null
    }
}
