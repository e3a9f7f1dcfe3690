/*
 * Narrows a Firestore query to visible exam-paper materials whose subType is school-exam-eligible,
 * newest created first.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.Query
import kr.bradelio.orzocsat.domain.model.ORZOMaterialSubType
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

internal object UserSchoolExamPaperMaterialQuery : (Query) -> Query {
    override fun invoke(it: Query): Query {
        return it
            .whereEqualTo("type", ORZOMaterialType.EXAM_PAPER.rawValue)
            .whereEqualTo("isVisible", true)
            .whereIn("subType", ORZOMaterialSubType.availableForSchoolExamPaperMaterial.map { it.rawValue })
            .orderBy("createdAt", Query.Direction.DESCENDING)
    }
}
