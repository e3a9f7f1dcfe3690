/*
 * Provides featured content through FeaturedApi by calling a Firebase callable function, decoding
 * its answer with the CuratedContents serializer and delivering it as a Flow that emits one value.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kr.bradelio.orzocsat.data.api.FeaturedApi
import kr.bradelio.orzocsat.data.functions.FeaturedFunctions
import kr.bradelio.orzocsat.data.functions.request
import kr.bradelio.orzocsat.usecase.GetCuratedContentUseCase

class FirebaseFeaturedApi @Inject constructor(
    private val functions: FirebaseFunctions
) : FeaturedApi {

    /**
     * The flow is cold: the function is only called when the flow is collected, and each collector
     * triggers its own call.
     */
    override fun getFeaturedContents(): Flow<GetCuratedContentUseCase.CuratedContents> = flow<GetCuratedContentUseCase.CuratedContents> {
        emit(
            functions.request(
                FeaturedFunctions.GetFeaturedContents,
                GetCuratedContentUseCase.CuratedContents.serializer()
            )
        )
    }
}
