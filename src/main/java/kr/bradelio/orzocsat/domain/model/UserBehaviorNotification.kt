/*
 * Models notifications caused by another user's action as a sealed interface over
 * UserNotification, with two data-class variants: a general one and a classroom one that also
 * carries an OrganizationClassroomId. Each variant narrows behavior to its own type,
 * ORZOUserBehavior or ClassUserBehavior. userBehaviorTitleToAppend turns the concrete behavior
 * into the phrase shown after the sender's name.
 */
package kr.bradelio.orzocsat.domain.model

import java.util.Date

sealed interface UserBehaviorNotification : UserNotification {
    val from: UserNotificationUserInfo
    /**
     * Each variant overrides this with a narrower type. The when in userBehaviorTitleToAppend has
     * no else, so any new behavior subtype fails to compile until it gets a branch there.
     */
    val behavior: UserBehavior
    val userId: String
    val message: String?

    data class ORZOUserBehaviorNotification(
        override val id: UserNotification.Id,
        override val imageURL: String?,
        override val isOpened: Boolean,
        override val createdAt: Date,
        override val behavior: ORZOUserBehavior,
        override val userId: String,
        override val message: String?,
        override val from: UserNotificationUserInfo,
    ) : UserBehaviorNotification

    /**
     * Same fields as the general variant plus the classroom id; as a data class, its equality and
     * copy include that id.
     */
    data class ClassUserBehaviorNotification(
        override val id: UserNotification.Id,
        override val imageURL: String?,
        override val isOpened: Boolean,
        override val createdAt: Date,
        override val behavior: ClassUserBehavior,
        override val userId: String,
        override val message: String?,
        override val from: UserNotificationUserInfo,
        val organizationClassroomId: OrganizationClassroomId
    ) : UserBehaviorNotification

    /*
    보낸 사람 이름 뒤에 붙는 알림 행동 텍스트
     */
    val userBehaviorTitleToAppend: String
        get() = when (behavior) {
            is UserBehaviorQuestionLiked -> {
                "님이 내 질문을 좋아해요."
            }
            is UserBehaviorQuestionAnswered -> {
                "님이 내 질문에 답변했어요."
            }
            is UserBehaviorQuestionAnswerLiked -> {
                "님이 내 답변을 좋아해요."
            }
            is UserBehaviorQuestionAnswerAccepted -> {
                "님이 내 답변을 채택했어요! 채택 후기를 확인해 볼까요?"
            }
            is UserBehaviorWatchingQuestionAnswered -> {
                "님이 " + (behavior as UserBehaviorWatchingQuestionAnswered).questionCreatorNickname + "님의 질문에 답변했어요."
            }
            is UserBehaviorUserProblemCorrectionCreated -> {
                "님이 첨삭을 남겼어요."
            }
        }

}
