/*
 * Sealed base listing the fields every curated content variant supplies, from title and version
 * gate to tab targeting, ordering and visibility.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

sealed class BaseCuratedContent {
    abstract val title: String
    abstract val minimumVersion: Version?
    abstract val os: List<CuratedContent.TargetOS>
    abstract val target: List<CuratedContent.TargetTab>
    abstract val priority: Int
    abstract val isVisible: Boolean
    abstract val createdAt: Date
    abstract val updatedAt: Date
}
