/*
 * Supplies use-case objects to ViewModels, building each from FirebaseAuth, the Ktor HttpClient,
 * the application Context, a repository or an API adapter. The module is installed in
 * ViewModelComponent and no provider carries a scope annotation. Hilt therefore calls the provider
 * again for every injection point, so two ViewModels, or two fields in one, get separate use-case
 * instances. The dependencies those instances wrap are resolved from the graph.
 */
package kr.bradelio.orzocsat.data.di

import android.content.Context

import com.google.firebase.auth.FirebaseAuth

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import io.ktor.client.HttpClient

import kr.bradelio.orzocsat.data.api.CouponApi
import kr.bradelio.orzocsat.data.api.adapter.HttpClassMaterialApi
import kr.bradelio.orzocsat.data.api.adapter.ORZOUserCouponApi
import kr.bradelio.orzocsat.data.repository.FirestoreUserPurchaseRepository
import kr.bradelio.orzocsat.domain.repository.QuestionRepository
import kr.bradelio.orzocsat.usecase.DownloadPDFFileUseCase
import kr.bradelio.orzocsat.usecase.GetUserAuthTypeUseCase
import kr.bradelio.orzocsat.usecase.GetUserOrgClassTagsUseCase
import kr.bradelio.orzocsat.usecase.coupon.ActiveCouponUseCase
import kr.bradelio.orzocsat.usecase.coupon.CreateCouponUseCase
import kr.bradelio.orzocsat.usecase.coupon.GetCouponUseCase
import kr.bradelio.orzocsat.usecase.phoneVerify.LinkWithPhoneCredentialUseCase
import kr.bradelio.orzocsat.usecase.phoneVerify.SignInWithPhoneCredentialUseCase
import kr.bradelio.orzocsat.usecase.phoneVerify.VerifyPhoneNumberUseCase
import kr.bradelio.orzocsat.usecase.purchase.GetUserAuthorityTypeUseCase
import kr.bradelio.orzocsat.usecase.purchase.SendParentRequestUseCase
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionAnswerUseCase
import kr.bradelio.orzocsat.usecase.question.CreateProblemQuestionUseCase
import kr.bradelio.orzocsat.usecase.question.GetUserExamPapersProblemQuestionsUseCase

/**
 * Bindings in ViewModelComponent can be injected into Hilt ViewModels and what they construct, but
 * not into activities or fragments directly.
 */
@Module
@InstallIn(ViewModelComponent::class)
object UseCaseModule {
    @Provides
    fun provideDownloadFileUseCase(
        @ApplicationContext applicationContext: Context,
        httpClient: HttpClient
    ): DownloadPDFFileUseCase = DownloadPDFFileUseCase(httpClient, applicationContext)

    /**
     * Create problem question
     * @param applicationContext Application context
     */
    @Provides
    fun provideCreateProblemQuestionUseCase(
        @ApplicationContext applicationContext: Context,
        auth: FirebaseAuth,
        httpClient: HttpClient
    ): CreateProblemQuestionUseCase = CreateProblemQuestionUseCase(
        auth, httpClient, applicationContext
    )

    /**
     * Built from the same three inputs, in the same argument order, as the question use case
     * above: auth, httpClient, then context.
     */
    @Provides
    fun provideCreateProblemQuestionAnswerUseCase(
        @ApplicationContext applicationContext: Context,
        auth: FirebaseAuth,
        httpClient: HttpClient
    ): CreateProblemQuestionAnswerUseCase = CreateProblemQuestionAnswerUseCase(
        auth, httpClient, applicationContext
    )

    /**
     * This provider and the next two phone-related ones each receive only FirebaseAuth, so all
     * phone verification, sign-in and linking state lives in that auth instance.
     */
    @Provides
    fun provideVerifyPhoneUseCase(auth: FirebaseAuth): VerifyPhoneNumberUseCase = VerifyPhoneNumberUseCase(auth)

    @Provides
    fun provideSignInWithPhoneCredentialUseCase(auth: FirebaseAuth): SignInWithPhoneCredentialUseCase = SignInWithPhoneCredentialUseCase(auth)

    @Provides
    fun provideLinkWithPhoneCredentialUseCase(auth: FirebaseAuth): LinkWithPhoneCredentialUseCase = LinkWithPhoneCredentialUseCase(auth)

    /**
     * Only FirebaseAuth is needed, so the auth type comes from the auth client alone.
     */
    @Provides
    fun provideGetUserAuthTypeUseCase(auth: FirebaseAuth) : GetUserAuthTypeUseCase = GetUserAuthTypeUseCase(auth)

    /**
     * Injects the concrete Firestore repository class rather than a domain interface, so the graph
     * must be able to build FirestoreUserPurchaseRepository itself. Swapping in another repository
     * means changing this parameter type.
     */
    @Provides
    fun provideGetUserAuthorityTypeUseCase(
        firebaseUserPurchaseRepository: FirestoreUserPurchaseRepository
    ) : GetUserAuthorityTypeUseCase = GetUserAuthorityTypeUseCase(firebaseUserPurchaseRepository)

    /**
     * The `as` cast hands the use case the CouponApi type. Like any Kotlin `as` cast, it throws
     * ClassCastException when the provider runs if the adapter is not a CouponApi.
     */
    @Provides
    fun provideGetCouponUseCase(couponApi: ORZOUserCouponApi) : GetCouponUseCase = GetCouponUseCase(couponApi as CouponApi)

    /**
     * Uses the same adapter and cast as the coupon lookup above.
     */
    @Provides
    fun provideCreateCouponUseCase(couponApi: ORZOUserCouponApi) : CreateCouponUseCase = CreateCouponUseCase(couponApi as CouponApi)

    /**
     * Uses the same adapter and cast again, so all three coupon use cases depend on the one
     * injected ORZOUserCouponApi binding.
     */
    @Provides
    fun provideActiveCouponUseCase(couponApi: ORZOUserCouponApi) : ActiveCouponUseCase = ActiveCouponUseCase(couponApi as CouponApi)

    /**
     * Auth and httpClient are passed positionally in that order.
     */
    @Provides
    fun provideSendParentRequestUseCase(auth: FirebaseAuth, httpClient: HttpClient) : SendParentRequestUseCase = SendParentRequestUseCase(auth, httpClient)

    /**
     * The function name differs from the type it returns. Hilt keys the binding only on the return
     * type, so renaming the function does not change what gets injected.
     */
    @Provides
    fun provideGetUserClassExamPaperQuestions(
        questionRepository: QuestionRepository
    ) : GetUserExamPapersProblemQuestionsUseCase = GetUserExamPapersProblemQuestionsUseCase(questionRepository)

    /**
     * Injects the HttpClassMaterialApi adapter class directly, with no interface in between, as
     * the source of class tags.
     */
    @Provides
    fun provideGetUserOrgClassTags(
        httpClassMaterialApi: HttpClassMaterialApi
    ) : GetUserOrgClassTagsUseCase = GetUserOrgClassTagsUseCase(httpClassMaterialApi)
}
