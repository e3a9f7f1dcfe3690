/*
 * Property handle that reads a user school material's nullable reference to its exam paper
 * document, pairing with combineUserSchoolExamPaperMaterial.
 */
package kr.bradelio.orzocsat.data.repository

import com.google.firebase.firestore.DocumentReference
import kotlin.reflect.KProperty1
import kr.bradelio.orzocsat.data.dto.FirestoreUserSchoolExamPaperMaterial

internal val userSchoolExamPaperMaterialReference: KProperty1<FirestoreUserSchoolExamPaperMaterial, DocumentReference?> = FirestoreUserSchoolExamPaperMaterial::materialReference
