/*
 * Defines a closed set of analytics events, one data class per user action, each giving the name
 * and optional params that AnalyticsEvent requires. Each class takes its default name from a
 * private constant in the companion object, which keeps the strings in one place. A caller can
 * still pass a different name or params to the constructor. Because the interface is sealed, a
 * when over ForcedProfileEvent can cover every case without an else branch.
 */
package kr.bradelio.orzocsat.ui.userprofile

import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface ForcedProfileEvent: AnalyticsEvent {
    /**
     * Data classes with equal name and params compare equal and share a hashCode, so repeated taps
     * create equal events.
     */
    data class NickNameClick(
        override val name: String = NICKNAME_CLICK,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    data class StudentGradeClick(
        override val name: String = TAB_STUDENT_GRADE,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    data class SchoolSelectClick(
        override val name: String = TAB_SCHOOL_INPUT,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    data class HighSchoolMajorSelectClick(
        override val name: String = TAB_HIGHSCHOOL_MAJOR,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    data class RequestVerificationCode(
        override val name: String = TAB_REQUEST_VERIFICATION_CODE,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    data class RequestVerificationCodeAgain(
        override val name: String = TAB_REQUEST_VERIFICATION_CODE_AGAIN,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    data class SendVerificationCode(
        override val name: String = TAB_VERIFY_CODE_BUTTON,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    data class VerificationSuccess(
        override val name: String = VERIFICATION_SUCCESS,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    data class VerificationFailed(
        override val name: String = VERIFICATION_FAILED,
        override val params: Map<String, Any>? = null,
    ): ForcedProfileEvent

    // Completion
    data class CompleteTapOK(
        override val name: String = COMPLETED_TAP_OK,
        override val params: Map<String, Any>? = mapOf("registrationMethod" to "email"),
    ) : ForcedProfileEvent


    /**
     * Private constants are readable only through an instance; for example, NickNameClick().name
     * gives tap_nickname_input_view.
     */
    companion object {
        private const val NICKNAME_CLICK = "tap_nickname_input_view"
        private const val TAB_STUDENT_GRADE = "tap_student_grade_input_view"
        private const val TAB_SCHOOL_INPUT = "tap_school_input_view"
        private const val TAB_HIGHSCHOOL_MAJOR = "tap_highschool_major_input_view"


        /**
         * These names share the forcedProfile_ prefix, unlike the four input-view tap names above.
         */
        private const val TAB_REQUEST_VERIFICATION_CODE = "forcedProfile_tapRequestNumber"
        private const val TAB_REQUEST_VERIFICATION_CODE_AGAIN = "forcedProfile_tapRequestNumberAgain"
        private const val TAB_VERIFY_CODE_BUTTON = "forcedProfile_tapVerifyButton"
        private const val VERIFICATION_SUCCESS = "forcedProfile_verifyCompleted_tapOk"
        private const val VERIFICATION_FAILED = "forcedProfile_verifyFailed_tapOk"

        /**
         * Of all the events, only CompleteTapOK defaults params to a non-null map, with
         * registrationMethod set to email.
         */
        private const val COMPLETED_TAP_OK = "forcedProfile_completed_tapOk"
    }
}
