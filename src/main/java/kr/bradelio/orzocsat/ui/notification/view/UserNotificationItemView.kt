/*
 * Renders one row of a notification list and picks its layout from the notification's runtime
 * subtype. UserNotificationItemView builds a full-width row whose shade depends on whether the
 * notification was opened, and a tap passes the whole notification back through onClick. The row
 * shows either the sender's thumbnail beside a behaviour content column, or a fixed logo thumbnail
 * beside a system message column. Both columns end with createdAt as a relative date string,
 * placed 8 dp below the text above it.
 */
package kr.bradelio.orzocsat.ui.notification.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import java.util.Date

import kr.bradelio.orzocsat.domain.model.UserBehaviorNotification
import kr.bradelio.orzocsat.domain.model.UserNotification
import kr.bradelio.orzocsat.domain.model.UserSystemNotification
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOUserThumbnail
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.util.extension.toRelativeDateString
import kr.bradelio.orzocsat.R

@Composable
fun UserNotificationItemView(
	userNotification: UserNotification,
	onClick: (UserNotification) -> Unit,
) {
	// Background and clickSafe are applied before the Row adds its padding, so the shaded,
	// tappable area includes the 24 dp horizontal and 16 dp vertical padding.
	val rowModifier = Modifier
		.fillMaxWidth()
		.wrapContentHeight()
		.background(
			color = colorResource(
				id = when (userNotification.isOpened) {
					// Opened notifications use gray_10 and unopened ones gray_20, so read state is
					// shown only by this background colour.
					true -> R.color.gray_10
					false -> R.color.gray_20
				}
			)
		)
		.clickSafe { onClick(userNotification) }
	Row(
		modifier = rowModifier
			.padding(
				horizontal = 24.dp,
				vertical = 16.dp,
			),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.Top,
	) {
		// This when is a statement with no else branch. A UserNotification that is neither subtype
		// draws nothing inside the padded row, but the row stays shaded and clickable.
		when (userNotification) {
			is UserBehaviorNotification -> {
				ORZOUserThumbnail(
					userNotification.from.profileImageURL,
				)
				// Both branches use the same 12 dp gap, so the text columns line up whatever
				// thumbnail is shown.
				Spacer(Modifier.width(12.dp))
				UserBehaviorContentView(
					fromNickname = userNotification.from.nickname,
					message = userNotification.message,
					titleToAppend = userNotification.userBehaviorTitleToAppend,
					createdAt = userNotification.createdAt,
				)
			}

			is UserSystemNotification -> {
				SystemThumbnail()
				Spacer(Modifier.width(12.dp))
				SystemNotificationView(
					message = userNotification.message,
					createdAt = userNotification.createdAt,
				)
			}
		}
	}
}

@Composable
private fun UserBehaviorContentView(
	fromNickname: String,
	message: String?,
	titleToAppend: String,
	createdAt: Date,
) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		Text(
			text = buildAnnotatedString {
				// Only the nickname gets bold weight. titleToAppend is appended right after it
				// with no separator, so any space between them must come from titleToAppend
				// itself.
				withStyle(
					style = SpanStyle(
						color = colorResource(R.color.gray_100),
						fontWeight = FontWeight.Bold,
					)
				) {
					append(fromNickname)
				}
				// 닉네임 뒤에 오는 다른 텍스트
				append(titleToAppend)
			},
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight(),
			style = ORZOTypography.BODY_500,
			color = colorResource(R.color.gray_100),
		)
		// When message is null, both the text and its 8 dp spacer are skipped, so the date sits a
		// single 8 dp below the title line.
		message?.let {
			Spacer(Modifier.height(8.dp))
			Text(
				text = message,
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight(),
				style = ORZOTypography.BODY_500,
				color = colorResource(R.color.gray_70),
			)
		}
		Spacer(Modifier.height(8.dp))
		Text(
			text = createdAt.toRelativeDateString(),
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight(),
			style = ORZOTypography.BODY_400,
			color = colorResource(R.color.gray_70),
		)
	}
}

@Composable
private fun SystemThumbnail() {
	// Background comes before clip, so the gray_10 fill covers the whole 32 dp square. The
	// drawable and the 1 dp gray_30 ring after the clip are bounded by the circle.
	// ContentScale.Inside only shrinks the drawable to fit and never enlarges it.
	Image(
		painter = painterResource(R.drawable.ic_orzo_logo_circle),
		contentDescription = "system_thumbnail",
		modifier = Modifier
			.size(32.dp)
			.background(
				color = colorResource(R.color.gray_10),
			)
			.clip(CircleShape)
			.border(
				width = 1.dp,
				color = colorResource(R.color.gray_30),
				shape = CircleShape,
			),
		contentScale = ContentScale.Inside,
	)
}

@Composable
private fun SystemNotificationView(
	message: String,
	createdAt: Date,
) {
	Column(
		modifier = Modifier
			.fillMaxWidth()
			.wrapContentHeight(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// Unlike the behaviour view, the message here is non-null and always shown, in gray_100
		// rather than gray_70, with no bold name line above it.
		Text(
			text = message,
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight(),
			style = ORZOTypography.BODY_500,
			color = colorResource(R.color.gray_100),
		)
		Spacer(Modifier.height(8.dp))
		Text(
			text = createdAt.toRelativeDateString(),
			modifier = Modifier
				.fillMaxWidth()
				.wrapContentHeight(),
			style = ORZOTypography.BODY_400,
			color = colorResource(R.color.gray_70),
		)
	}
}
