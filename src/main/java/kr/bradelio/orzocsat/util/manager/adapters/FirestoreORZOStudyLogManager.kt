/*
 * Appends a study-log document for the signed-in user to that user's study-log collection through
 * the Firestore helper.
 */
package kr.bradelio.orzocsat.util.manager.adapters

import com.google.firebase.auth.FirebaseAuth
import javax.inject.Inject
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper
import kr.bradelio.orzocsat.util.manager.ORZOStudyLogManager

class FirestoreORZOStudyLogManager @Inject constructor(
    val store: FirebaseFirestoreHelper,
    val auth: FirebaseAuth,
) : ORZOStudyLogManager {

    override suspend fun updateORZOUserStudyLog(logData: ORZOStudyLogInfo) {
        // The runCatching result is discarded, so a missing user or a failed write ends silently
        // and the caller cannot tell that it happened.
        runCatching {
            val uid = this.auth.uid ?: throw Exception("invalid user")
            store.add(
                where = ORZOFirestoreCollection.UserStudyLog(userId = uid),
                value = with(ORZOStudyLogInfo) { logData.newDocument() },
            )
        }
    }
}
