/*
 * Holds a student's score and grading time; either may be null.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp

data class FirestoreStudentScore(
    val score: Int? = null,
    val gradedAt: Timestamp? = null,
)
