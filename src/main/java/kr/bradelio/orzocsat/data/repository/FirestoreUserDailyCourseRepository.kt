/*
 * Reads the signed-in user's daily course records from a per-user Firestore collection keyed by
 * auth.uid. Each read is a cold Flow that emits one value when collected. One path finds a record
 * by its daily course id and reduces it to pass info. The other loads a record by its own id,
 * follows its dailyCourseRef to the daily course, and fetches the tutor when the course names one.
 * No read runs until collection, so a missing signed-in user surfaces then as an
 * IllegalArgumentException from requireNotNull.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.toObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreTutor
import kr.bradelio.orzocsat.data.dto.dailycourse.FirestoreDailyCourse
import kr.bradelio.orzocsat.data.dto.dailycourse.FirestoreUserDailyCourse
import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourse
import kr.bradelio.orzocsat.domain.model.dailycourse.UserDailyCourse
import kr.bradelio.orzocsat.domain.repository.TutorRepository
import kr.bradelio.orzocsat.domain.repository.UserDailyCourseRepository
import kr.bradelio.orzocsat.util.combineReferencedDocument
import javax.inject.Inject

@Suppress("UnusedFlow")
class FirestoreUserDailyCourseRepository @Inject constructor(
    private val auth: FirebaseAuth,
    private val store: FirebaseFirestore,
    private val tutorRepository: TutorRepository,
) : UserDailyCourseRepository {
    override fun getUserDailyCoursePassInfo(dailyCourseId: DailyCourse.Id): Flow<Pair<UserDailyCourse.Id, Boolean>?> {
        return flow {
            // If several records share the dailyCourseId, only the first returned document is
            // used; with no match the flow emits null rather than failing.
            emit(
                store.collection(
                    ORZOFirestoreCollection.UserDailyCourses(
                        requireNotNull(auth.uid)
                    )
                ).whereEqualTo("dailyCourseId", dailyCourseId.toString())
                    .get().await().firstOrNull()?.toObject<FirestoreUserDailyCourse>()?.getPassInfo()
            )
        }
    }

    @Suppress("UnusedFlow")
    override fun getUserDailyCourse(userDailyCourseId: UserDailyCourse.Id): Flow<UserDailyCourse?> {
        return flow {
            val snapshot = store.collection(
                ORZOFirestoreCollection.UserDailyCourses(requireNotNull(auth.uid))
            ).document(userDailyCourseId.toString()).get().await()

            val result = snapshot.combineReferencedDocument(
                FirestoreUserDailyCourse::class,
                FirestoreDailyCourse::class,
                referenceProperty = FirestoreUserDailyCourse::dailyCourseRef
            ) { rawUserDailyCourse, rawDailyCourse ->
                val tutor = rawDailyCourse.tutorId?.let { id ->
                    store.collection(
                        ORZOFirestoreCollection.Tutors
                    ).document(id).get().await().toObject<FirestoreTutor>()
                }
                rawUserDailyCourse.toUserDailyCourse(rawDailyCourse, tutor)
            }
            emit(result)
        }
    }
}
