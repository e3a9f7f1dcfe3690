package kr.bradelio.orzocsat.domain.model

/**
 * Only the explanation image may be absent; other fields are required.
 */
data class Passage(
    val id: String,
    val type: String,
    val problemIds: List<String>, // 문제 ID 목록
    val imageURL: String, // 지문 이미지 URL
    val explanationImageURL: String?, // 해설 이미지 URL (옵션)
    val problemNumbers: List<Int>, // 문제 번호 목록
)
