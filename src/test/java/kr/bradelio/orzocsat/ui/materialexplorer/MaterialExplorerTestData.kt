package kr.bradelio.orzocsat.ui.materialexplorer

import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

// Algolia records of prd_materials and Firestore documents in the shapes the explorer reads.
internal object MaterialExplorerTestData {
    /**
     * The defaults give a visible, free paper of subtype previous. For example, csat("y1-math", 1,
     * "math") has objectID y1-math, metadata.highSchoolYear 1, section code math, and a depth-1
     * contents object whose single ALS id is als-y1-math.
     */
    fun csat(
        id: String, year: Int, section: String, subType: String = "previous",
        authority: String = "free", visible: Boolean = true,
    ): JsonObject = record(id, "examPaper", subType, authority, visible) {
        putJsonObject("metadata") {
            put("highSchoolYear", year)
            putJsonObject("section") { put("code", section); put("name", section) }
        }
        putJsonObject("contents") {
            put("format", "als"); put("depth", 1)
            putJsonObject("contents") { put("alsId", "als-$id"); put("title", id) }
            putJsonArray("alsIds") { add("als-$id") }
        }
    }

    /**
     * A textbook is always free, visible and of subtype orzoOriginal, with depth 2, empty contents
     * and ALS ids, and no highSchoolYear in its metadata.
     */
    fun textbook(id: String, section: String): JsonObject = record(id, "textbook", "orzoOriginal", "free", true) {
        putJsonObject("metadata") { putJsonObject("section") { put("code", section); put("name", section) } }
        putJsonObject("contents") {
            put("format", "als"); put("depth", 2)
            putJsonArray("contents") {}
            putJsonArray("alsIds") {}
        }
    }

    /**
     * The common fields are put first and the caller's block runs last, so the block adds to them;
     * every record gets an empty thumbnail URL and zero timestamps.
     */
    private fun record(
        id: String, type: String, subType: String, authority: String, visible: Boolean,
        rest: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit,
    ) = buildJsonObject {
        put("objectID", id); put("title", id); put("shortTitle", id); put("thumbnailURL", "")
        put("authority", authority); put("createdAt", 0); put("updatedAt", 0); put("isVisible", visible)
        put("type", type); put("subType", subType)
        rest()
    }

    /**
     * Builds a filter group as a Firestore map whose names repeat the codes. This differs from the
     * FilterGroup helper in the rules test, which builds domain objects.
     */
    private fun group(code: String, vararg items: String) =
        mapOf("code" to code, "name" to code, "items" to items.map { mapOf("code" to it, "name" to it) })

    /** collectionMetadata/searchFilters: year and section for CSAT papers, section for textbooks. */
    fun seedSearchFilters(store: FirebaseFirestore) {
        // This document supplies year and section groups for papers, none for school papers, and
        // only section for textbooks.
        store.collection("collectionMetadata").document("searchFilters").set(
            mapOf(
                "examPaperFilters" to listOf(
                    group("metadata.highSchoolYear", "1", "3"),
                    group("metadata.section.code", "math", "korean"),
                ),
                "schoolExamPaperFilters" to emptyList<Any>(),
                "textbookFilters" to listOf(group("metadata.section.code", "math", "korean")),
            )
        )
    }

    /** materials/{id} as the detail and the add callable read it. */
    fun seedMaterial(store: FirebaseFirestore, id: String, authority: String = "free") {
        // Whatever the id, the document is a visible orzoOriginal textbook with one ALS id and no
        // free-trial ids; only the authority varies.
        store.collection("materials").document(id).set(
            mapOf(
                "type" to "textbook", "subType" to "orzoOriginal", "authority" to authority,
                "title" to id, "shortTitle" to id, "isVisible" to true,
                "contents" to mapOf(
                    "format" to "als", "depth" to 2, "contents" to emptyList<Any>(),
                    "alsIds" to listOf("als-1"), "freeTrialAvailableALSIds" to emptyList<String>(),
                ),
            )
        )
    }
}
