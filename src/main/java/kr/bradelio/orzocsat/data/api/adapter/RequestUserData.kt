/*
 * Serializable request body holding optional user profile fields plus platform and app version,
 * with the school encoded through UserSchoolSerializer.
 */
package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.domain.model.UserSchool
import kr.bradelio.orzocsat.domain.model.UserSchoolSerializer

/**
 * Only platform and appVersion have no default, so every construction must pass both; every other
 * field defaults to null.
 */
@Serializable
data class RequestUserData(
    val highSchoolMajor: String? = null,
    val nickname: String? = null,
    @Serializable(with = UserSchoolSerializer::class)
    val school: UserSchool? = null,
    val studentGrade: String? = null,
    val referrer: String? = null,
    val profileImageURL: String? = null,
    val platform: String,
    val appVersion: String,
    val promotionCode: String? = null,
)
