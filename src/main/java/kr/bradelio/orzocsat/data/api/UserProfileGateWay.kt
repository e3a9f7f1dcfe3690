package kr.bradelio.orzocsat.data.api

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.data.api.adapter.RequestUserData

/**
 * Result<Unit> reports only whether the save succeeded, never the stored profile.
 */
interface UserProfileGateWay {

    /**
     * 사용자 프로필 저장
     *
     * @param userData 사용자 데이터.
     * @return 저장 상태를 나타내는 [Result] 객체. 성공 시 [Unit], 실패 시 에러 메시지.
     */
    fun updateUserProfile(userData: RequestUserData): Flow<Result<Unit>>
}
