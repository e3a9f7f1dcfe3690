/*
 * Finds schools whose name starts with a query string. It runs a Firestore range query on the IO
 * dispatcher, converts the documents to School, and returns the list or any failure as a Result.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kr.bradelio.orzocsat.data.dto.FirestoreSchool
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.domain.repository.SchoolRepository

class FirestoreSchoolRepository @Inject constructor(
    private val store: FirebaseFirestore
) : SchoolRepository {

    override suspend fun searchSchools(query: String): Result<List<School>> = withContext(Dispatchers.IO) {
        // The match is case-sensitive: "Seo" finds "Seoul High" but not "seoul High". Any
        // exception thrown inside, including Firestore errors, becomes Result.failure instead of
        // propagating.
        runCatching {
            // Prefix match: names in the range [query, query + '\uf8ff')
            val snapshots = store.collection(ORZOFirestoreCollection.Schools)
                .whereGreaterThanOrEqualTo("name", query)
                .whereLessThan("name", query + '\uf8ff')
                .get()
                .await()
                ?.documents ?: throw Exception("could not find snapshots for schools start with: $query")

            // Any document whose toObject yields null is skipped rather than failing the search.
            val firestoreSchools: List<FirestoreSchool> = snapshots.mapNotNull { snapshot ->
                snapshot.toObject(FirestoreSchool::class.java)
            }

            firestoreSchools.map {
                it.toSchool()
            }
        }
    }
}
