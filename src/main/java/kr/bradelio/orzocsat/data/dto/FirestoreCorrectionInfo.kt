/*
 * Records which tutor finished a correction and when, as a Firestore Timestamp.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp

data class FirestoreCorrectionInfo(
    val tutorId: String,
    val finishedAt: Timestamp,
)
