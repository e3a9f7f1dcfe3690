/*
 * Flat purchase status that mirrors the sealed purchase states without carrying their data.
 */
package kr.bradelio.orzocsat.ui.classpurchase.viewmodel

enum class PurchaseProductStatus {
    IDLE,
    IN_PROGRESS,
    IS_PURCHASED
}
