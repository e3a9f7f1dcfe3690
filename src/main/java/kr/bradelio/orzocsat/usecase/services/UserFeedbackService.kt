/*
 * Writes one user feedback entry to Firestore as a cold flow that emits a single Result.
 * Collecting it creates a new document in the UserFeedbacks collection. The document holds the
 * signed-in uid, the type's raw value, the text and a server timestamp. The work runs on the IO
 * dispatcher.
 */
package kr.bradelio.orzocsat.usecase.services

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.repository.ORZOFirestoreCollection
import kr.bradelio.orzocsat.data.repository.collection
import kr.bradelio.orzocsat.domain.model.UserFeedbackType

@Deprecated("UseCase로 정의해주세요.")
class UserFeedbackService @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore
) {
    fun createUserFeedback(type: UserFeedbackType, content: String): Flow<Result<Void?>> = flow {
        emit(
            runCatching {
                // document() with no path makes a fresh random id, so collecting the flow twice
                // stores two separate entries. A failed write is emitted as a failed Result
                // instead of being thrown.
                store
                    .collection(ORZOFirestoreCollection.UserFeedbacks)
                    .document()
                    .set(
                        mapOf(
                            "userId" to auth.uid,
                            "type" to type.rawValue,
                            "content" to content,
                            "createdAt" to FieldValue.serverTimestamp()
                        )
                    )
                    .await()
            }
        )
    }.flowOn(Dispatchers.IO)
}
