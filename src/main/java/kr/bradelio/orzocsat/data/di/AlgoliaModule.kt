/*
 * Dagger module that supplies two singleton Algolia search clients, each built from its own
 * application ID and API key. The unqualified binding serves plain ClientSearch requests. The
 * second is bound under ClassAlgoliaClient, so callers choose between them by qualifier.
 */
package kr.bradelio.orzocsat.data.di

import com.algolia.search.client.ClientSearch
import com.algolia.search.model.APIKey
import com.algolia.search.model.ApplicationID
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AlgoliaModule {

    @Provides
    @Singleton
    fun provideORZOAlgoliaClient(): ClientSearch {
        return ClientSearch(
            applicationID = ApplicationID("YOUR_ORZO_ALGOLIA_APP_ID"),
            apiKey = APIKey("YOUR_ORZO_ALGOLIA_API_KEY")
        )
    }

    /**
     * Without this qualifier, both providers would bind the same ClientSearch type and Dagger
     * would reject the duplicate binding.
     */
    @Provides
    @Singleton
    @ClassAlgoliaClient
    fun provideClassAlgoliaClient(): ClientSearch {
        return ClientSearch(
            applicationID = ApplicationID("YOUR_CLASS_ALGOLIA_APP_ID"),
            apiKey = APIKey("YOUR_CLASS_ALGOLIA_API_KEY")
        )
    }
}
