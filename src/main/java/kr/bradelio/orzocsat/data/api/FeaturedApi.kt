package kr.bradelio.orzocsat.data.api

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.usecase.GetCuratedContentUseCase

/**
 * Its result type lives in the use-case layer, coupling this interface to it.
 */
interface FeaturedApi {

    /**
     * 특정 주제나 그룹과 관련된 큐레이션 콘텐츠를 가져옵니다.
     *
     * @return [GetCuratedContentUseCase.CuratedContents]에 매핑되는 객체를 Flow로 반환.
     */
    fun getFeaturedContents(): Flow<GetCuratedContentUseCase.CuratedContents>
}
