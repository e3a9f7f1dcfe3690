/*
 * Dagger module that builds one BillingClientManager for the app. It passes the application
 * context, not an activity context, so the singleton holds no activity. It also supplies
 * FirebaseCrashlytics to the manager.
 */
package kr.bradelio.orzocsat.data.di

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kr.bradelio.orzocsat.util.manager.BillingClientManager

@Module
object BillingModule {

    @Provides
    @Singleton
    fun provideBillingClientManager(
        @ApplicationContext applicationContext: Context,
        crashlytics: FirebaseCrashlytics
    ) : BillingClientManager {
        return BillingClientManager(applicationContext, crashlytics)
    }
}
