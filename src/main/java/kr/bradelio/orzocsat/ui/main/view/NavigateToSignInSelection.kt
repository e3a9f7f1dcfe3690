package kr.bradelio.orzocsat.ui.main.view

import androidx.navigation.NavHostController

import kr.bradelio.orzocsat.ui.sign.navigation.navigateToSignInSelectionScreen

/**
 * NewWelcomeScreen에서 로그인 선택 화면으로 이동합니다.
 */
internal class NavigateToSignInSelection(
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Used as onSignInButtonClick for NewWelcomeScreen; every call goes through
     * navigateToSignInSelectionScreen.
     */
    override fun invoke() {
        navController.navigateToSignInSelectionScreen()
    }
}
