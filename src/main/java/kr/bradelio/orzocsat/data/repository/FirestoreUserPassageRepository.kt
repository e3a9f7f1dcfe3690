package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.FieldValue
import kr.bradelio.orzocsat.domain.model.UserPassage

/**
 * Only a server timestamp is written; no UserPassage property goes in.
 */
private fun UserPassage.convertToMap(): Map<String, Any> = mapOf(
    "updatedAt" to FieldValue.serverTimestamp()
)
