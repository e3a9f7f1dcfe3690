/*
 * Drives a MediaPlayer from Compose state, with the player and every flag remembered per URL. A
 * DisposableEffect configures the player, prepares it asynchronously and releases it. Two
 * LaunchedEffects handle outside pause requests and poll the position while playing. The play
 * button, seek bar and time text all read the same state, and isSmallLayout only changes how they
 * are arranged. The button and slider stay disabled until the prepared callback sets isPrepared,
 * so start, pause and seekTo are never reached from the UI before preparation.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.util.extension.timeString

/**
 * Plays a listening problem's audio: a play/pause button, a seek bar and the elapsed and total
 * time. Narrow layouts put the seek bar under the button. A true pauseAudio pauses playback and is
 * acknowledged through onAudioPaused.
 */
@Composable
fun AudioPlayer(
    modifier: Modifier,
    url: String,
    isSmallLayout: Boolean,
    pauseAudio: Boolean,
    onAudioPaused: () -> Unit,
) {
    // Each remember is keyed on url, so a new URL gives a fresh MediaPlayer and resets all flags
    // and times to false or zero.
    val player = remember(url) { MediaPlayer() }
    var isPrepared by remember(url) { mutableStateOf(false) }
    var isPlaying by remember(url) { mutableStateOf(false) }
    var durationMillis by remember(url) { mutableIntStateOf(0) }
    var positionMillis by remember(url) { mutableIntStateOf(0) }

    // The player is prepared in the background and released when it leaves composition or the URL
    // changes.
    DisposableEffect(player) {
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
        // The duration is only known after preparation; until then it stays 0, and the slider
        // range falls back to 0..1.
        player.setOnPreparedListener {
            durationMillis = it.duration
            isPrepared = true
        }
        // Setting the position to the duration makes the bar and the time text show the end, even
        // if the last poll came earlier.
        player.setOnCompletionListener {
            isPlaying = false
            positionMillis = durationMillis
        }
        player.setDataSource(url)
        // prepareAsync returns at once, and the prepared listener above runs later when the source
        // is ready.
        player.prepareAsync()
        onDispose {
            player.release()
        }
    }

    // A pause request from the pager stops playback and is handed back as done.
    LaunchedEffect(pauseAudio) {
        // A false value does nothing. onAudioPaused runs even if nothing was playing, so the
        // request is always acknowledged.
        if (pauseAudio) {
            if (isPlaying) player.pause()
            isPlaying = false
            onAudioPaused()
        }
    }

    // Follows the playback position while playing.
    LaunchedEffect(isPlaying) {
        // The loop re-checks isPlaying after each 200 ms delay, so the shown position can lag
        // playback by up to 200 ms and stops updating once the flag turns false.
        while (isPlaying) {
            positionMillis = player.currentPosition
            delay(200)
        }
    }

    // The player call comes before the flag flips, so the icon and the polling effect follow the
    // new state.
    val playButton = @Composable {
        IconButton(
            enabled = isPrepared,
            onClick = {
                if (isPlaying) player.pause() else player.start()
                isPlaying = !isPlaying
            },
        ) {
            Icon(
                imageVector = if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = null,
                tint = colorResource(R.color.gray_90),
            )
        }
    }
    // Each drag step seeks right away, not only on release. coerceAtLeast(1) keeps the range from
    // being 0..0 before the duration is known.
    val seekBar = @Composable { seekBarModifier: Modifier ->
        Slider(
            modifier = seekBarModifier,
            value = positionMillis.toFloat(),
            onValueChange = {
                positionMillis = it.toInt()
                player.seekTo(positionMillis)
            },
            valueRange = 0f..durationMillis.coerceAtLeast(1).toFloat(),
            enabled = isPrepared,
            colors = SliderDefaults.colors(
                thumbColor = colorResource(R.color.orzo_blue_60),
                activeTrackColor = colorResource(R.color.orzo_blue_60),
                inactiveTrackColor = colorResource(R.color.gray_40),
            ),
        )
    }
    // Integer division truncates to whole seconds, so 61999 ms is passed to timeString as 61.
    val timeText = @Composable {
        Text(
            text = "${(positionMillis / 1000).timeString()} / ${(durationMillis / 1000).timeString()}",
            color = colorResource(R.color.gray_90),
            style = ORZOTypography.BODY_300,
        )
    }

    val backgroundModifier = modifier
        .background(colorResource(R.color.gray_10), RoundedCornerShape(4.dp))
        .padding(horizontal = 6.dp)

    // Narrow layouts stack the button and time above a full-width bar. Wide layouts give the bar
    // the leftover width between them.
    if (isSmallLayout) {
        Column(
            modifier = backgroundModifier,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                playButton()
                timeText()
            }
            seekBar(Modifier.fillMaxWidth())
        }
    } else {
        Row(
            modifier = backgroundModifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            playButton()
            seekBar(Modifier.weight(1f))
            timeText()
        }
    }
}
