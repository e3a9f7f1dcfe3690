/*
 * Maps a user Profile to the flat shape stored in Firestore and back. fromProfile copies each
 * field across unchanged. toProfile copies them back but passes the untyped school value through
 * UserSchool.from, so school is the only field reshaped when reading.
 */
package kr.bradelio.orzocsat.data.dto

import kr.bradelio.orzocsat.domain.model.HighSchoolMajor
import kr.bradelio.orzocsat.domain.model.Profile
import kr.bradelio.orzocsat.domain.model.Referrer
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.domain.model.UserSchool

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which
 * reflection-based mappers such as Firestore's require. nickname defaults to an empty string;
 * every other field defaults to null.
 */
data class FirestoreProfile(
    val nickname: String? = "",
    val school: Any? = null,
    val studentGrade: StudentGrade? = null,
    val highSchoolMajor: HighSchoolMajor? = null,
    val didSkip: Boolean? = null,
    val profileImageURL: String? = null,
    val referrer: Referrer? = null,
    val initialSavedApp: Profile.InitialSavedApp? = null,
    val promotionCode: String? = null
) {
    companion object {
        fun fromProfile(profile: Profile): FirestoreProfile {
            return FirestoreProfile(
                nickname = profile.nickname,
                school = profile.school,
                studentGrade = profile.studentGrade,
                highSchoolMajor = profile.highSchoolMajor,
                didSkip = profile.didSkip,
                profileImageURL = profile.profileImageURL,
                referrer = profile.referrer,
                initialSavedApp = profile.initialSavedApp,
                promotionCode = profile.promotionCode
            )
        }
    }

    /**
     * school is held as Any? so any stored form can be read; UserSchool.from decides how that
     * value becomes a UserSchool.
     */
    fun toProfile(): Profile {
        return Profile(
            nickname = nickname,
            school = UserSchool.from(school),
            studentGrade = studentGrade,
            highSchoolMajor = highSchoolMajor,
            didSkip = didSkip,
            profileImageURL = profileImageURL,
            referrer = referrer,
            initialSavedApp = initialSavedApp,
            promotionCode = promotionCode
        )
    }
}
