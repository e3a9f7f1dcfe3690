package kr.bradelio.orzocsat.usecase

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope of the save use cases, whose saves outlive their caller: on IO, and a failed save
 * stays on its own Job, neither cancelling later saves nor reaching the thread's handler.
 */
internal fun detachedSaveScope() =
    CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
