/*
 * Describes the shared shape of a material and routes JSON decoding through a custom serializer
 * that picks the concrete class. Page and problem counts, access flags and a
 * publisher-or-supervisor label are derived from other members.
 */
package kr.bradelio.orzocsat.domain.model

import kotlinx.serialization.Serializable

typealias AnyORZOMaterial = ORZOMaterial

@Serializable(with = ORZOMaterialSerializer::class)
interface ORZOMaterial : BaseMaterial {

    val addedCount: Int?

    val shortTitle: String
    val thumbnailURL: String
    override val authority: ORZOAuthority
    override val type: ORZOMaterialType
    val subTypeString: String

    /**
     * Both counts come from contents and may be null.
     */
    val numberOfPages: Int? get() = this.contents.numberOfPages
    val numberOfProblems: Int? get() = this@ORZOMaterial.contents.numberOfProblems
    val isPremium: Boolean

    val isFreeContent: Boolean
        get() = this.authority.isFree
    val isPremiumPassContent: Boolean
        get() = this.authority.isPremiumPass

    val isPremiumContent: Boolean
        get() = this.authority.isPremium

    /**
     * CSAT exam papers give their supervisor's title and textbooks their publisher; any other
     * material yields an empty string.
     */
    val publisherOrSupervisor: String
        get() {
            return when (this) {
                is CSATExamPaperMaterial -> {
                    this.metadata.supervisor.title
                }

                is TextbookMaterial -> {
                    this.metadata.publisher
                }

                else -> {
                    ""
                }
            }
        }
}
