package kr.bradelio.orzocsat.data.api.adapter

import com.google.firebase.auth.FirebaseAuth
import io.ktor.client.HttpClient
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kr.bradelio.orzocsat.data.api.ClassMaterialsGateWay
import kr.bradelio.orzocsat.domain.model.MaterialTag

/**
 * Class materials and organization tags read from the class API gateway over HTTP, authorised
 * with the user's Firebase ID token.
 */
class HttpClassMaterialApi @Inject constructor(
    private val auth: FirebaseAuth,
    private val httpClient: HttpClient,
) : ClassMaterialsGateWay {
    private val json = Json { jsonConfig() }

    /**
     * Emits the organization's tags once. A token, status or decode failure is thrown to the
     * collector.
     */
    override fun getClassOrgTags(organizationId: String): Flow<List<MaterialTag>> = flow {
        val token = idToken()
        val httpResponse = httpClient.get {
            url("$BASE_URL/${organizationTags(organizationId)}")
            bearerAuth(token)
            contentType(ContentType.Application.Json)
        }
        if (httpResponse.status != HttpStatusCode.OK) { throw Exception(httpResponse.status.description) }

        val response = json.decodeFromString(ClassOrganizationTagsResponse.serializer(), httpResponse.bodyAsText())
        emit(response.toClassMaterialTags())
    }.flowOn(Dispatchers.IO)

    /**
     * One page of the organization's (or one classroom's) materials. Null filters are left out of
     * the query; the page size is always ITEMS_PER_PAGE.
     */
    override suspend fun getClassMainViewMaterials(
        classMaterialGateWayParam: ClassMaterialGateWayParam
    ): ClassMainViewMaterials = withContext(Dispatchers.IO) {
        val token = idToken()
        val param = classMaterialGateWayParam
        val httpResponse = httpClient.get {
            url {
                takeFrom("$BASE_URL/${materials(param.organizationId, param.classroomId)}")
                param.title?.let { parameters.append(ClassMaterialGateWayParam.TITLE, it) }
                param.tagIds?.forEach { parameters.append(ClassMaterialGateWayParam.TAG_IDS, it) }
                parameters.append(ClassMaterialGateWayParam.IS_DUE_SOON, param.isDueSoon.toString())
                parameters.append(ClassMaterialGateWayParam.HAS_TIME_LIMIT, param.hasTimeLimit.toString())
                parameters.append(ClassMaterialGateWayParam.SORT_KEY, param.sortKey.rawValue)
                parameters.append(ClassMaterialGateWayParam.SORT_DIRECTION, param.sortDirection.rawValue)
                parameters.append(ClassMaterialGateWayParam.ITEMS_PAGE, ClassMaterialGateWayParam.ITEMS_PER_PAGE)
                param.pageIndex?.let { parameters.append(ClassMaterialGateWayParam.PAGE_INDEX, it.toString()) }
            }
            bearerAuth(token)
            contentType(ContentType.Application.Json)
        }
        if (httpResponse.status != HttpStatusCode.OK) { throw Exception(httpResponse.status.description) }

        json.decodeFromString(ClassMainViewMaterialsResponse.serializer(), httpResponse.bodyAsText())
            .toClassMainViewMaterials()
    }

    // getIdToken(true) forces a refresh, as the other gateway adapters do.
    private suspend fun idToken(): String = auth.currentUser
        ?.getIdToken(true)
        ?.await()
        ?.token
        ?: throw Exception("invalid token")

    companion object {
        const val BASE_URL: String = "https://class-api-gateway.example"

        fun organizationTags(organizationId: String): String = "organizations/$organizationId/tags"

        /**
         * Without a classroom the materials of every classroom of the organization are listed.
         */
        fun materials(organizationId: String, classroomId: String?): String = when (classroomId) {
            null -> "organizations/$organizationId/materials"
            else -> "organizations/$organizationId/classrooms/$classroomId/materials"
        }
    }
}
