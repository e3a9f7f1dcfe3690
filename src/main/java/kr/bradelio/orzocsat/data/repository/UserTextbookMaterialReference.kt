package kr.bradelio.orzocsat.data.repository

import kr.bradelio.orzocsat.data.dto.FirestoreUserTextbookMaterial

/**
 * Given as getReference so each user textbook entry leads to its material.
 */
internal val userTextbookMaterialReference =
    FirestoreUserTextbookMaterial::materialReference
