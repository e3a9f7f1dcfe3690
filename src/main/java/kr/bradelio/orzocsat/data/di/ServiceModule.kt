/*
 * Registers Hilt bindings for the app-wide service objects. Each service is built once by passing
 * injected Firebase clients, repositories, an HTTP client, a search client or an analytics manager
 * to its constructor. Hilt resolves every provider parameter by type from the same graph, so
 * services that share a dependency, such as FirebaseAuth or FirebaseCrashlytics, receive that same
 * binding.
 */
package kr.bradelio.orzocsat.data.di

import com.algolia.search.client.ClientSearch
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.ktor.client.HttpClient

import javax.inject.Singleton

import kr.bradelio.orzocsat.domain.repository.UserExamPaperRepository
import kr.bradelio.orzocsat.domain.repository.UserPassageRepository
import kr.bradelio.orzocsat.domain.repository.UserProblemRepository
import kr.bradelio.orzocsat.domain.repository.UserRepository
import kr.bradelio.orzocsat.domain.repository.UserReviewNoteRepository
import kr.bradelio.orzocsat.usecase.GetUserOrganizationsUseCase
import kr.bradelio.orzocsat.usecase.services.ORZOMaterialExplorerService
import kr.bradelio.orzocsat.usecase.services.ReceiptService
import kr.bradelio.orzocsat.usecase.services.UserExamPaperService
import kr.bradelio.orzocsat.usecase.services.UserFeedbackService
import kr.bradelio.orzocsat.usecase.services.UserReviewNoteService
import kr.bradelio.orzocsat.usecase.services.UserService
import kr.bradelio.orzocsat.util.manager.AnalyticsManager

@Module
@InstallIn(SingletonComponent::class)
object ServiceModule {

    /**
     * Six dependencies are forwarded in their declared order. GetUserOrganizationsUseCase must be
     * resolvable in the singleton graph, because a binding installed only in a narrower component
     * fails Hilt's compile-time check here.
     */
    @Provides
    @Singleton
    fun provideUserService(
        auth: FirebaseAuth,
        analytics: AnalyticsManager,
        crashlytics: FirebaseCrashlytics,
        functions: FirebaseFunctions,
        userRepository: UserRepository,
        getUserOrganizationsUseCase: GetUserOrganizationsUseCase
    ) : UserService = UserService(auth, analytics, crashlytics, functions, userRepository, getUserOrganizationsUseCase)

    /**
     * Arguments go by position: problem repository, then passage, then exam paper. That is not the
     * order the parameters are declared in. Hilt fills parameters by type, so only the call's
     * order decides which repository lands in which constructor slot.
     */
    @Provides
    @Singleton
    fun provideUserExamPaperService(
        userPassageRepository: UserPassageRepository,
        userProblemRepository: UserProblemRepository,
        userExamPaperRepository: UserExamPaperRepository
    ) : UserExamPaperService = UserExamPaperService(
        userProblemRepository,
        userPassageRepository,
        userExamPaperRepository
    )
    /**
     * The constructor receives auth, crashlytics, httpClient in that order, while the parameters
     * are declared crashlytics first. Hilt ignores parameter order because it injects by type.
     */
    @Provides
    @Singleton
    fun provideReceiptService(
        crashlytics: FirebaseCrashlytics,
        httpClient: HttpClient,
        auth: FirebaseAuth
    ) : ReceiptService = ReceiptService(auth, crashlytics, httpClient)

    /**
     * Crashlytics comes first, followed by the problem, passage and review note repositories, in
     * the same order as declared.
     */
    @Provides
    @Singleton
    fun provideUserReviewNoteService(
        crashlytics: FirebaseCrashlytics,
        userProblemRepository: UserProblemRepository,
        userPassageRepository: UserPassageRepository,
        userReviewNoteRepository: UserReviewNoteRepository
    ) : UserReviewNoteService = UserReviewNoteService(
        crashlytics, userProblemRepository, userPassageRepository, userReviewNoteRepository
    )

    /**
     * The Algolia ClientSearch is the only dependency passed, so this service's searches go
     * through that client.
     */
    @Provides
    @Singleton
    fun provideMaterialExplorerService(
        algoliaClient: ClientSearch
    ): ORZOMaterialExplorerService = ORZOMaterialExplorerService(algoliaClient)

    /**
     * Auth and Firestore are passed in the order they are declared.
     */
    @Provides
    @Singleton
    fun provideUserFeedbackService(
        auth: FirebaseAuth,
        store: FirebaseFirestore
    ): UserFeedbackService = UserFeedbackService(auth, store)
}
