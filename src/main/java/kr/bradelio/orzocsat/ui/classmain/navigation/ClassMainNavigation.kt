/*
 * Holds the route name for the class main destination.
 */
package kr.bradelio.orzocsat.ui.classmain.navigation

const val ROUTE_ORZO_CLASS = "orzo_class"
