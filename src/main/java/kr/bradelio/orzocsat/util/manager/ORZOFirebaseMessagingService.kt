/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload becomes a
 * local notification that opens MainActivity, and each new registration token is passed to
 * UserRepository.updateFCMToken. The repository is injected in onCreate before the superclass
 * runs, so it is set by the time a message or token callback uses it. The coroutine scope's job is
 * cancelled in onDestroy.
 */
package kr.bradelio.orzocsat.util.manager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.repository.UserRepository
import kr.bradelio.orzocsat.ui.main.view.MainActivity

@AndroidEntryPoint
class ORZOFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * lateinit, filled by the injection call in onCreate.
     */
    @Inject
    lateinit var userRepository: UserRepository
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onCreate() {
        EntryPointAccessors.fromApplication(this, ORZOFirebaseMessagingService_GeneratedInjector::class.java)
            .injectORZOFirebaseMessagingService(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages have no notification part and produce nothing here; a missing title
        // or body becomes an empty string.
        remoteMessage.notification?.let { notification ->
            showNotification(title = notification.title ?: "", message = notification.body ?: "")
        }
    }

    override fun onNewToken(token: String) {
        sendRegistration(token)
    }

    private fun showNotification(title: String, message: String) {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP brings back an existing MainActivity by closing the activities above it
        // instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Android 12 and later require the FLAG_IMMUTABLE flag. With request code 0 and
        // UPDATE_CURRENT, every notification reuses and refreshes the same PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelId = this.getString(R.string.default_notification_channel_id)
        val channelName = this.getString(R.string.default_notification_channel_name)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_orzo_logo)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(soundUri)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)

        val notificationManager = this
            .getSystemService(NOTIFICATION_SERVICE)
                as NotificationManager

        // Creating a channel with an existing id leaves that channel in place, so this runs on
        // every message without adding channels.
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)
        // The fixed id 0 means each new notification replaces the previous one rather than adding
        // another.
        notificationManager.notify(0, notificationBuilder.build())
    }

    private fun sendRegistration(token: String) {
        // Blocks the calling thread until the token update finishes on the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            userRepository.updateFCMToken(token)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
