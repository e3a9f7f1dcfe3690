/*
 * Reads a classroom's visible daily courses from Firestore and turns them into domain courses,
 * filling in each course's tutor from the tutor repository. getDailyCourses runs a single one-shot
 * query over a date range, then gives each document its own small flow that looks up the tutor,
 * and combines those flows back into one list. The oldest and newest date methods share one query
 * helper that differs only in sort direction and keeps the first match. Each flow here emits once
 * and does not listen for later changes.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.tasks.await
import java.util.Date
import javax.inject.Inject
import kr.bradelio.orzocsat.data.dto.dailycourse.FirestoreDailyCourse
import kr.bradelio.orzocsat.data.dto.dailycourse.FirestoreUserDailyCourse
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.dailycourse.DailyCourse
import kr.bradelio.orzocsat.domain.repository.DailyCourseRepository
import kr.bradelio.orzocsat.domain.repository.TutorRepository

class FirestoreDailyCourseRepository @Inject constructor(
    private val store: FirebaseFirestore,
    private val tutorRepository: TutorRepository,
) : DailyCourseRepository {

    /**
     * Both date bounds are inclusive. The results come newest first, so a range holding courses
     * that start on the 3rd and the 5th yields the 5th before the 3rd.
     */
    override fun getDailyCourses(
        startDate: Date,
        endDate: Date,
        organizationClassroomId: OrganizationClassroomId,
    ): Flow<List<DailyCourse>> = flow {
        // The range filters and the ordering both use startAt, as Firestore expects when a query
        // has inequality filters.
        emit(
            store.collection(ORZOFirestoreCollection.DailyCourses)
                .whereGreaterThanOrEqualTo("startAt", Timestamp(startDate))
                .whereLessThanOrEqualTo("startAt", Timestamp(endDate))
                .whereEqualTo("isVisible", true)
                .whereEqualTo("organizationClassroomId", organizationClassroomId.map)
                .orderBy("startAt", Query.Direction.DESCENDING)
                .get()
                .await()
        )
    }.flatMapLatest { snapshots ->
        if (snapshots.isEmpty) {
            // Combining zero flows completes without emitting, so this branch is what gives
            // collectors an empty list.
            return@flatMapLatest flowOf(emptyList<DailyCourse>())
        } else {
            // Resolve the tutor of every course and emit them together as one list
            return@flatMapLatest combine(snapshots.toObjects(FirestoreDailyCourse::class.java)
                .map { dto -> combineTutor(dto) }
            ) {
                // Combine hands values over in the order of the input flows, so the list keeps the
                // query's descending order.
                it.toList()
            }
        }
    }

    private fun combineTutor(dto: FirestoreDailyCourse): Flow<DailyCourse> =
        flow {
            // A course without a tutorId is built with a null tutor, and no lookup is made.
            emit(dto.toDailyCourse(dto.tutorId?.let { tutorId -> tutorRepository.getTutor(tutorId) }))
        }

    /**
     * Ascending order puts the earliest startAt first.
     */
    override fun getOldestCourseDate(
        organizationClassroomId: OrganizationClassroomId,
    ): Flow<Date?> =
        flow {
            emit(
                getDate(
                    organizationClassroomId = organizationClassroomId,
                    direction = Query.Direction.ASCENDING,
                )
            )
        }

    /**
     * Descending order puts the latest startAt first.
     */
    override fun getNewestCourseDate(
        organizationClassroomId: OrganizationClassroomId,
    ): Flow<Date?> =
        flow {
            emit(
                getDate(
                    organizationClassroomId = organizationClassroomId,
                    direction = Query.Direction.DESCENDING,
                )
            )
        }

    // Start date of the first visible course in the given order, or null if there is none
    private suspend fun getDate(
        organizationClassroomId: OrganizationClassroomId,
        direction: Query.Direction,
    ) = store.collection(ORZOFirestoreCollection.DailyCourses)
        .whereEqualTo("isVisible", true)
        .whereEqualTo("organizationClassroomId", organizationClassroomId.map)
        .orderBy("startAt", direction)
        .limit(1)
        .get()
        .await()
        .toObjects(FirestoreUserDailyCourse::class.java)
        .firstOrNull()
        ?.startAt?.toDate()

}
