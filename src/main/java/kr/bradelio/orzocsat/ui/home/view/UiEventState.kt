/*
 * Groups the click and navigation callbacks that the home view invokes, so the view can report
 * user actions without knowing who handles them; each property is a lambda passed in at
 * construction.
 */
package kr.bradelio.orzocsat.ui.home.view

import android.net.Uri
import kr.bradelio.orzocsat.domain.model.Article
import kr.bradelio.orzocsat.domain.model.Banner
import kr.bradelio.orzocsat.domain.model.ORZOMaterial
import kr.bradelio.orzocsat.domain.model.UserORZOMaterial
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType

/**
 * A plain class rather than a data class, so two instances compare by reference, not by their
 * lambdas.
 */
class UiEventState(
    val onAlarmClick: () -> Unit,
    val onCouponTimerClick: () -> Unit,
    val onCheckBenefitClick: () -> Unit,
    val showArticleDetail: (Article) -> Unit,
    val addUserMaterial: (ORZOMaterial) -> Unit,
    val onCuratedBannerClicked: (Banner) -> Unit,
    val navigateToArticleDetailUri: (Uri) -> Unit,
    val showMaterialDetail: (ORZOMaterial) -> Unit,
    val onShortcutButtonClicked: (BookshelfType) -> Unit,
    val onUserMaterialClicked: (UserORZOMaterial) -> Unit,
)
