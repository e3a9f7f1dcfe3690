/*
 * Loads one page of classroom materials from the gateway on the IO dispatcher. It then enriches
 * each visible material concurrently with its purchase status, tutor nickname, learning sheet
 * format and tags. The result pairs the total page count with the built items. A failing gateway
 * call or enrichment step (such as the tag lookup or getTutor) makes the whole Result a failure,
 * while purchase and tutor-metadata lookup failures fall back to defaults.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.data.api.ClassMaterialsGateWay
import kr.bradelio.orzocsat.data.repository.FirestoreClassMaterialRepository
import kr.bradelio.orzocsat.data.repository.FirestoreTutorRepository
import kr.bradelio.orzocsat.domain.model.LearningSheetFormat
import kr.bradelio.orzocsat.domain.repository.OrganizationRepository
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository
import kr.bradelio.orzocsat.ui.classmain.view.home.ClassMaterialItem

class GetClassroomMaterialsUseCase @Inject constructor(
    private val classMaterialsGateWay: ClassMaterialsGateWay,
    private val userPurchaseRepository: UserPurchaseRepository,
    private val tutorRepository: FirestoreTutorRepository,
    private val organizationRepository: OrganizationRepository,
    private val firestoreClassMaterialRepository: FirestoreClassMaterialRepository
) {
    /**
     * Items keep the order of the visible entries in the response.
     */
    suspend operator fun invoke(param: MaterialListParam): Result<Pair<Int, List<ClassMaterialItem>>> {
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                classMaterialsGateWay.getClassMainViewMaterials(param.toGateWayParam())
            }.mapCatching { materialsResponse ->
                coroutineScope {
                // Only materials visible both globally and to the user are loaded
                val materialDeferredResponseList = materialsResponse.items.mapNotNull { materialItem ->
                    if (materialItem.isMaterialVisible && materialItem.isUserMaterialVisible != false) {
                        // One coroutine per visible material, so materials are enriched in
                        // parallel; the lookups inside one coroutine run one after another.
                        async {
                            val purchaseStatus = getPurchaseStatus(materialItem.productId)
                            val tutorNicknameAndFormat = getTutorNicknameAndFormat(materialItem.materialId.toString())
                            // Tags are looked up for the first organizationClassroomIds entry
                            // only; an empty list makes first() throw and fails the whole call.
                            ClassMaterialItem.create(
                                material = materialItem,
                                learningSheetFormat = tutorNicknameAndFormat.second,
                                tutorNickName = tutorNicknameAndFormat.first,
                                tagDTOList = organizationRepository.getMaterialTags(
                                    tagIds = materialItem.tagIds,
                                    organizationId = materialItem.organizationClassroomIds.first().organizationId
                                ),
                                needPurchase = !purchaseStatus
                            )
                        }
                    } else {
                        // A null isUserMaterialVisible counts as visible; only an explicit false
                        // or a hidden material lands here and is dropped by mapNotNull.
                        null
                    }
                }

                // If any item's coroutine throws, coroutineScope cancels the rest and rethrows,
                // which mapCatching turns into a failed Result.
                materialsResponse.totalPageCount to materialDeferredResponseList.awaitAll()
                }
            }
        }
    }

    // No product: false. Otherwise true only if the purchase check succeeded with a purchase.
    private suspend fun getPurchaseStatus(productId: String?) =
        productId?.let { userPurchaseRepository.isPurchased(productId).getOrDefault(false) } ?: false

    /**
     * A failed Firestore lookup yields an empty nickname and a null format, but an exception from
     * getTutor is not caught here.
     */
    private suspend fun getTutorNicknameAndFormat(materialId: String): Pair<String, LearningSheetFormat?> {
        return firestoreClassMaterialRepository.getMaterialTutorIdAndLearningSheetFormat(materialId).fold(
            onSuccess = { (tutorId, format) ->
                tutorRepository.getTutor(tutorId).nickname to format
            },
            onFailure = {
                "" to null
            }
        )
    }
}
