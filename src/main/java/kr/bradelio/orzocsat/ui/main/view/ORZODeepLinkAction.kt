/*
 * Sealed marker interface with no members; implementers must share this module and package.
 */
package kr.bradelio.orzocsat.ui.main.view

sealed interface ORZODeepLinkAction
