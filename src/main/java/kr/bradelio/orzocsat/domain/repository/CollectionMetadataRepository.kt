/*
 * Streams filter metadata for the bookshelf and material explorer and onboarding metadata, each
 * wrapped in Result so a failure can reach collectors as a value inside the flow.
 */
package kr.bradelio.orzocsat.domain.repository

import kotlinx.coroutines.flow.Flow
import kr.bradelio.orzocsat.domain.model.BookshelfFilterMetadata
import kr.bradelio.orzocsat.domain.model.MaterialExplorerFilterMetadata
import kr.bradelio.orzocsat.domain.model.OnboardingMetadata

interface CollectionMetadataRepository {
    fun getBookshelfFilterMetadata(): Flow<Result<BookshelfFilterMetadata>>
    fun getMaterialExplorerFilterMetadata(): Flow<Result<MaterialExplorerFilterMetadata>>
    fun getOnboardingMetadata(): Flow<Result<OnboardingMetadata>>
}
