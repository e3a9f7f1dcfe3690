/*
 * Forwards analytics to Firebase Analytics. Events are logged under their own name with params
 * converted to a Bundle. setUser records the user id plus user properties taken from the profile
 * and from the registered organizations.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import com.google.firebase.analytics.FirebaseAnalytics
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent
import kr.bradelio.orzocsat.util.analytics.toBundle
import kr.bradelio.orzocsat.util.manager.AnalyticsManager

class FirebaseAnalyticsManager(private val firebaseAnalytics: FirebaseAnalytics) : AnalyticsManager() {

    override fun log(event: AnalyticsEvent) =
        firebaseAnalytics.logEvent(event.name, event.params?.toBundle())

    /**
     * When uid is null, setUserId still receives null.
     */
    override fun setUser(uid: String?, userData: UserData?) =
        with(firebaseAnalytics) {
            setUserId(uid)
            // Profile properties are written only when a profile exists. A missing school, major
            // or grade passes null for that key.
            userData?.profile?.let { profile ->
                setUserProperty(SCHOOL_DESCRIPTION, profile.school?.description)
                setUserProperty(SCHOOL_NAME, profile.school?.name)
                setUserProperty(HIGH_SCHOOL_MAJOR, profile.highSchoolMajor?.rawValue)
                setUserProperty(STUDENT_GRADE, profile.studentGrade?.rawValue)
            }

            val organizations = userData?.registeredOrganizations

            // The organizations property is always written. For example, names A and B give "A_B",
            // while a null userData, a null list or an empty list all give the literal "EMPTY".
            if (organizations?.isNotEmpty() == true) {
                setUserProperty(ORGANIZATIONS, organizations.joinToString("_") { it.name })
            } else {
                setUserProperty(ORGANIZATIONS, "EMPTY")
            }
        }

    /**
     * Firebase user property keys, visible only inside this class.
     */
    private companion object {
        @Deprecated("Now using organizations property instead. This should have been deleted.")
        const val STUDENT_GRADE = "student_grade"

        @Deprecated("Now using organizations property instead. This should have been deleted.")
        const val HIGH_SCHOOL_MAJOR = "highschool_major"

        @Deprecated("Now using organizations property instead. This should have been deleted.")
        const val SCHOOL_NAME = "school_name"

        @Deprecated("Now using organizations property instead. This should have been deleted.")
        const val SCHOOL_DESCRIPTION = "school_description"

        @Deprecated("Now using organizations property instead. This should have been deleted.")
        const val ORGANIZATIONS = "organizations"
    }
}
