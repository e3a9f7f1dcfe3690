/*
 * Collects sign-up profile input with every field optional, and reports whether the required
 * fields are filled. It exposes the chosen grade and major titles for the input screens, and the
 * companion lists every enum value as a choice. It also maps itself into a request body that adds
 * a fixed platform and version.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.api.adapter.RequestUserData

data class Profile(
  val nickname: String? = null,
  val school: UserSchool? = null,
  val studentGrade: StudentGrade? = null,
  val highSchoolMajor: HighSchoolMajor? = null,
  val didSkip: Boolean? = null,
  val referrer: Referrer? = null,
  val profileImageURL: String? = null,
  val initialSavedApp: InitialSavedApp? = null,
  val promotionCode: String? = null,
) {
  fun isValid(): Boolean {
    // A blank nickname counts as missing; the image, promotion code, referrer and skip flag are
    // not required.
    return !nickname.isNullOrBlank() && school != null && studentGrade != null && highSchoolMajor != null
  }

  val highSchoolMajorInputTitle: String?
    get() = highSchoolMajor?.selectedTitle

  val studentGradeInputTitle: String?
    get() = studentGrade?.selectedTitle

  fun toRequestData(): RequestUserData {
    // Grade and major go out as their rawValue, and null stays null; didSkip, referrer and
    // initialSavedApp are not sent.
    return RequestUserData(
      highSchoolMajor = highSchoolMajor?.rawValue,
      nickname = nickname,
      school = school,
      studentGrade = studentGrade?.rawValue,
      profileImageURL = this.profileImageURL,
      platform = PLATFORM,
      appVersion = "4.25.0",
      promotionCode = this.promotionCode,
    )
  }

  companion object {
    const val PLATFORM = "android"

    /**
     * Builds a new list on each read, in enum declaration order.
     */
    val highSchoolMajorInputItems: List<HighSchoolMajor>
      get() = HighSchoolMajor.values().toList()

    val studentGradeInputItems: List<StudentGrade>
      get() = StudentGrade.values().toList()
  }

  @Serializable
  data class InitialSavedApp(
    val platform: String = PLATFORM,
    val appVersion: String = "4.25.0"
  )
}
