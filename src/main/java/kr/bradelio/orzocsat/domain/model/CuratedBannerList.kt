/*
 * Holds one curated section of banners with its display settings: title, priority, target OS and
 * tab, minimum version, visibility and timestamps.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

/**
 * The type field is fixed to the Banners variant of CuratedContentType.
 */
data class CuratedBannerList(
    val id: CuratedContent.Id,
    val type: CuratedContentType.Banners,
    override val title: String,
    override val priority: Int,
    override val os: List<CuratedContent.TargetOS>,
    override val target: List<CuratedContent.TargetTab>,
    override val minimumVersion: Version?,
    override val isVisible: Boolean,
    override val createdAt: Date,
    override val updatedAt: Date,
    val banners: List<Banner>
) : BaseCuratedContent()
