package kr.bradelio.orzocsat.util.analytics

import androidx.core.os.bundleOf

/**
 * Map<String, Any>를 Bundle로 변환합니다.
 */
fun Map<String, Any?>.toBundle() = bundleOf(*this.toList().toTypedArray())
