/*
 * Property handle that reads a user CSAT material's nullable reference to its exam paper document,
 * passed to combineReferencedDocument for resolution.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.DocumentReference
import kotlin.reflect.KProperty1
import kr.bradelio.orzocsat.data.dto.FirestoreUserCSATExamPaperMaterial

internal val userCSATExamPaperMaterialReference: KProperty1<FirestoreUserCSATExamPaperMaterial, DocumentReference?> = FirestoreUserCSATExamPaperMaterial::materialReference
