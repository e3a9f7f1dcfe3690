/*
 * Decodes a serialized list of stored material tags and turns each one into a domain MaterialTag
 * through MaterialTag.create.
 */
package kr.bradelio.orzocsat.data.api.adapter

import kotlinx.serialization.Serializable

import kr.bradelio.orzocsat.data.dto.FirestoreMaterialTag
import kr.bradelio.orzocsat.domain.model.MaterialTag

@Serializable
data class ClassOrganizationTagsResponse(
    val tags: List<FirestoreMaterialTag>,
) {
    /**
     * The output has the same order and length as tags, so an empty tags list gives an empty
     * result.
     */
    fun toClassMaterialTags(): List<MaterialTag> = tags.map(MaterialTag::create)
}
