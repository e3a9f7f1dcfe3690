/*
 * Starts the local servers and clears Auth and Firestore, launches MainActivity, waits for the
 * welcome text, then draws the window into a PNG. Native graphics mode is what makes the drawn
 * bitmap hold real pixels.
 */
package kr.bradelio.orzocsat

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import kr.bradelio.orzocsat.testing.StandInServers
import kr.bradelio.orzocsat.testing.awaitText
import kr.bradelio.orzocsat.testing.launchMainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README): launches MainActivity on the stand-ins, lets the splash pass and saves what
 * shows to target/screenshots/start.png. Run with `mvn test -Dtest=StartScreenshotTest`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenshotTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // Auth and Firestore keep their data for the whole JVM, so both are emptied before the
        // activity starts, and the activity opens with no account and no documents.
        StandInServers.start()
        FirebaseAuth.clearForTest()
        FirebaseFirestore.clearForTest()
        // launchMainActivity moves the compose clock on 2.5 s, which is past the 2.1 s splash.
        val activity = compose.launchMainActivity().get()
        compose.awaitText(activity.getString(R.string.welcome_already_has_account))

        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, so the image covers the whole window,
        // bars included.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        // mkdirs creates target/screenshots on the first run.
        val out = File("target/screenshots/start.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality argument of 100 has no effect.
        out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot ${bmp.width}x${bmp.height} -> ${out.absolutePath}")
    }
}
