/*
 * Turns a Firestore content type and subtype pair into a closed domain type that callers can match
 * on exhaustively. Materials carry one of two subtypes, Banners carry one, and Articles carry
 * none. Any pair that has no mapping, including a null type, makes create throw rather than return
 * a fallback.
 */
package kr.bradelio.orzocsat.domain.model

import kr.bradelio.orzocsat.data.dto.FirestoreCuratedContentSubType
import kr.bradelio.orzocsat.data.dto.FirestoreCuratedContentType

sealed class CuratedContentType {
    enum class MaterialsSubType {
        TYPE_1, TYPE_2
    }

    data class Materials(val type: MaterialsSubType) : CuratedContentType()

    enum class BannersSubType {
        TYPE_1
    }

    data class Banners(val type: BannersSubType) : CuratedContentType()

    object Articles : CuratedContentType()

    companion object {
        /**
         * MATERIALS with TYPE_2 gives Materials(TYPE_2), but BANNERS with TYPE_2 throws, because
         * banners accept only TYPE_1.
         */
        fun create(
            type: FirestoreCuratedContentType?, 
            subType: FirestoreCuratedContentSubType?
        ): CuratedContentType = when(type) {
            FirestoreCuratedContentType.MATERIALS -> when(subType) {
                FirestoreCuratedContentSubType.TYPE_1 -> Materials(MaterialsSubType.TYPE_1)
                FirestoreCuratedContentSubType.TYPE_2 -> Materials(MaterialsSubType.TYPE_2)
                else -> throw Exception("mismatched type or subType")
            }
            FirestoreCuratedContentType.BANNERS -> when(subType) {
                FirestoreCuratedContentSubType.TYPE_1 -> Banners(BannersSubType.TYPE_1)
                else -> throw Exception("mismatched type or subType")
            }
            // The subtype is ignored here, so ARTICLES with a null or any other subtype still
            // gives the single Articles object.
            FirestoreCuratedContentType.ARTICLES -> Articles
            else -> throw Exception("mismatched type or subType")
        }
    }
}
