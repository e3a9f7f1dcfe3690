/*
 * Shows an opening popup as a full-screen dialog: a rounded white card with the popup image, sized
 * to fit the screen while keeping the image's aspect ratio, above a row with a one-week dismiss
 * action and a close action. OpeningPopupView wraps the card in a Dialog and binds the popup's id
 * into the dismiss callback, and OpeningPopupContent does the sizing and layout. Every tap target
 * in the card goes through clickSafe, which drops repeat taps while a handled tap is still locked.
 */
package kr.bradelio.orzocsat.ui.openingpopup.view

import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.OpeningPopup
import kr.bradelio.orzocsat.ui.component.ORZOLoadingIndicator
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun OpeningPopupView(
	openingPopup: OpeningPopup,
	onItemClick: (OpeningPopup) -> Unit,
	onDismiss: (OpeningPopup.Id) -> Unit,
	dismissOneWeek: (OpeningPopup.Id) -> Unit
) {
	// Turning off usePlatformDefaultWidth lets the content's fillMaxSize backdrop span the screen;
	// back presses and outside taps both end in onDismiss.
	val properties = DialogProperties(
		dismissOnBackPress = true,
		dismissOnClickOutside = true,
		usePlatformDefaultWidth = false
	)

	Dialog(
		onDismissRequest = { onDismiss.invoke(openingPopup.id) },
		properties = properties
	) {
		OpeningPopupContent(openingPopup = openingPopup,
			onDismiss = { onDismiss.invoke(openingPopup.id) },
			onItemClick = onItemClick,
			dismissOneWeek = dismissOneWeek)
	}
}

@Composable
fun OpeningPopupContent(
	openingPopup: OpeningPopup,
	onDismiss: () -> Unit,
	onItemClick: (OpeningPopup) -> Unit,
	dismissOneWeek: (OpeningPopup.Id) -> Unit
) {
	val configuration = LocalConfiguration.current

	// Starts from 70% of each screen dimension in dp; on landscape screens the width is clamped to
	// the height limit.
	var width = configuration.screenWidthDp * 0.7
	var height = configuration.screenHeightDp * 0.7

	if (width > height) {
		width = height
	}

	// imageHeightRate is the image's height when scaled to the full width, and imageWidthRate is
	// its width when scaled to the full height. On a 400x800 dp screen the box is 280x560. A
	// 1000x1500 image gives 420, which is at most 560, so the height becomes 420. A 1000x3000
	// image gives 840, which is over 560, so the width becomes about 186.7.
	val imageHeightRate = openingPopup.imageInfo.imageHeight * width / openingPopup.imageInfo.imageWidth
	val imageWidthRate = openingPopup.imageInfo.imageWidth * height / openingPopup.imageInfo.imageHeight

	if (imageHeightRate > height) {
		width = imageWidthRate
	} else {
		height = imageHeightRate
	}

	// Tapping the full-screen backdrop dismisses the popup.
	Box(modifier = Modifier
		.fillMaxSize()
		.clickSafe { onDismiss() }, contentAlignment = Alignment.TopStart) {
		Column(modifier = Modifier
			.align(Alignment.Center)
			.width(width.dp)
			.clip(RoundedCornerShape(12.dp))
			.background(colorResource(R.color.white)),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			// The loading indicator is drawn first, so the image stacked after it covers it once
			// loaded; Crop fills a box that already has the image's aspect ratio.
			Box(modifier = Modifier.size(width.dp, height.dp), contentAlignment = Alignment.TopStart) {
				ORZOLoadingIndicator()
				val context = LocalContext.current
				AsyncImage(
					model = ImageRequest.Builder(context)
						.data(openingPopup.imageInfo.imageURL)
						.crossfade(true)
						.build(),
					contentDescription = "opening-popup-image",
					modifier = Modifier
						.size(width.dp, height.dp)
						.clickSafe { onItemClick(openingPopup) },
					contentScale = ContentScale.Crop
				)
			}
			Row(modifier = Modifier
				.fillMaxWidth()
				.height(40.dp)
				.padding(horizontal = 14.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
				Box(modifier = Modifier
					.fillMaxHeight()
					.clickSafe { dismissOneWeek.invoke(openingPopup.id) }, contentAlignment = Alignment.TopStart) {
					Text(text = stringResource(R.string.opening_popup_dismiss_on_7_days),
						modifier = Modifier.align(Alignment.CenterStart),
						color = colorResource(R.color.gray_100),
						style = ORZOTypography.BODY_400
					)
				}
				Box(modifier = Modifier
					.width(100.dp)
					.fillMaxHeight()
					.clickSafe { onDismiss() }, contentAlignment = Alignment.TopStart) {
					Text(text = stringResource(R.string.close),
						modifier = Modifier.align(Alignment.CenterEnd),
						color = colorResource(R.color.gray_100),
						style = ORZOTypography.BODY_400
					)
				}
			}
		}
	}
}

// Clickable without indication that ignores further clicks for 500 ms after each handled click.
@Composable
fun Modifier.clickSafe(
	onClick: () -> Unit): Modifier = composed {
	// Clicks are accepted only while this remembered flag is true.
	val touchLock = remember { mutableStateOf(true) }
	val clickLock = MutatorMutex()
	val source = remember { MutableInteractionSource() }

	val onClickSafe: () -> Unit = remember(clickLock, touchLock, onClick) {
		{
			val scope = CoroutineScope(Dispatchers.IO)
			scope.launch {
				if (!touchLock.value) return@launch
				clickLock.mutate {
					// Rechecked after taking the mutex, because another tap may have cleared the
					// flag while this one waited.
					if (!touchLock.value) return@mutate

					touchLock.value = false
					// The finally block reopens the lock even if onClick throws or the coroutine
					// is cancelled, so the element cannot stay unclickable.
					try {
						// The coroutine runs on Dispatchers.IO, so the callback is switched to the
						// main thread.
						withContext(Dispatchers.Main) {
							onClick.invoke()
						}
						delay(500)
					} finally {
						touchLock.value = true
					}
				}
			}
		}
	}

	// Setting indication to null removes the ripple.
	this.clickable(
		interactionSource = source,
		indication = null,
		onClick = onClickSafe
	)
}
