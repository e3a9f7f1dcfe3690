/*
 * Models two kinds of study-log entry bound for Firestore and turns either one into a field map
 * for writing. The sealed interface holds the shared material and learning-sheet fields. One data
 * class adds elapsed seconds with a graded flag, and the other adds a solved-problem count.
 * Companion factories fill both from a UserMaterialInfo and a UserStudyLogSheetData, stamping
 * createdAt with a server timestamp. newDocument flattens either variant into a map keyed by field
 * name.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import com.google.firebase.firestore.FieldValue
import kotlinx.serialization.Serializable
import kr.bradelio.orzocsat.data.serializer.FirestoreTimestampSerializer
import kr.bradelio.orzocsat.domain.model.UserStudyLogSheetData
import kr.bradelio.orzocsat.usecase.UserMaterialInfo

@Serializable
sealed interface ORZOStudyLogInfo {
    /**
     * Acts as the kind tag. Each class gives it a default ("elapsedSeconds" or "solvedProblems"),
     * so the factories never set it, and newDocument writes it under "type".
     */
    val type: String
    /**
     * Typed as FieldValue so it can hold the FieldValue.serverTimestamp() sentinel, which
     * Firestore replaces with its own time when the document is written; serialization goes
     * through FirestoreTimestampSerializer.
     */
    @Serializable(with = FirestoreTimestampSerializer::class) val createdAt: FieldValue
    /**
     * Defaults to null in both classes, and newDocument writes null for it whatever the object
     * holds.
     */
    @Serializable(with = FirestoreTimestampSerializer::class) val processedAt: FieldValue?
    val viewerType: UserStudyLogType
    /**
     * These nullable fields are copied unchanged into the map, so a null is written as an explicit
     * null field rather than left out.
     */
    val materialId: String?
    val materialTitle: String?
    val learningSheetId: String?
    val learningSheetTitle: String?
    val sectionCode: String?
    val materialType: String?
    val materialSubType: String?

    @Serializable
    data class ElapsedSecondsStudyLog(
        override val type: String = "elapsedSeconds",
        @Serializable(with = FirestoreTimestampSerializer::class) override val createdAt: FieldValue,
        @Serializable(with = FirestoreTimestampSerializer::class) override val processedAt: FieldValue? = null,
        override val viewerType: UserStudyLogType,
        override val materialId: String?,
        override val materialTitle: String?,
        override val learningSheetId: String?,
        override val learningSheetTitle: String?,
        override val sectionCode: String?,
        override val materialType: String?,
        override val materialSubType: String?,
        val elapsedSeconds: Int,
        val isGraded: Boolean
    ) : ORZOStudyLogInfo

    @Serializable
    data class SolvedProblemsStudyLog(
        override val type: String = "solvedProblems",
        @Serializable(with = FirestoreTimestampSerializer::class) override val createdAt: FieldValue,
        @Serializable(with = FirestoreTimestampSerializer::class) override val processedAt: FieldValue? = null,
        override val viewerType: UserStudyLogType,
        override val materialId: String?,
        override val materialTitle: String?,
        override val learningSheetId: String?,
        override val learningSheetTitle: String?,
        override val sectionCode: String?,
        override val materialType: String?,
        override val materialSubType: String?,
        val solvedProblems: Int
    ) : ORZOStudyLogInfo

    /**
     * Declared as an extension inside the companion, newDocument is only reachable where the
     * companion is in scope, for example through an import of it or inside with(ORZOStudyLogInfo)
     * { ... }.
     */
    companion object {
        fun ORZOStudyLogInfo.newDocument(): Map<String, Any?> {
            // Shared fields come first; viewerType is stored as its rawValue rather than as the
            // object itself.
            val map: MutableMap<String, Any?> = mutableMapOf(
                "type" to type,
                "createdAt" to createdAt,
                "processedAt" to null,
                "viewerType" to viewerType.rawValue,
                "materialId" to materialId,
                "materialTitle" to materialTitle,
                "learningSheetId" to learningSheetId,
                "learningSheetTitle" to learningSheetTitle,
                "sectionCode" to sectionCode,
                "materialType" to materialType,
                "materialSubType" to materialSubType
            )

            // Because the interface is sealed, this when needs no else branch, and adding a new
            // subclass makes it fail to compile until a branch is added.
            return when (this) {
                is ElapsedSecondsStudyLog -> {
                    map["elapsedSeconds"] = elapsedSeconds
                    map["isGraded"] = isGraded
                    // Returns a read-only copy of the built map.
                    map.toMap()
                }

                is SolvedProblemsStudyLog -> {
                    map["solvedProblems"] = solvedProblems
                    map
                }
            }
        }

        /**
         * elapsedTime is stored as elapsedSeconds. Sheet id, title and section code come from the
         * sheet, and the rest comes from the material.
         */
        fun createElapsedSecond(userMaterial: UserMaterialInfo, userLearningSheet: UserStudyLogSheetData, elapsedTime: Int, isGraded: Boolean): ElapsedSecondsStudyLog {
            return ElapsedSecondsStudyLog(
                createdAt = FieldValue.serverTimestamp(),
                viewerType = userMaterial.userStudyType,
                materialId = userMaterial.userMaterialId,
                materialTitle = userMaterial.materialTitle,
                learningSheetId = userLearningSheet.sheetId,
                learningSheetTitle = userLearningSheet.title,
                sectionCode = userLearningSheet.sectionCode,
                materialType = userMaterial.materialType,
                materialSubType = userMaterial.materialSubType,
                elapsedSeconds = elapsedTime,
                isGraded = isGraded
            )
        }

        /**
         * Fills the same shared fields as createElapsedSecond, and each call gets its own
         * server-timestamp sentinel.
         */
        fun createSolvedProblems(userMaterial: UserMaterialInfo, userLearningSheet: UserStudyLogSheetData, solvedProblems: Int): SolvedProblemsStudyLog {
            return SolvedProblemsStudyLog(
                createdAt = FieldValue.serverTimestamp(),
                viewerType = userMaterial.userStudyType,
                materialId = userMaterial.userMaterialId,
                materialTitle = userMaterial.materialTitle,
                learningSheetId = userLearningSheet.sheetId,
                learningSheetTitle = userLearningSheet.title,
                sectionCode = userLearningSheet.sectionCode,
                materialType = userMaterial.materialType,
                materialSubType = userMaterial.materialSubType,
                solvedProblems = solvedProblems
            )
        }
    }
}
