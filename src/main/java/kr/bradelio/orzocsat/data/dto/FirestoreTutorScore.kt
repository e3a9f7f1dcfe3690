/*
 * Holds a tutor's score with submission and grading times, each nullable.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp

/**
 * Defaulting every field gives Firestore the no-argument constructor it needs.
 */
data class FirestoreTutorScore(
    val submittedAt: Timestamp? = null,
    val score: Int? = null,
    val gradedAt: Timestamp? = null,
)
