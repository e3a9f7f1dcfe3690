package kr.bradelio.orzocsat.domain.model

import java.util.Date

/**
 * Built by CuratedContent.create; type pins this variant to Articles.
 */
data class CuratedArticleList(
    val id: CuratedContent.Id,
    val type: CuratedContentType.Articles,
    override val title: String,
    override val priority: Int,
    override val os: List<CuratedContent.TargetOS>,
    override val target: List<CuratedContent.TargetTab>,
    override val minimumVersion: Version?,
    override val isVisible: Boolean,
    override val createdAt: Date,
    override val updatedAt: Date,
    val articles: List<Article>
) : BaseCuratedContent()
