package kr.bradelio.orzocsat.util.analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase에 이벤트를 전송합니다.
 */
fun FirebaseAnalytics.log(event: FirebaseAnalyticsEvent): Unit =
    logEvent(event.name, event.params?.toBundle())
