package kr.bradelio.orzocsat.testing

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (Robolectric's is paused), moving its clock on with the real one so that
 * delays and debounces on the main dispatcher elapse, and waits, up to [timeoutMillis], until
 * [condition] holds: view models work on the main dispatcher and on IO threads, and the stand-ins
 * answer on their own threads. Fails with [message] when the time is up.
 */
fun awaitUntil(message: String = "condition not met", timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        check(System.currentTimeMillis() < end) { message }
        Thread.sleep(20)
    }
}
