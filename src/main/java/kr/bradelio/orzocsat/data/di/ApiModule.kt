/*
 * Dagger module that binds each data API interface to one concrete adapter, all as singletons.
 * Most adapters wrap only the injected FirebaseFunctions instance. The profile, coupon and
 * class-materials gateways are built from FirebaseAuth plus a shared Ktor HttpClient. The
 * file-upload adapter takes FirebaseStorage instead. The coupon adapter also receives
 * FirebaseRemoteConfigManager. The Firebase, HttpClient and remote-config instances must be bound
 * elsewhere in the graph for these providers to resolve. Consumers depend only on the interfaces,
 * so changing an adapter means editing just the matching provider here.
 */
package kr.bradelio.orzocsat.data.di

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage
import dagger.Module
import dagger.Provides
import io.ktor.client.HttpClient
import javax.inject.Singleton
import kr.bradelio.orzocsat.data.api.ClassExamPaperApi
import kr.bradelio.orzocsat.data.api.ClassMaterialApi
import kr.bradelio.orzocsat.data.api.ClassMaterialsGateWay
import kr.bradelio.orzocsat.data.api.ClassMockExamApi
import kr.bradelio.orzocsat.data.api.ClassTextbookApi
import kr.bradelio.orzocsat.data.api.CouponApi
import kr.bradelio.orzocsat.data.api.FeaturedApi
import kr.bradelio.orzocsat.data.api.FileUploadApi
import kr.bradelio.orzocsat.data.api.MaterialApi
import kr.bradelio.orzocsat.data.api.PDFExtensionApi
import kr.bradelio.orzocsat.data.api.UserProfileGateWay
import kr.bradelio.orzocsat.data.api.adapter.FirebaseClassExamPaperApi
import kr.bradelio.orzocsat.data.api.adapter.FirebaseClassMaterialApi
import kr.bradelio.orzocsat.data.api.adapter.FirebaseClassMockExamApi
import kr.bradelio.orzocsat.data.api.adapter.FirebaseClassTextbookApi
import kr.bradelio.orzocsat.data.api.adapter.FirebaseFeaturedApi
import kr.bradelio.orzocsat.data.api.adapter.FirebaseFileUploadApi
import kr.bradelio.orzocsat.data.api.adapter.FirebaseMaterialApi
import kr.bradelio.orzocsat.data.api.adapter.FirebasePDFExtensionApi
import kr.bradelio.orzocsat.data.api.adapter.HttpClassMaterialApi
import kr.bradelio.orzocsat.data.api.adapter.HttpUserProfileApi
import kr.bradelio.orzocsat.data.api.adapter.ORZOUserCouponApi
import kr.bradelio.orzocsat.util.manager.adapters.FirebaseRemoteConfigManager

@Module
object ApiModule {

    /**
     * The provider name says user material, but the binding it creates is for the MaterialApi
     * interface.
     */
    @Provides
    @Singleton
    fun provideUserMaterialApi(functions: FirebaseFunctions): MaterialApi {
        return FirebaseMaterialApi(functions)
    }

    @Provides
    @Singleton
    fun provideFeaturedApi(functions: FirebaseFunctions): FeaturedApi {
        return FirebaseFeaturedApi(functions)
    }

    @Provides
    @Singleton
    fun provideClassTextbookApi(functions: FirebaseFunctions): ClassTextbookApi {
        return FirebaseClassTextbookApi(functions)
    }

    @Provides
    @Singleton
    fun provideClassExamPaperApi(functions: FirebaseFunctions): ClassExamPaperApi {
        return FirebaseClassExamPaperApi(functions)
    }

    @Provides
    @Singleton
    fun provideClassMockExamApi(functions: FirebaseFunctions): ClassMockExamApi {
        return FirebaseClassMockExamApi(functions)
    }

    @Provides
    @Singleton
    fun provideClassMaterialApi(functions: FirebaseFunctions): ClassMaterialApi {
        return FirebaseClassMaterialApi(functions)
    }

    /**
     * Profile calls go through the Ktor HttpClient rather than Firebase Functions; FirebaseAuth is
     * passed alongside so the adapter can reach the signed-in user.
     */
    @Provides
    @Singleton
    fun provideUserProfileApi(auth: FirebaseAuth, client: HttpClient): UserProfileGateWay {
        return HttpUserProfileApi(auth, client)
    }

    @Provides
    @Singleton
    fun provideFileUploadApi(storage: FirebaseStorage): FileUploadApi {
        return FirebaseFileUploadApi(storage)
    }

    /**
     * Despite the PLS in its name, this provider binds PDFExtensionApi to the Firebase Functions
     * adapter.
     */
    @Provides
    @Singleton
    fun providePLSExtensionApi(functions: FirebaseFunctions): PDFExtensionApi {
        return FirebasePDFExtensionApi(functions)
    }

    /**
     * Only this adapter takes the remote-config manager, in addition to auth and the HTTP client.
     */
    @Provides
    @Singleton
    fun provideUserCouponApi(auth: FirebaseAuth, httpClient: HttpClient, remoteConfigManager: FirebaseRemoteConfigManager): CouponApi {
        return ORZOUserCouponApi(auth, httpClient, remoteConfigManager)
    }

    /**
     * Binds the class-materials gateway to an HTTP adapter, separate from the Firebase-backed
     * ClassMaterialApi bound above.
     */
    @Provides
    @Singleton
    fun provideHttpClassMaterialGateWay(auth: FirebaseAuth, httpClient: HttpClient): ClassMaterialsGateWay {
        return HttpClassMaterialApi(auth, httpClient)
    }
}
