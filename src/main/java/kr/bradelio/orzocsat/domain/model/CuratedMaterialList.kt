/*
 * Holds a curated list of materials: the shared curated fields from BaseCuratedContent plus an id
 * and its items.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

data class CuratedMaterialList(
    val id: CuratedContent.Id,
    val type: CuratedContentType.Materials,
    override val title: String,
    override val priority: Int,
    override val os: List<CuratedContent.TargetOS>,
    override val target: List<CuratedContent.TargetTab>,
    override val minimumVersion: Version?,
    override val isVisible: Boolean,
    override val createdAt: Date,
    override val updatedAt: Date,

    val materials: List<ORZOMaterial>
) : BaseCuratedContent()
