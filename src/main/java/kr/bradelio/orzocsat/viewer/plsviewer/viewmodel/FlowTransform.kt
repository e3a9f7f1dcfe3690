package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * One step of a transform: emits into [collector] what [value] turns into.
 */
internal interface FlowTransform<T, R> {
    suspend operator fun invoke(collector: FlowCollector<R>, value: T)
}
