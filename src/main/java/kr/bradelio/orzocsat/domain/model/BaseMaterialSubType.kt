/*
 * Marker interface for a material's optional subtype; it declares no members.
 */
package kr.bradelio.orzocsat.domain.model

interface BaseMaterialSubType
