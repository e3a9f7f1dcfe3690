/*
 * Models a user's account record and derives premium and organization state from it. isExpired
 * feeds premiumStatus, which in turn feeds isPaidUser, so all three change together. create builds
 * an instance from a Firestore record, and toMixPanelAnalyticsProperty flattens one into analytics
 * properties.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kr.bradelio.orzocsat.data.dto.FirestoreUserData

data class UserData(
    val id: String = "",
    val profile: Profile? = null,
    val orzoPass: ORZOPass? = null,
    val premiumExpiredAt: Date? = null,
    val latestActiveAt: Date? = null,
    val userOrganizations: List<UserOrganization> = mutableListOf(),
    val createdAt: Date? = null,
    val email: String? = null,
    val utm: UTM? = null,
) {
    val isExpired: Boolean
        get() {
            val expiredAt = premiumExpiredAt
            // A missing expiry date counts as expired, and at the exact expiry millisecond after()
            // is false, so the user is still active then.
            return expiredAt == null || Date().after(expiredAt)
        }

    val isPaidUser: Boolean
        get() = premiumStatus == PremiumStatus.PREMIUM

    val premiumStatus: PremiumStatus
        get() {
            val productId = orzoPass?.productId
            return when {
                // Expiry is checked first, so an expired trial reports EXPIRED rather than TRIAL.
                isExpired -> PremiumStatus.EXPIRED
                // Any product id containing the substring trial marks a trial, while a null
                // product id falls through to PREMIUM.
                productId?.contains("trial") == true -> PremiumStatus.TRIAL
                else -> PremiumStatus.PREMIUM
            }
        }

    /**
     * Flattens classroom ids across all organizations in order, keeping duplicates.
     */
    val organizationClassroomIds
        get() = userOrganizations.flatMap { uo -> uo.classrooms.map { it.organizationClassroomId } }

    /**
     * Only organizations whose membership is registered are returned.
     */
    val registeredOrganizations
        get() = userOrganizations.filter { it.isRegistered }.map { it.organization }

    /**
     * Here isPremiumUser is !isExpired, so trial users count as premium, unlike the isPaidUser
     * property. organizations is null, not an empty list, when there are no organizations.
     */
    fun toMixPanelAnalyticsProperty(): MixPanelUserProp {
        // The safe cast yields null for any other school variant, which leaves the four school
        // fields below null.
        val selectedSchool = this.profile?.school as? UserSchool.Selected
        return MixPanelUserProp(
            createdAt = this.createdAt,
            email = this.email,
            orzoPassProductId = this.orzoPass?.productId,
            highSchoolMajor = this.profile?.highSchoolMajor?.rawValue,
            isPremiumUser = !this.isExpired,
            isTeacher = this.profile?.studentGrade == StudentGrade.TEACHER,
            nickname = this.profile?.nickname,
            organizations = this.userOrganizations.takeIf { it.isNotEmpty() }
                ?.map { it.organization.name },
            premiumExpiredAt = this.premiumExpiredAt,
            referrer = this.profile?.referrer?.rawValue,
            studentGrade = this.profile?.studentGrade?.rawValue,
            userId = this.id,
            schoolDescription = this.profile?.school?.description,
            schoolCity = selectedSchool?.school?.city,
            schoolDistrict = selectedSchool?.school?.district,
            schoolName = selectedSchool?.school?.name,
            schoolType = selectedSchool?.school?.highSchoolType,
            signInUTMSource = this.utm?.source,
            signInUTMMedium = this.utm?.medium,
            signInUTMCampaign = this.utm?.campaign,
        )
    }

    companion object {
        /**
         * Throws when the record has no id. orzoPass is always built, even with a null product id,
         * and null organizations become an empty list.
         */
        fun create(dto: FirestoreUserData, userOrganizations: List<UserOrganization>?) = UserData(
            id = dto.id ?: throw Exception("invalid user"),
            profile = dto.profile?.toProfile(),
            orzoPass = ORZOPass(dto.orzoPassProductId),
            premiumExpiredAt = dto.premiumExpiredAt?.toDate(),
            latestActiveAt = dto.latestSignInAt?.toDate(),
            userOrganizations = userOrganizations ?: mutableListOf(),
            email = dto.email,
            createdAt = dto.createdAt?.toDate(),
            utm = dto.utm
        )
    }
}
