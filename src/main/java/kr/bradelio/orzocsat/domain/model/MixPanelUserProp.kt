/*
 * Holds one user's profile attributes and flattens them, through toMap, into a string-keyed map of
 * analytics user properties. Callers build the instance and then read the map.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

/**
 * userId and the two Boolean flags are the only non-nullable properties; every other value may be
 * null.
 */
data class MixPanelUserProp(
    val createdAt: Date?,
    val email: String?,
    val orzoPassProductId: String?,
    val highSchoolMajor: String?,
    val isPremiumUser: Boolean,
    val isTeacher: Boolean,
    val nickname: String?,
    val organizations: List<String>?,
    val premiumExpiredAt: Date?,
    val referrer: String?,
    val studentGrade: String?,
    val userId: String,
    val schoolDescription: String?,
    val schoolCity: String?,
    val schoolDistrict: String?,
    val schoolName: String?,
    val schoolType: String?,
    val signInUTMSource: String?,
    val signInUTMMedium: String?,
    val signInUTMCampaign: String?
) {
    /**
     * Every key is always present, so a null property gives a null entry rather than a missing
     * key. Dates and the organizations list go in as objects, not formatted text. Some key names
     * differ from their property names: orzoPassProductId goes under giyoung_pass_product_id.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "created" to createdAt,
            "email" to email,
            "giyoung_pass_product_id" to orzoPassProductId,
            "highschool_major" to highSchoolMajor,
            "is_premium_user" to isPremiumUser,
            "is_teacher" to isTeacher,
            "nickname" to nickname,
            "organizations" to organizations,
            "premium_expired_at" to premiumExpiredAt,
            "referrer" to referrer,
            "student_grade" to studentGrade,
            "user_id" to userId,
            "school_description" to schoolDescription,
            "school_city" to schoolCity,
            "school_district" to schoolDistrict,
            "school_name" to schoolName,
            "school_type" to schoolType,
            "signIn_utm_source" to signInUTMSource,
            "signIn_utm_medium" to signInUTMMedium,
            "signIn_utm_campaign" to signInUTMCampaign
        )
    }
}
