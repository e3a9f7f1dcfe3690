/*
 * Lists the three flows a verification may serve.
 */
package kr.bradelio.orzocsat.ui.sign.viewmodels

enum class VerifyType {
  SIGN_IN,
  SIGN_UP,
  LINK_EMAIL,
}
