/*
 * Holds one clinic record in storage form and maps it to the domain UserClinic; every field has a
 * default, so the class also has a no-argument constructor.
 */
package kr.bradelio.orzocsat.data.dto.dailycourse

import kr.bradelio.orzocsat.domain.model.dailycourse.UserClinic
import kr.bradelio.orzocsat.domain.model.dailycourse.UserClinicCause

data class FirestoreUserClinic(
    val materialId: String = "",                    // 원본 콘텐츠 ID
    val userMaterialId: String = "",                 // 사용자-콘텐츠 연결 ID
    val achievementPercent: Float? = null,               // 콘텐츠 진행률
    val cause: Any? = null,               // 원인
    val achievementPercentToPass: Float = 0f,   // 통과에 필요한 달성률 (%)
    val clinicRequiredOnNonPass: Boolean = false
) {
    /**
     * Copies each field unchanged except cause, which goes through UserClinicCause.from.
     */
    fun toUserClinic(): UserClinic {
        return UserClinic(
            materialId = this.materialId,
            userMaterialId = this.userMaterialId,
            achievementPercent = this.achievementPercent,
            cause = UserClinicCause.from(cause),
            achievementPercentToPass = this.achievementPercentToPass,
            clinicRequiredOnNonPass = this.clinicRequiredOnNonPass
        )
    }
}
