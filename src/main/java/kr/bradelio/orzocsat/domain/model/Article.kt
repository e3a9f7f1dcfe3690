/*
 * Domain model for an article, built from a FirestoreArticle by create. It requires a non-null id
 * and maps the colour string to a ColorType.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreArticle

data class Article(
    val id: Id,
    val category: String,
    val thumbnailURL: String,
    val colorType: ColorType,
    val author: String,
    val title: String,
    val subtitle: String,
    val detailURL: String,
    val isVisible: Boolean
) {
    @JvmInline
    value class Id(val id: String)

    enum class ColorType(val rawValue: String) {
        TYPE_1("Type1"),
        TYPE_2("Type2"),
        TYPE_3("Type3"),
        TYPE_4("Type4"),
        TYPE_5("Type5"),
        TYPE_6("Type6");


        companion object {
            /**
             * first throws NoSuchElementException when no rawValue matches, and the match is
             * case-sensitive, so "type1" fails where "Type1" succeeds.
             */
            fun from(findValue: String): ColorType = ColorType.values().first { it.rawValue == findValue }
        }
    }

    companion object {
        fun create(dto: FirestoreArticle): Article {
            // When the id is null, create throws and returns no Article. All other fields are
            // copied as they are, apart from colorType.
            val id = dto.id ?: throw Exception("invalid article")
            return Article(
                id = Id(id),
                category = dto.category,
                thumbnailURL = dto.thumbnailURL,
                colorType = ColorType.from(dto.colorType),
                author = dto.author,
                title = dto.title,
                subtitle = dto.subtitle,
                detailURL = dto.detailURL,
                isVisible = dto.isVisible
            )
        }
    }
}
