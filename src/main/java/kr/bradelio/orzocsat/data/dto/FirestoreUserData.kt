/*
 * Models a Firestore user document. Every field is nullable with a default, so Firestore's object
 * mapper can build it through a no-argument constructor.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UTM

data class FirestoreUserData(
    @DocumentId val id: String? = null,
    val profile: FirestoreProfile? = null,
    @JvmField @PropertyName("androidPremiumPassProductId") val orzoPassProductId: String? = null,
    val latestSignInAt: Timestamp? = null,
    @JvmField @PropertyName("androidPremiumExpiredAt") val premiumExpiredAt: Timestamp? = null,
    val organizationIds: List<String>? = null,
    val leavedOrganizationIds: List<String>? = null,
    val organizationClassroomIds: List<OrganizationClassroomId>? = null,
    val email: String? = null,
    val createdAt: Timestamp? = null,
    val utm: UTM? = null,
)
