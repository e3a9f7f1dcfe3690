/*
 * Builds a class material from Firestore DTOs and exposes exam and scheduling values through
 * derived getters. The metadata getters forward to the metadata object, while the scoring and
 * timing getters read only one-depth ALS contents and otherwise yield null or false. The companion
 * create converts the contents first and rejects anything other than one-depth ALS or PLS, so an
 * instance made by create always holds one of those two.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date
import kr.bradelio.orzocsat.data.dto.FirestoreClassMaterial
import kr.bradelio.orzocsat.data.dto.FirestoreMaterialTag
import kr.bradelio.orzocsat.data.dto.FirestoreTutor
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata.OneDepthALSMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetDepthMetadata.OneDepthPLSMetadata
import kr.bradelio.orzocsat.domain.model.LearningSheetMetadata.ALSMetadata.TimeLimitedALSMetadata

/* 수업 자료 */
data class ClassMaterial(
    override val title: String,
    override val description: String,
    override val createdAt: Date?,
    override val updatedAt: Date?,
    override val isVisible: Boolean,
    override val materialId: String,
    override val type: ClassMaterialType,
    override val subType: ClassMaterialSubType,
    override val contents: LearningSheetDepthMetadata,
    override val authority: ClassAuthority,
    val metadata: ClassMaterialMetadata,
    val tutor: Tutor,
    val tags: List<MaterialTag>?,
    val thumbnailURL: String?
): BaseMaterial {
    val dueDate: Date?
        get() = this.metadata.dueDate
    val openDate: Date?
        get() = this.metadata.openDate
    val numberOfProblems: Int?
        get() = this.contents.numberOfProblems
    val perfectScore: Int?
        get() {
            // contents is a val, so the type check smart-casts it and the nested ALS fields become
            // reachable.
            if (this.contents is OneDepthALSMetadata) {
                return this.contents.contents.perfectScore
            }
            return null
        }
    val examTime: Int?
        get() {
            // Unlike timeLimit, this yields a value only when the ALS contents are the
            // time-limited subtype; other ALS contents give null here.
            if (this.contents is OneDepthALSMetadata) {
                (this.contents.contents as? TimeLimitedALSMetadata)?.let { return it.timeLimit }
            }
            return null
        }
    val timeLimit: Int?
        get() {
            if (this.contents is OneDepthALSMetadata) {
                return this.contents.contents.timeLimit
            }
            return null
        }
    val isGradable: Boolean
        get() {
            if (this.contents is OneDepthALSMetadata) {
                return this.contents.contents.isGradable
            }
            // Any contents other than one-depth ALS, such as one-depth PLS, report not gradable.
            return false
        }

    companion object {
        fun create(dto: FirestoreClassMaterial, tutorDTO: FirestoreTutor, tagDTOList: List<FirestoreMaterialTag>): ClassMaterial {
            val contents = LearningSheetDepthMetadata.from(dto.contents)
            // Contents are converted before the check, so a conversion failure inside from
            // surfaces before this branch.
            if ((contents is OneDepthALSMetadata) || (contents is OneDepthPLSMetadata)) {
                // A null description becomes an empty string, type and subType are fixed to CLASS,
                // and tags are sorted by name, so callers see a stable tag order.
                return ClassMaterial(
                    title = dto.title, description = dto.description ?: "", createdAt = dto.createdAt?.toDate(), updatedAt = dto.updatedAt?.toDate(), isVisible = dto.isVisible, materialId = dto.id, type = ClassMaterialType.CLASS, subType = ClassMaterialSubType.CLASS, contents = contents, authority = ClassAuthority.from(dto.authority), metadata = dto.metadata, tutor = Tutor.create(tutorDTO), tags = tagDTOList.map { MaterialTag.create(it) }.sortedBy { it.name }, thumbnailURL = dto.thumbnailURL
                )
            }
            else {
                // Any other depth ends in a plain Exception, which callers must catch.
                throw Exception("invalid contents")
            }
        }
    }
}
