/*
 * Turns a Firestore notification document into one of the domain notification types. Firestore
 * fills the data class from stored fields. toUserNotification then branches on type, and for
 * behavior notifications also on serviceName. The raw behavior value is passed to the matching
 * behavior type's from function.
 */
package kr.bradelio.orzocsat.data.dto

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import kr.bradelio.orzocsat.domain.model.ClassUserBehavior
import kr.bradelio.orzocsat.domain.model.ORZOUserBehavior
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.SystemBehavior
import kr.bradelio.orzocsat.domain.model.UserBehaviorNotification
import kr.bradelio.orzocsat.domain.model.UserNotification
import kr.bradelio.orzocsat.domain.model.UserNotificationUserInfo
import kr.bradelio.orzocsat.domain.model.UserSystemNotification

data class FirestoreUserNotification(
    @DocumentId val id: String = "",
    val type: Type = Type.BEHAVIOR,
    val imageURL: String? = null, // 여기서는 URL 형태로 들어감
    @JvmField val isOpened: Boolean = false,
    val createdAt: Timestamp = Timestamp.now(),
    val behavior: Any? = null,
    val userId: String = "",
    val message: String? = null,
    val from: UserNotificationUserInfo = UserNotificationUserInfo(),
    val serviceName: ServiceName = ServiceName.ORZO,
    val organizationClassroomId: OrganizationClassroomId =  OrganizationClassroomId()
) {
    /**
     * Selects the domain class that toUserNotification builds: BEHAVIOR gives a service-specific
     * behavior notification, and SYSTEM gives a system notification.
     */
    enum class Type {
        @PropertyName("behavior") BEHAVIOR,
        @PropertyName("system") SYSTEM
    }

    /**
     * Read only in the BEHAVIOR branch, where it decides whether behavior is parsed as an ORZO or
     * a class behavior.
     */
    enum class ServiceName(val rawValue: String) {
        @PropertyName("orzo") ORZO("orzo"),
        @PropertyName("class") CLASS("class");
    }

    /**
     * Each result wraps id in UserNotification.Id and converts createdAt from a Firestore
     * Timestamp to a Date with toDate.
     */
    fun toUserNotification() : UserNotification {
        return when(type) {
            Type.BEHAVIOR -> {
                val notification : UserBehaviorNotification = when(serviceName) {
                    ServiceName.ORZO -> UserBehaviorNotification.ORZOUserBehaviorNotification(
                        id = UserNotification.Id(this.id),
                        imageURL = this.imageURL,
                        isOpened = this.isOpened,
                        createdAt = this.createdAt.toDate(),
                        behavior = ORZOUserBehavior.from(this.behavior),
                        userId = this.userId,
                        message = this.message,
                        from = this.from
                    )
                    // Only the class variant carries organizationClassroomId, so the classroom
                    // stored on ORZO or system documents is dropped.
                    ServiceName.CLASS -> UserBehaviorNotification.ClassUserBehaviorNotification(
                        id = UserNotification.Id(this.id),
                        imageURL = this.imageURL,
                        isOpened = this.isOpened,
                        createdAt = this.createdAt.toDate(),
                        behavior = ClassUserBehavior.from(this.behavior),
                        userId = this.userId,
                        message = this.message,
                        from = this.from,
                        organizationClassroomId = this.organizationClassroomId
                    )
                }
                // The explicit UserBehaviorNotification type on notification lets both service
                // branches yield one common type.
                notification
            }
            // SYSTEM ignores serviceName, from and organizationClassroomId. message must be
            // present, because requireNotNull throws IllegalArgumentException when the document
            // has no message.
            Type.SYSTEM -> UserSystemNotification(
                id = UserNotification.Id(this.id),
                imageURL = this.imageURL,
                isOpened = this.isOpened,
                createdAt = this.createdAt.toDate(),
                behavior = SystemBehavior.from(this.behavior),
                userId = this.userId,
                message = requireNotNull(this.message),
            )
        }
    }
}
