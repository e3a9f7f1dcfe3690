/*
 * Wraps each curated list kind (materials, banners, articles) in one sealed type and builds it
 * from a Firestore record. create reads the record's id, type, OS and tab strings. It then picks
 * the branch for the resolved type and fills the matching model with the record's settings and the
 * items the caller passes. Only the list argument that matches the type is used, and the other two
 * are ignored. The id and priority getters read through to whichever model is wrapped, so callers
 * can sort or key entries without matching on the kind.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreCuratedContent
import kr.bradelio.orzocsat.util.extension.toDate

sealed class CuratedContent {
    data class MaterialList(
        val materialList: CuratedMaterialList,
    ) : CuratedContent()

    data class BannerList(
        val bannerList: CuratedBannerList,
    ) : CuratedContent()

    data class ArticleList(
        val articleList: CuratedArticleList,
    ) : CuratedContent()

    /**
     * The when covers every subclass, so adding a fourth kind needs a branch here and in priority.
     */
    val id: Id
        get() = when (this) {
            is MaterialList -> this.materialList.id
            is BannerList -> this.bannerList.id
            is ArticleList -> this.articleList.id
        }

    val priority: Int
        get() = when (this) {
            is MaterialList -> this.materialList.priority
            is BannerList -> this.bannerList.priority
            is ArticleList -> this.articleList.priority
        }

    /**
     * Inline value class that is stored as its raw String at runtime, and toString returns that
     * string unchanged, e.g. Id("abc").toString() is "abc".
     */
    @JvmInline
    value class Id(private val id: String) {
        override fun toString(): String = id
    }

    enum class TargetOS(val rawValue: String) {
        IOS("iOS"),
        ANDROID("android");

        companion object {
            /**
             * Matches rawValue exactly and case-sensitively: "iOS" gives IOS, while "ios" or any
             * unknown string makes first throw NoSuchElementException.
             */
            fun from(findValue: String): TargetOS = TargetOS.values().first { it.rawValue == findValue }
        }
    }

    enum class TargetTab(val rawValue: String) {
        HOME("home");

        companion object {
            /**
             * Uses the same exact match: only "home" is accepted, and anything else throws.
             */
            fun from(findValue: String): TargetTab = values().first { it.rawValue == findValue }
        }
    }

    companion object {
        /**
         * Because the default lists are empty, a call with just the dto always returns null,
         * whatever its type.
         */
        fun create(
            dto: FirestoreCuratedContent,
            materials: List<ORZOMaterial> = mutableListOf(),
            banners: List<Banner> = mutableListOf(),
            articles: List<Article> = mutableListOf(),
        ): CuratedContent? {
            // A record without an id fails the whole build with an exception instead of returning
            // null.
            val firestoreId = dto.id ?: throw Exception("invalid id")
            val type = CuratedContentType.create(type = dto.type, subType = dto.subType)
            // The OS and tab strings are mapped before the type branch, so an unknown string
            // throws even when the item list is empty.
            val targetOS = dto.os.map { TargetOS.from(it) }
            val targetTab = dto.target.map { TargetTab.from(it) }
            // Returns null when the list for the content's type is empty
            return when (type) {
                is CuratedContentType.Materials -> {
                    if (materials.isEmpty()) {
                        null
                    } else MaterialList(
                        CuratedMaterialList(
                            id = Id(firestoreId),
                            type = type,
                            title = dto.title,
                            priority = dto.priority,
                            os = targetOS,
                            target = targetTab,
                            minimumVersion = dto.minimumVersion?.let { Version.create(it) },
                            isVisible = dto.isVisible,
                            createdAt = dto.createdAt.toDate(),
                            updatedAt = dto.updatedAt.toDate(),
                            materials = materials
                        )
                    )
                }

                is CuratedContentType.Banners -> {
                    if (banners.isEmpty()) {
                        null
                    } else BannerList(
                        CuratedBannerList(
                            id = Id(firestoreId),
                            type = type,
                            title = dto.title,
                            priority = dto.priority,
                            os = targetOS,
                            target = targetTab,
                            minimumVersion = dto.minimumVersion?.let { Version.create(it) },
                            isVisible = dto.isVisible,
                            createdAt = dto.createdAt.toDate(),
                            updatedAt = dto.updatedAt.toDate(),
                            banners = banners
                        )
                    )
                }

                is CuratedContentType.Articles -> {
                    if (articles.isEmpty()) {
                        null
                    } else ArticleList(
                        CuratedArticleList(
                            id = Id(firestoreId),
                            type = type,
                            title = dto.title,
                            priority = dto.priority,
                            os = targetOS,
                            target = targetTab,
                            minimumVersion = dto.minimumVersion?.let { Version.create(it) },
                            isVisible = dto.isVisible,
                            createdAt = dto.createdAt.toDate(),
                            updatedAt = dto.updatedAt.toDate(),
                            articles = articles
                        )
                    )
                }
            }

        }
    }
}
