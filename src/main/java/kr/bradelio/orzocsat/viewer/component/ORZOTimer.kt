/*
 * Counts elapsed seconds once per second in a coroutine and publishes them as state flows. The
 * current mode sends each tick to either the before-grade or the after-grade counters. startTimer
 * resets both study counters and restarts the loop. onPageChanged and setTotalElapsedTime seed the
 * page and total counters, which stay null and do not advance until they are seeded. onGraded
 * moves later ticks to the after-grade counters, and stopTimer cancels the loop.
 */
package kr.bradelio.orzocsat.viewer.component

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ORZOTimer(
    private var mode: ORZOTimerMode = ORZOTimerMode.BEFORE_GRADE,
    private val scope: CoroutineScope,
) {
    /**
     * Keeps the running tick loop so that a restart or a stop can cancel it.
     */
    private var timerJob: Job? = null
    private val _currentPageElapsedSeconds = MutableStateFlow<Int?>(null)
    val currentPageElapsedSeconds: StateFlow<Int?>
        get() = _currentPageElapsedSeconds

    private val _currentPageElapsedSecondsAfterGrade = MutableStateFlow<Int?>(null)
    val currentPageElapsedSecondsAfterGrade: StateFlow<Int?>
        get() = _currentPageElapsedSecondsAfterGrade

    private val _currentTotalElapsedSeconds = MutableStateFlow<Int?>(null)
    val currentTotalElapsedSeconds: MutableStateFlow<Int?>
        get() = _currentTotalElapsedSeconds

    private val _studyElapsedSeconds = MutableStateFlow(0)
    val studyElapsedSeconds: StateFlow<Int>
        get() = _studyElapsedSeconds

    private val _studyElapsedSecondsAfterGrade = MutableStateFlow(0)
    val studyElapsedSecondsAfterGrade: StateFlow<Int>
        get() = _studyElapsedSecondsAfterGrade

    fun startTimer() {
        // Cancels any earlier loop so that two loops never tick the same counters twice per
        // second.
        timerJob?.apply {
            if (isActive) {
                cancel()
            }
        }
        _studyElapsedSeconds.value = 0
        _studyElapsedSecondsAfterGrade.value = 0
        // The loop runs until it is cancelled by stopTimer or by the scope, and because the delay
        // comes first, the first tick lands one second after start.
        timerJob = scope.launch {
            while (true) {
                delay(1000)
                timerTicked()
            }
        }
    }

    fun stopTimer() {
        timerJob?.cancel()
    }

    fun onGraded() {
        // startTimer does not reset the mode, so after grading every later tick goes to the
        // after-grade counters.
        mode = ORZOTimerMode.AFTER_GRADE
    }

    fun onPageChanged(
        currentPageElapsedSeconds: Int,
        currentPageElapsedSecondsAfterGrade: Int = 0,
    ) {
        // Replaces the page counters instead of adding to them, for example restoring 40 seconds
        // for a revisited page.
        _currentPageElapsedSeconds.value = currentPageElapsedSeconds
        _currentPageElapsedSecondsAfterGrade.value = currentPageElapsedSecondsAfterGrade
    }

    fun setTotalElapsedTime(currentTotalElapsedSeconds: Int) {
        _currentTotalElapsedSeconds.value = currentTotalElapsedSeconds
    }

    private fun timerTicked() {
        when (mode) {
            ORZOTimerMode.BEFORE_GRADE -> {
                _studyElapsedSeconds.update { it + 1 }
                // it?.plus leaves an unseeded null counter null.
                _currentPageElapsedSeconds.update { it?.plus(1) }
                // The total counter only advances before grading.
                _currentTotalElapsedSeconds.update { it?.plus(1) }
            }

            ORZOTimerMode.AFTER_GRADE -> {
                _studyElapsedSecondsAfterGrade.update { it + 1 }
                _currentPageElapsedSecondsAfterGrade.update { it?.plus(1) }
            }
        }
    }
}
