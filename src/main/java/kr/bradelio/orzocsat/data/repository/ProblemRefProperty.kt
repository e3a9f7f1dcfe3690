/*
 * Names the problemRef field so reference joins can follow it.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreUserProblem

internal val problemRefProperty = FirestoreUserProblem::problemRef
