/*
 * Names the user-problem field that references its problem document.
 */
package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreUserProblem

internal val userProblemRefProperty = FirestoreUserProblem::problemRef
