/*
 * Fetches one tutor by id as a Firestore DTO, or null.
 */
package kr.bradelio.orzocsat.domain.repository

import kr.bradelio.orzocsat.data.dto.FirestoreTutor

interface TutorRepository {
    suspend fun getTutor(tutorId: String): FirestoreTutor?
}
