/*
 * Defines the analytics events that the home screen and its article and material detail views
 * report. Each sealed variant pairs a fixed event name from the companion constants with an
 * optional parameter map built from its constructor data. The maps are built once, when the event
 * is constructed. Because HomeEvent is sealed, a `when` over it can be exhaustive.
 */
package kr.bradelio.orzocsat.ui.home

import android.net.Uri
import kr.bradelio.orzocsat.domain.model.Article
import kr.bradelio.orzocsat.domain.model.Banner
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.util.analytics.AnalyticsEvent

sealed interface HomeEvent : AnalyticsEvent {

    /**
     * This variant and the next carry no data, so they are singletons and report null params
     * rather than an empty map.
     */
    data object Appear : HomeEvent {
        override val name = APPEAR
        override val params: Map<String, Any>? = null
    }

    data object TapRecentlyOpenedUserMaterial : HomeEvent {
        override val name = TAP_RECENTLY_OPENED_USER_MATERIAL
        override val params: Map<String, Any>? = null
    }

    data class TapAdd(val title: String) : HomeEvent {
        override val name = TAP_ADD
        override val params: Map<String, Any> = mapOf("title" to title)
    }

    data class TabCuratedMaterial(val material: ORZOMaterial) : HomeEvent {
        override val name = TAP_MATERIAL
        override val params: Map<String, Any> = mapOf("title" to material.title)
    }

    /**
     * Uses the same title and articleId keys as TabArticleClose, so tapping and later closing one
     * article report matching parameters.
     */
    data class TabCuratedArticle(val article: Article) : HomeEvent {
        override val name = TAP_ARTICLE
        override val params: Map<String, Any> = mapOf(
            "title" to article.title,
            "articleId" to article.id.id,
        )
    }

    data class TabCuratedBanner(val banner: Banner) : HomeEvent {
        override val name = TAP_BANNER
        override val params: Map<String, Any> = mapOf("title" to banner.title)
    }

    data class TabArticleClose(val article: Article) : HomeEvent {
        override val name = TAP_ARTICLE_CLOSE
        override val params: Map<String, Any> = mapOf(
            "title" to article.title,
            "articleId" to article.id.id,
        )
    }

    data class TabArticleLink(
        val uri: Uri,
        val articleId: Article.Id,
    ) : HomeEvent {
        override val name = TAP_ARTICLE_LINK
        /**
         * A link without a material_id query parameter reports materialId as "", because the map's
         * value type Any is non-null. For example, a link ending in ?material_id=7 reports "7".
         */
        override val params: Map<String, Any> = mapOf(
            "materialId" to (uri.getQueryParameter("material_id") ?: ""),
            "url" to uri.toString(),
            "articleId" to articleId.id
        )
    }

    /**
     * Takes the same title-only params as TapAdd, but its materialDetail event name keeps actions
     * in the detail view apart from those on home.
     */
    data class TapStartFromDetail(val title: String) : HomeEvent {
        override val name = DETAIL_TAP_START
        override val params: Map<String, Any> = mapOf("title" to title)
    }

    data class TapAddFromDetail(val title: String) : HomeEvent {
        override val name = DETAIL_TAP_ADD
        override val params: Map<String, Any> = mapOf("title" to title)
    }

    /**
     * Every name starts with "home_". A middle segment such as articleDetail or materialDetail
     * marks events raised from those detail views.
     */
    companion object {
        const val APPEAR = "home_appear"
        const val TAP_RECENTLY_OPENED_USER_MATERIAL = "home_tapRecentMaterial"
        const val TAP_ADD = "home_tapAdd"
        const val TAP_MATERIAL = "home_tapMaterial"
        const val TAP_ARTICLE = "home_tapArticle"
        const val TAP_BANNER = "home_tapBanner"
        const val TAP_ARTICLE_CLOSE = "home_articleDetail_tapClose"
        const val TAP_ARTICLE_LINK = "home_articleDetail_tapLink"
        const val DETAIL_TAP_START = "home_materialDetail_tapStart"
        const val DETAIL_TAP_ADD = "home_materialDetail_tapAdd"
    }
}
