/*
 * Loads one tutor document by id from the Tutors collection, suspending until the Firestore read
 * finishes, and maps it to FirestoreTutor.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FirebaseFirestore

import javax.inject.Inject

import kotlinx.coroutines.tasks.await

import kr.bradelio.orzocsat.data.dto.FirestoreTutor
import kr.bradelio.orzocsat.domain.repository.TutorRepository

class FirestoreTutorRepository @Inject constructor(
    private val store: FirebaseFirestore
) : TutorRepository {
    override suspend fun getTutor(
        tutorId: String
    ): FirestoreTutor {
        val tutor = store.collection(ORZOFirestoreCollection.Tutors)
            .document(tutorId).get().await().toObject(FirestoreTutor::class.java)
        // A missing document maps to null, so callers either get a tutor or catch a generic
        // Exception.
        return tutor ?: throw Exception("tutor not found")
    }
}
