/*
 * Uses each item's list position itself as its lazy-list key.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

private val IndexKey: (Int) -> Any = { index -> index }
