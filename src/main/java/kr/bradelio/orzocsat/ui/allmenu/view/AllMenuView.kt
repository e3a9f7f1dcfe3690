/*
 * Builds the "all menu" screen in Compose: a title, a tappable profile row and a fixed list of
 * menu rows. AllMenuView reads premium status, image URL and nickname from the optional UserData
 * and passes them to ProfileView. It hands the navigation, messenger and sign-out callbacks down
 * to MenuColumnView. MenuColumnView walks menuItems, draws each with MenuItemView and routes each
 * tap by item kind: an in-app route, a URL opened in a custom tab, the messenger, or a sign-out
 * confirmation dialog. The dialog's open flag is the only state here, and signOut runs only after
 * the user confirms in that dialog.
 */
package kr.bradelio.orzocsat.ui.allmenu.view

import android.graphics.Bitmap
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.PremiumStatus
import kr.bradelio.orzocsat.domain.model.UserData
import kr.bradelio.orzocsat.ui.component.ORZODivider
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOAlert
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOUserThumbnail
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOUserThumbnailSize
import kr.bradelio.orzocsat.ui.main.route.Screen

/**
 * The order of this list is the order the rows appear on screen, because MenuColumnView iterates
 * it directly.
 */
private val menuItems: List<MenuItem> =
    listOf(
        MenuItem.IncludeRoute.Purchase,
        MenuItem.IncludeRoute.KakaoLink,
        MenuItem.Channel,
        MenuItem.Logout,
        MenuItem.IncludeRoute.Settings,
    )

/**
 * With data left as null, the profile row shows no image URL, the unknown-user label and no
 * premium badge.
 */
@Composable
fun AllMenuView(
    data: UserData? = null,
    navController: NavController,
    signOut: () -> Unit,
    showMessenger: () -> Unit,
) {
    Scaffold {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.bottom_navigation_all_menu_title),
                modifier =
                Modifier
                    .wrapContentSize()
                    .padding(
                        start = 24.dp,
                        top = 28.dp,
                        bottom = 4.dp,
                    ),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.HEADLINE_800,
            )

            // Falling back to EXPIRED rather than another value matters only in that it is not
            // PREMIUM, so no badge is drawn when user data is absent.
            val premiumStatus = data?.premiumStatus ?: PremiumStatus.EXPIRED
            val profileImageURL = data?.profile?.profileImageURL
            val nickname = data?.profile?.nickname
            ProfileView(
                status = premiumStatus,
                profileImageUrl = profileImageURL,
                nickName = nickname,
                onClick = { navController.navigate(Screen.Profile.route) },
            )

            Spacer(modifier = Modifier.height(8.dp))

            MenuColumnView(
                navigateTo = { navController.navigate(it) },
                showMessenger = showMessenger,
                signOut = signOut,
            )
        }
    }
}

/**
 * Both the URL and the bitmap go straight to ORZOUserThumbnail at size M. Choosing between them is
 * left to that component.
 */
@Composable
private fun ProfileView(
    status: PremiumStatus,
    profileImageUrl: String? = null,
    profileImage: Bitmap? = null,
    nickName: String?,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 24dp/20dp insets are part of the tap target and the
    // whole row responds.
    val modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = onClick)
            .padding(
                horizontal = 24.dp,
                vertical = 20.dp,
            )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ORZOUserThumbnail(
            profileUrl = profileImageUrl,
            profileImage = profileImage,
            size = ORZOUserThumbnailSize.M,
        )

        Spacer(
            modifier =
            Modifier.width(
                width = 16.dp,
            ),
        )

        // weight(1f) gives this column all width left over by the thumbnail, the spacer and the
        // chevron, which keeps the chevron pinned to the right edge.
        Column(
            modifier =
            Modifier
                .wrapContentHeight()
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = nickName ?: stringResource(R.string.main_drawer_unknown_user_description),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.HEADLINE_600,
            )

            Spacer(
                modifier =
                Modifier.height(
                    height = 4.dp,
                ),
            )

            // Only PREMIUM draws the blue badge. Every other status renders nothing, leaving the
            // nickname followed by the 4dp spacer.
            when (status) {
                PremiumStatus.PREMIUM -> {
                    Box(
                        modifier =
                        Modifier.background(
                            color = colorResource(R.color.orzo_blue_60),
                            shape = RoundedCornerShape(4.dp),
                        ),
                    ) {
                        Text(
                            text = stringResource(R.string.all_menu_premium_user_label),
                            modifier =
                            Modifier.padding(
                                4.dp,
                            ),
                            color = Color.White,
                            style = ORZOTypography.HEADLINE_300,
                        )
                    }
                }

                else -> {}
            }
        }

        Icon(
            painter =
            painterResource(
                R.drawable.oz_chevron_forward,
            ),
            contentDescription = null,
            modifier =
            Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            tint = colorResource(R.color.gray_60),
        )
    }
}

@Composable
private fun MenuColumnView(
    navigateTo: (String) -> Unit,
    showMessenger: () -> Unit,
    signOut: () -> Unit,
) {
    // The context is needed both to resolve URL string resources and to launch the custom tab.
    val context = LocalContext.current
    // One CustomTabsIntent, rebuilt on each recomposition, is shared by every URL menu item.
    val intent = CustomTabsIntent.Builder().build()

    // remember keeps the flag across recompositions. Setting it to true from the Logout tap
    // recomposes this function, which then shows the alert.
    var openSignOutDialog by remember { mutableStateOf(false) }
    if (openSignOutDialog) {
        // Confirm closes the dialog and then calls signOut. Dismiss only closes it, so sign-out
        // never happens without confirmation.
        ORZOAlert(
            title = stringResource(R.string.all_menu_item_title_sign_out),
            message = stringResource(R.string.all_menu_sign_out_confirm_message),
            confirmText = R.string.all_menu_item_title_sign_out,
            onConfirm = {
                openSignOutDialog = false
                signOut()
            },
            onDismiss = {
                openSignOutDialog = false
            },
        )
    }

    menuItems.forEach { item ->
        MenuItemView(item = item) {
            // IncludeRoute items act on their route. A NavRoute string goes to navigateTo, and a
            // URLRoute's string resource is resolved to a URL and opened in a custom tab. A route
            // of neither kind does nothing.
            if (item is MenuItem.IncludeRoute) {
                val route = item.route
                if (route is MenuItemRoute.NavRoute) {
                    navigateTo(route.navRoute)
                } else if (route is MenuItemRoute.URLRoute) {
                    intent.launchUrl(context, Uri.parse(context.getString(route.urlRes)))
                }
            } else if (item == MenuItem.Channel) {
                showMessenger()
            } else if (item == MenuItem.Logout) {
                openSignOutDialog = true
            }
        }

        // A divider follows each item whose isLast() returns false, so separators sit between rows
        // rather than after every row.
        if (item.isLast().not()) {
            ORZODivider()
        }
    }
}

/**
 * Every row shares one layout: the item's icon resource, its title string resource and a trailing
 * chevron. The click action comes from the caller.
 */
@Composable
private fun MenuItemView(
    item: MenuItem,
    onClick: () -> Unit,
) {
    // As in the profile row, clickable precedes padding, so the full width, insets included, is
    // tappable.
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier =
            Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            tint = colorResource(R.color.gray_100),
        )
        Spacer(modifier = Modifier.width(width = 24.dp))
        // The text's 18dp vertical padding sets the row height. weight(1f) makes the title fill
        // the space between the icon and the chevron.
        Text(
            text = stringResource(item.title),
            modifier =
            Modifier
                .wrapContentHeight()
                .padding(vertical = 18.dp)
                .weight(1f),
            color = colorResource(R.color.gray_100),
            style = ORZOTypography.BODY_400,
        )
        Icon(
            painter = painterResource(R.drawable.oz_chevron_forward),
            contentDescription = null,
            modifier =
            Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            tint = colorResource(R.color.gray_60),
        )
    }
}
