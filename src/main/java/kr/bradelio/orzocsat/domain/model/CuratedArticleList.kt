package kr.bradelio.orzocsat.domain.model

import java.util.Date

/**
 * Private constructor: only code inside this class can create instances; type pins this variant to
 * Articles.
 */
data class CuratedArticleList private constructor(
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
