/*
 * Narrows a Firestore query to at most ten visible materials, of any ORZOMaterialType, that have
 * been opened, with the most recently opened first.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.Query
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

internal object RecentlyOpenedUserMaterialsQuery : (Query) -> Query {
    override fun invoke(it: Query): Query {
        return it
            .whereEqualTo("isVisible", true)
            .whereIn("type", ORZOMaterialType.values().toMutableList())
            .whereNotEqualTo("lastOpenedAt", null)
            .orderBy("lastOpenedAt", Query.Direction.DESCENDING)
            .limit(10)
    }
}
