/*
 * Dagger module that provides app-wide singletons: preferences, storage, analytics, study logs,
 * review prompting and drawing settings. The single SharedPreferences instance created here is
 * injected into both the review manager and the drawing configuration factory. Both therefore
 * share one preferences file. Analytics combines Firebase, Facebook and MixPanel managers behind
 * one AnalyticsManager. The Facebook pieces come from FacebookModule's AppEventsLogger and
 * EventConverter bindings.
 */
package kr.bradelio.orzocsat.data.di

import android.content.Context
import android.content.SharedPreferences
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper
import kr.bradelio.orzocsat.util.manager.AnalyticsManager
import kr.bradelio.orzocsat.util.manager.ClassStudyLogManager
import kr.bradelio.orzocsat.util.manager.EventConverter
import kr.bradelio.orzocsat.util.manager.GoogleReviewManager
import kr.bradelio.orzocsat.util.manager.ORZOStudyLogManager
import kr.bradelio.orzocsat.util.manager.adapters.CombinedAnalyticsManager
import kr.bradelio.orzocsat.util.manager.adapters.ExternalStorageDirectoryManager
import kr.bradelio.orzocsat.util.manager.adapters.FacebookAnalyticsManager
import kr.bradelio.orzocsat.util.manager.adapters.FirebaseAnalyticsManager
import kr.bradelio.orzocsat.util.manager.adapters.FirestoreClassStudyLogManager
import kr.bradelio.orzocsat.util.manager.adapters.FirestoreORZOStudyLogManager
import kr.bradelio.orzocsat.util.manager.adapters.MixPanelAnalyticsManager
import kr.bradelio.orzocsat.util.manager.adapters.ORZOGoogleReviewManager
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawingConfigurationFactory

@Module
object AppModule {
    @Provides
    @Singleton
    fun provideSharedPreference(@ApplicationContext context: Context): SharedPreferences {
        // Mode 0 equals Context.MODE_PRIVATE, so the file is readable only by this app; changing
        // the name would start from an empty preferences file.
        return context.getSharedPreferences("ORZO_CSAT_PREFERENCE", 0)
    }

    @Provides
    @Singleton
    fun provideExternalStorageManager(): ExternalStorageDirectoryManager {
        return ExternalStorageDirectoryManager()
    }

    @Singleton
    @Provides
    fun provideAnalyticsManager(
        firebaseAnalytics: FirebaseAnalytics,
        facebookAnalytics: AppEventsLogger,
        eventConverter: EventConverter
    ): AnalyticsManager {
        // The three managers are built here rather than injected, so they exist only inside this
        // combined instance.
        return CombinedAnalyticsManager(
            FirebaseAnalyticsManager(firebaseAnalytics),
            FacebookAnalyticsManager(facebookAnalytics, eventConverter),
            MixPanelAnalyticsManager()
        )
    }

    /**
     * The class study log takes the raw FirebaseFirestore, whereas the ORZO study log below takes
     * FirebaseFirestoreHelper.
     */
    @Singleton
    @Provides
    fun provideClassStudyLogManager(store: FirebaseFirestore, auth: FirebaseAuth): ClassStudyLogManager {
        return FirestoreClassStudyLogManager(store, auth)
    }

    @Provides
    @Singleton
    fun provideGoogleReviewManager(
        preferences: SharedPreferences
    ) : GoogleReviewManager {
        return ORZOGoogleReviewManager(preferences)
    }

    @Provides
    @Singleton
    fun provideORZOStudyLogManager(store: FirebaseFirestoreHelper, auth: FirebaseAuth): ORZOStudyLogManager {
        return FirestoreORZOStudyLogManager(store, auth)
    }

    /**
     * The factory receives the same SharedPreferences singleton provided above.
     */
    @Provides
    @Singleton
    fun provideDrawingConfiguration(sharedPreferences: SharedPreferences): ORZODrawingConfigurationFactory {
        return ORZODrawingConfigurationFactory(sharedPreferences)
    }

}
