/*
 * Holds one textbook entry as an ORZOMaterial and serializes it with kotlinx.serialization, using
 * DateSerializer for both timestamps. At construction it derives a premium flag and a display
 * label from the authority and subType values.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.DateSerializer

@Serializable
data class TextbookMaterial(
    override val title: String, // 교재 제목
    override val shortTitle: String, // 짧은 이름
    override val description: String, // 정보
    override val thumbnailURL: String, // 썸네일 URL
    override val authority: ORZOAuthority,
    @Serializable(with = DateSerializer::class)
    override val createdAt: Date?, // 생성시간
    @Serializable(with = DateSerializer::class)
    override val updatedAt: Date?, // 수정시간
    override val isVisible: Boolean, // 가시성
    override val addedCount: Int?, // 추가된 수

    override val materialId: String, // Required

    override val type: ORZOMaterialType, // 자료 종류
    override val subType: ORZOMaterialSubType, // 자료 부연
    val metadata: TextbookMaterialMetadata, // 교재 관련 수치들

    override val contents: LearningSheetDepthMetadata
) : ORZOMaterial {
    /**
     * This is a body property, so data-class equals, hashCode and toString ignore it. copy
     * recomputes it from the new authority.
     */
    override val isPremium: Boolean = authority == ORZOAuthority.ORZO_PREMIUM // 프리미엄 교재인가?
    /**
     * The three listed subtypes get fixed labels. Any other subtype gets an empty string.
     */
    override val subTypeString: String = when (subType) { // 부연내용 문자열
        ORZOMaterialSubType.ORZO_ORIGINAL -> "ORZO Original"
        ORZOMaterialSubType.LINKED -> "수능 연계 교재"
        ORZOMaterialSubType.PRIVATE -> "사설 문제집"
        else -> ""
    }
}
