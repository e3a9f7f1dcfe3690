/*
 * Binds each domain repository interface to its Firestore-backed or local-file implementation, so
 * the rest of the app asks only for interfaces. Every provider is a singleton, so all repositories
 * share the one FirebaseAuth, FirebaseFirestore, FirebaseFirestoreHelper and FirebaseCrashlytics
 * from FirebaseModule. Repositories injected into others, such as UserExamPaperRepository and
 * TutorRepository, are the same instances other callers get. When a provider needs another
 * repository it declares it as a parameter and Dagger creates it first. Provider method names mean
 * nothing to the graph; only the returned type selects the binding.
 */
package kr.bradelio.orzocsat.data.di

import android.content.Context
import android.content.SharedPreferences

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import kr.bradelio.orzocsat.data.api.PDFExtensionApi
import kr.bradelio.orzocsat.data.repository.FirestoreArticleRepository
import kr.bradelio.orzocsat.data.repository.FirestoreBannerRepository
import kr.bradelio.orzocsat.data.repository.FirestoreClassMaterialRepository
import kr.bradelio.orzocsat.data.repository.FirestoreClassUserNotificationRepository
import kr.bradelio.orzocsat.data.repository.FirestoreCollectionMetadataRepository
import kr.bradelio.orzocsat.data.repository.FirestoreDailyCourseRepository
import kr.bradelio.orzocsat.data.repository.FirestoreORZOMaterialRepository
import kr.bradelio.orzocsat.data.repository.FirestoreOpeningPopupRepository
import kr.bradelio.orzocsat.data.repository.FirestoreOrganizationRepository
import kr.bradelio.orzocsat.data.repository.FirestoreQuestionRepository
import kr.bradelio.orzocsat.data.repository.FirestoreSchoolRepository
import kr.bradelio.orzocsat.data.repository.FirestoreServiceConfigurationRepository
import kr.bradelio.orzocsat.data.repository.FirestoreTextbookRepository
import kr.bradelio.orzocsat.data.repository.FirestoreTutorRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserBlockRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserClassExamPaperRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserClassMaterialRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserClassMockExamRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserClassTextbookRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserDailyCourseRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserExamPaperRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserMaterialRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserPassageRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserProblemRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserPurchaseRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserReviewNoteRepository
import kr.bradelio.orzocsat.data.repository.FirestoreUserTextbookRepository
import kr.bradelio.orzocsat.data.repository.LocalFileControlRepository
import kr.bradelio.orzocsat.data.repository.pdfExtension.FirestoreMyPDFRepository
import kr.bradelio.orzocsat.data.repository.pdfExtension.FirestorePDFExtensionRepository
import kr.bradelio.orzocsat.data.repository.pdfExtension.FirestoreUserPDFExtensionRepository
import kr.bradelio.orzocsat.domain.repository.ArticleRepository
import kr.bradelio.orzocsat.domain.repository.BannerRepository
import kr.bradelio.orzocsat.domain.repository.ClassMaterialRepository
import kr.bradelio.orzocsat.domain.repository.ClassUserNotificationRepository
import kr.bradelio.orzocsat.domain.repository.CollectionMetadataRepository
import kr.bradelio.orzocsat.domain.repository.DailyCourseRepository
import kr.bradelio.orzocsat.domain.repository.FileControlRepository
import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository
import kr.bradelio.orzocsat.domain.repository.OpeningPopupRepository
import kr.bradelio.orzocsat.domain.repository.OrganizationRepository
import kr.bradelio.orzocsat.domain.repository.QuestionRepository
import kr.bradelio.orzocsat.domain.repository.SchoolRepository
import kr.bradelio.orzocsat.domain.repository.ServiceConfigurationRepository
import kr.bradelio.orzocsat.domain.repository.TextbookRepository
import kr.bradelio.orzocsat.domain.repository.TutorRepository
import kr.bradelio.orzocsat.domain.repository.UserBlockRepository
import kr.bradelio.orzocsat.domain.repository.UserClassExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserClassMaterialRepository
import kr.bradelio.orzocsat.domain.repository.UserClassMockExamRepository
import kr.bradelio.orzocsat.domain.repository.UserClassTextbookRepository
import kr.bradelio.orzocsat.domain.repository.UserDailyCourseRepository
import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserMaterialRepository
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository
import kr.bradelio.orzocsat.domain.repository.UserPurchaseRepository
import kr.bradelio.orzocsat.domain.repository.UserRepository
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository
import kr.bradelio.orzocsat.domain.repository.UserTextbookRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.MyPDFRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.PDFExtensionRepository
import kr.bradelio.orzocsat.domain.repository.pdfExtension.UserPDFExtensionRepository
import kr.bradelio.orzocsat.util.FirebaseFirestoreHelper
import kr.bradelio.orzocsat.util.manager.adapters.ExternalStorageDirectoryManager

@Module
object RepositoryModule {
    @Provides
    @Singleton
    fun provideUserExamPaperRepository(
        auth: FirebaseAuth,
        store: FirebaseFirestore,
    ): UserExamPaperRepository {
        return FirestoreUserExamPaperRepository(auth, store)
    }

    /**
     * Takes only the shared auth and Firestore singletons and depends on no other repository.
     */
    @Provides
    @Singleton
    fun provideUserPassageRepository(
        auth: FirebaseAuth,
        store: FirebaseFirestore,
    ): UserPassageRepository {
        return FirestoreUserPassageRepository(auth, store)
    }

    /**
     * Dagger resolves the UserExamPaperRepository parameter by interface type. Changing the
     * implementation returned by provideUserExamPaperRepository therefore changes what this
     * repository receives.
     */
    @Provides
    @Singleton
    fun provideUserProblemRepository(
        auth: FirebaseAuth,
        store: FirebaseFirestore,
        userExamPaperRepository: UserExamPaperRepository,
    ): UserProblemRepository {
        return FirestoreUserProblemRepository(auth, store, userExamPaperRepository)
    }

    /**
     * Expression-body providers rely on the cast to make the inferred return type the interface.
     * Without the as, Dagger would bind only the concrete Firestore class, and any injection of
     * CollectionMetadataRepository would fail to resolve.
     */
    @Provides
    @Singleton
    fun collectionMetadataRepository(
        store: FirebaseFirestore
    ) = FirestoreCollectionMetadataRepository(store) as CollectionMetadataRepository

    @Provides
    @Singleton
    fun serviceConfigurationRepository(
        store: FirebaseFirestore
    ) = FirestoreServiceConfigurationRepository(store) as ServiceConfigurationRepository

    @Provides
    @Singleton
    fun userReviewNoteRepository(
        auth: FirebaseAuth,
        store: FirebaseFirestore,
    ) = FirestoreUserReviewNoteRepository(auth, store) as UserReviewNoteRepository

    /**
     * Receives FirebaseFirestoreHelper instead of raw FirebaseFirestore. The helper wraps the same
     * Firestore singleton, so both styles reach one client.
     */
    @Provides
    @Singleton
    fun provideUserTextbookRepository(
        auth: FirebaseAuth,
        store: FirebaseFirestoreHelper,
    ): UserTextbookRepository {
        return FirestoreUserTextbookRepository(auth, store)
    }

    @Provides
    @Singleton
    fun provideUserMaterialRepository(
        auth: FirebaseAuth,
        store: FirebaseFirestoreHelper,
    ): UserMaterialRepository {
        return FirestoreUserMaterialRepository(auth, store)
    }

    /**
     * Store-only provider that reads through the helper and takes no FirebaseAuth, unlike the user
     * material provider above it.
     */
    @Provides
    @Singleton
    fun provideMaterialRepository(
        store: FirebaseFirestoreHelper,
    ) = FirestoreORZOMaterialRepository(store) as ORZOMaterialRepository

    @Provides
    @Singleton
    fun provideBannerRepository(
        store: FirebaseFirestore,
    ) = FirestoreBannerRepository(store) as BannerRepository

    /**
     * Goes through the helper rather than raw Firestore. Its Crashlytics is the same instance the
     * remote config manager and the article and question repositories receive.
     */
    @Provides
    @Singleton
    fun provideTextbookRepository(
        store: FirebaseFirestoreHelper,
        crashlytics: FirebaseCrashlytics,
    ): TextbookRepository {
        return FirestoreTextbookRepository(store, crashlytics)
    }

    @Provides
    @Singleton
    fun provideUserRepository(
        auth: FirebaseAuth,
        store: FirebaseFirestore,
    ): UserRepository {
        return FirestoreUserRepository(auth, store)
    }

    @Provides
    @Singleton
    fun provideSchoolRepository(
        store: FirebaseFirestore,
    ) = FirestoreSchoolRepository(store) as SchoolRepository

    @Provides
    @Singleton
    fun provideArticleRepository(
        store: FirebaseFirestore,
        crashlytics: FirebaseCrashlytics
    ) = FirestoreArticleRepository(store, crashlytics) as ArticleRepository

    @Provides
    @Singleton
    fun provideOrganizationRepository(
        store: FirebaseFirestore,
    ) = FirestoreOrganizationRepository(store) as OrganizationRepository

    /**
     * The parameters list store before auth, but Dagger matches provider parameters by type, so
     * their order is free. The constructor call itself is positional and takes auth first.
     */
    @Provides
    @Singleton
    fun provideUserClassTextbookRepository(
        store: FirebaseFirestore,
        auth: FirebaseAuth
    ) = FirestoreUserClassTextbookRepository(auth, store) as UserClassTextbookRepository

    @Provides
    @Singleton
    fun provideUserClassExamPaperRepository(
        store: FirebaseFirestore,
        auth: FirebaseAuth
    ) = FirestoreUserClassExamPaperRepository(auth, store) as UserClassExamPaperRepository

    @Provides
    @Singleton
    fun provideUserClassMockExamRepository(
        store: FirebaseFirestore,
        auth: FirebaseAuth
    ) = FirestoreUserClassMockExamRepository(auth, store) as UserClassMockExamRepository

    @Provides
    @Singleton
    fun provideUserPurchaseRepository(
        store: FirebaseFirestore,
        auth: FirebaseAuth
    ) = FirestoreUserPurchaseRepository(auth, store) as UserPurchaseRepository

    /**
     * Class materials take only Firestore, while the user class material provider below adds
     * FirebaseAuth to the same constructor pattern.
     */
    @Provides
    @Singleton
    fun provideClassMaterialRepository(
        store: FirebaseFirestore
    ) = FirestoreClassMaterialRepository(store) as ClassMaterialRepository

    @Provides
    @Singleton
    fun provideUserClassMaterialRepository(
        store: FirebaseFirestore,
        auth: FirebaseAuth
    ) = FirestoreUserClassMaterialRepository(auth, store) as UserClassMaterialRepository

    @Provides
    @Singleton
    fun provideUserBlockRepository(
        store: FirebaseFirestore,
        auth: FirebaseAuth
    ) = FirestoreUserBlockRepository(auth, store) as UserBlockRepository

    /**
     * This single TutorRepository instance is what both daily course repositories below receive,
     * because they declare it as a parameter.
     */
    @Provides
    @Singleton
    fun provideTutorRepository(
        store: FirebaseFirestore
    ) = FirestoreTutorRepository(store) as TutorRepository

    /**
     * Requires an unqualified SharedPreferences binding in the same component. The
     * UserPDFExtension provider below receives that same binding, so both read and write one
     * preferences object if it is scoped.
     */
    @Provides
    @Singleton
    fun provideOpeningPopupRepository(
        store: FirebaseFirestore,
        preferences: SharedPreferences,
    ) = FirestoreOpeningPopupRepository(store, preferences) as OpeningPopupRepository

    @Provides
    @Singleton
    fun provideFileControlRepository(
        @ApplicationContext context: Context,
        externalStorageDirectoryManager: ExternalStorageDirectoryManager,
    ) = LocalFileControlRepository(
        context = context,
        externalStorageDirectoryManager = externalStorageDirectoryManager,
    ) as FileControlRepository

    /**
     * FirestoreMyPDFRepository takes the helper first and auth second, the reverse of most user
     * repositories here, and the positional call follows that order.
     */
    @Provides
    @Singleton
    fun provideMyPDFRepository(
        store: FirebaseFirestoreHelper,
        auth: FirebaseAuth
    ) = FirestoreMyPDFRepository(store, auth) as MyPDFRepository

    /**
     * Gets both the raw Firestore client and the helper. The helper wraps that same Firestore
     * instance, so both paths reach one database client.
     */
    @Provides
    @Singleton
    fun provideClassUserNotificationRepository(
        store: FirebaseFirestore,
        storeHelper: FirebaseFirestoreHelper,
        auth: FirebaseAuth,
    ) = FirestoreClassUserNotificationRepository(store, storeHelper, auth) as ClassUserNotificationRepository

    /**
     * Named arguments map each injected value onto the constructor, including the parameter named
     * PDFExtensionApi. Renaming a constructor parameter breaks this call at compile time rather
     * than silently shifting values.
     */
    @Provides
    @Singleton
    fun provideFirestoreUserPDFExtensionRepository(
        auth: FirebaseAuth,
        store: FirebaseFirestoreHelper,
        api: PDFExtensionApi,
        preferences: SharedPreferences,
    ) = FirestoreUserPDFExtensionRepository(
        auth = auth,
        store = store,
        PDFExtensionApi = api,
        sharedPreferences = preferences,
    ) as UserPDFExtensionRepository

    @Provides
    @Singleton
    fun provideFirestorePDFExtensionRepository(
        store: FirebaseFirestoreHelper,
    ) = FirestorePDFExtensionRepository(store) as PDFExtensionRepository

    /**
     * Shares the TutorRepository singleton with provideDailyCourseRepository. Whichever of the two
     * is built first causes Dagger to create TutorRepository, and the other reuses it.
     */
    @Provides
    @Singleton
    fun provideFirestoreUserDailyCourseRepository(
        store: FirebaseFirestore,
        auth: FirebaseAuth,
        tutorRepository: TutorRepository,
    ) = FirestoreUserDailyCourseRepository(
        auth = auth,
        store = store,
        tutorRepository = tutorRepository,
    ) as UserDailyCourseRepository

    /**
     * Receives the same TutorRepository instance as the user daily course provider, so any state
     * it holds is visible to both.
     */
    @Provides
    @Singleton
    fun provideDailyCourseRepository(
        store: FirebaseFirestore,
        tutorRepository: TutorRepository,
    ) = FirestoreDailyCourseRepository(
        store = store,
        tutorRepository = tutorRepository,
    ) as DailyCourseRepository

    /**
     * Binds the QuestionRepository interface and receives the shared Crashlytics singleton, like
     * the textbook and article providers.
     */
    @Provides
    @Singleton
    fun provideClassQuestionRepository(
        store: FirebaseFirestore,
        crashlytics: FirebaseCrashlytics,
    ) = FirestoreQuestionRepository(store, crashlytics) as QuestionRepository
}
