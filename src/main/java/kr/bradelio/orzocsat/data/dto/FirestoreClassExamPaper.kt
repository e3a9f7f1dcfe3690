/*
 * Maps an exam-paper Firestore document onto a Kotlin object. Every property has a default, so a
 * no-argument constructor exists for Firestore to deserialize into, and @DocumentId fills id from
 * the document key.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.firestore.DocumentId
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId

/**
 * A field that is absent from the document stays null, not false or empty.
 */
data class FirestoreClassExamPaper(
    @DocumentId var id: String = "",
    var title: String = "",
    var thumbnailURL: String = "",
    val tutorId: String = "",
    val tutorNickname: String = "",
    val organizationIds: List<String> = arrayListOf(),
    val organizationClassroomIds: List<OrganizationClassroomId> = arrayListOf(),
    val productId: String? = null,
    var section: Map<String, String>? = null,
    val hideExplanationBeforeGrade: Boolean? = null
    )
