/*
 * Marker type for a material's authority; it declares no members.
 */
package kr.bradelio.orzocsat.domain.model

interface BaseAuthority
