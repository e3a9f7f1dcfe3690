/*
 * Wraps Firebase callable functions behind MaterialApi: each method builds a MaterialFunctions
 * object and passes it, with the injected FirebaseFunctions, to the shared request helper.
 * Creating a material returns a cold Flow, while deleting a material and creating a learning sheet
 * are suspend calls that switch to Dispatchers.IO.
 */
package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.functions.FirebaseFunctions
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kr.bradelio.orzocsat.data.api.MaterialApi
import kr.bradelio.orzocsat.data.functions.MaterialFunctions
import kr.bradelio.orzocsat.data.functions.request
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat

internal class FirebaseMaterialApi @Inject constructor(
    private val functions: FirebaseFunctions,
) : MaterialApi {
    override fun createUserMaterial(materialId: String): Flow<String> {
        // The flow builder is cold and runs in the collector's context, so the call happens only
        // on collection and without the IO switch the other methods use.
        return flow {
            val func = MaterialFunctions.CreateUserMaterial(materialId)
            val userMaterialId: String = request(functions, func, "userMaterialId")
            emit(userMaterialId)
        }
    }

    override suspend fun deleteUserMaterial(userMaterialId: String) {
        withContext(Dispatchers.IO) {
            val func = MaterialFunctions.DeleteUserMaterial(userMaterialId)
            request<Unit>(functions, func)
        }
    }

    override suspend fun createUserLearningSheet(
        userMaterialId: String,
        lsId: String,
        format: LearningSheetFormat
    ): String = withContext(Dispatchers.IO) {
        val callable = MaterialFunctions.CreateUserLearningSheet(userMaterialId, lsId, format)
        request<String>(functions, callable, "userLearningSheetId")
    }
}
