package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.Query
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

// Visible textbook materials, newest first.
internal val textbookMaterialsQuery: (Query) -> Query = {
    it.whereEqualTo("type", ORZOMaterialType.TEXTBOOK.rawValue)
        .whereEqualTo("isVisible", true)
        .orderBy("createdAt", Query.Direction.DESCENDING)
}
