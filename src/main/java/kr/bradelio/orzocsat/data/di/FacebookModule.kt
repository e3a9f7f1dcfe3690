/*
 * Dagger module supplying the Facebook event logger and the converter used for Facebook events.
 * AppModule injects both into FacebookAnalyticsManager. The logger is built from the application
 * context. Both are singletons, so every consumer shares one logger and one converter.
 */
package kr.bradelio.orzocsat.data.di

import android.content.Context
import com.facebook.appevents.AppEventsLogger
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kr.bradelio.orzocsat.util.manager.EventConverter
import kr.bradelio.orzocsat.util.manager.adapters.FacebookEventConverter

@Module
object FacebookModule {

    @Singleton
    @Provides
    fun provideAppEventsLogger(
        @ApplicationContext applicationContext: Context
    ): AppEventsLogger {
        // newLogger is given the application context, so the singleton logger does not keep any
        // activity alive.
        return AppEventsLogger.newLogger(applicationContext)
    }

    @Singleton
    @Provides
    fun provideFacebookEventConverter(): EventConverter {
        return FacebookEventConverter()
    }

}
