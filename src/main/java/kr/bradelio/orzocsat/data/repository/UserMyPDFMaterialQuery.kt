/*
 * Narrows a Firestore query to visible MyPDF materials whose myPDFPlatform is "android", newest
 * created first.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.Query
import kr.bradelio.orzocsat.domain.model.ORZOMaterialType

internal object UserMyPDFMaterialQuery : (Query) -> Query {
    override fun invoke(it: Query): Query {
        return it
            .whereEqualTo("type", ORZOMaterialType.MYPDF.rawValue)
            .whereEqualTo("myPDFPlatform", "android")
            .whereEqualTo("isVisible", true)
            .orderBy("createdAt", Query.Direction.DESCENDING)
    }
}
