/*
 * Marker interface for a material's type; it declares no members.
 */
package kr.bradelio.orzocsat.domain.model

interface BaseMaterialType
