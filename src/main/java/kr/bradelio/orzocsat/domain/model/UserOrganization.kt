/*
 * Holds an organization the user belongs to, with its classrooms; isRegistered is simply the
 * negation of isLeaved.
 */
package kr.bradelio.orzocsat.domain.model

data class UserOrganization(
    val organization: Organization,
    val isLeaved: Boolean,
    val classrooms: List<Classroom>,
) {
    val isRegistered get() = !isLeaved
}
