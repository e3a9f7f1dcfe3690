/*
 * Builds a live list of the user's organizations from the user data. It lists current
 * organizations with their visible classrooms, then organizations the user has left, with no
 * classrooms. Each id list becomes one combined flow of repository lookups. The result is
 * recomputed whenever any lookup emits.
 */
package kr.bradelio.orzocsat.usecase

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kr.bradelio.orzocsat.data.dto.FirestoreUserData
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.domain.model.Organization
import kr.bradelio.orzocsat.domain.model.OrganizationClassroomId
import kr.bradelio.orzocsat.domain.model.UserOrganization
import kr.bradelio.orzocsat.domain.repository.OrganizationRepository

class GetUserOrganizationsUseCase @Inject constructor(
    private val organizationRepository: OrganizationRepository
) {
    operator fun invoke(dto: FirestoreUserData): Flow<List<UserOrganization>> {
        // A null id list counts as empty, so its flow emits an empty result at once.
        val organizationIds = dto.organizationIds ?: emptyList()
        val organizationClassroomIds = dto.organizationClassroomIds ?: emptyList()
        val leavedOrganizationIds = dto.leavedOrganizationIds ?: emptyList()

        val organizationsFlow = loadOrganizations(organizationIds)
        val classroomsFlow = loadClassrooms(organizationClassroomIds)
        val leavedOrganizationsFlow = loadOrganizations(leavedOrganizationIds)

        // combine waits until each of the three flows has emitted once, then re-emits on any later
        // change.
        return combine(organizationsFlow, classroomsFlow, leavedOrganizationsFlow) {
            organizations,
            classroomsByOrganization,
            leavedOrganizations,
            ->
            val userOrganizations = organizations.filter {
                // The comparison with true drops organizations whose flag is false or null.
                it.isAndroidAvailable == true
            }.map { organization ->
                UserOrganization(
                    organization = organization,
                    isLeaved = false,
                    classrooms = classroomsByOrganization[organization.id] ?: emptyList()
                )
            }

            val userLeavedOrganizations = leavedOrganizations.filter {
                it.isAndroidAvailable == true
            }.map { organization ->
                UserOrganization(
                    organization = organization,
                    isLeaved = true,
                    classrooms = emptyList()
                )
            }

            // Current organizations come before left ones, and ids in both lists are not merged.
            userOrganizations + userLeavedOrganizations
        }
    }

    private fun loadOrganizations(organizationIds: List<String>): Flow<List<Organization>> {
        // combine over no flows emits nothing, which would stop the outer combine from ever
        // emitting, so a single empty list stands in.
        return if (organizationIds.isEmpty()) {
            flowOf(emptyList())
        } else {
            combine(
                organizationIds.map { organizationId ->
                    organizationRepository.getOrganization(organizationId)
                }
            ) {
                // Lookups that yield null are dropped, and the rest keep the order of the ids.
                it.filterNotNull()
            }
        }
    }

    fun loadClassrooms(
        organizationClassroomIds: List<OrganizationClassroomId>
    ): Flow<Map<String, List<Classroom>>> {
        return if (organizationClassroomIds.isEmpty()) {
            flowOf(emptyMap())
        } else {
            combine(
                organizationClassroomIds.map { ids ->
                    organizationRepository.getClassroom(
                        classroomId = ids.classroomId,
                        organizationId = ids.organizationId
                    )
                }
            ) {
                // Hidden and null classrooms are removed before grouping. Visible classrooms from
                // organizations "a", "a" and "b" become "a" with two and "b" with one.
                it.filterNotNull().filter { it.isVisible }.groupBy {
                    it.organizationId
                }
            }
        }
    }
}
