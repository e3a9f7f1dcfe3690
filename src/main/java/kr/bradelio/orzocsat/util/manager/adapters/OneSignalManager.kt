package kr.bradelio.orzocsat.util.manager.adapters

import android.content.Context

/**
 * In ORZOOneSignalManager, the other calls do nothing until setActivityContext has led to
 * initialization.
 */
interface OneSignalManager {
    /**
     * setter to set context
     */
    fun setActivityContext(context: Context)

    /** set the home appear in-app message trigger */
    fun setHomeAppearInAppMsgTrigger()

    /** set the notification permission*/
    fun setNotification()
}
