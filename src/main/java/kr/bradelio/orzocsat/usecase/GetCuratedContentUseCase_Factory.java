/*
 * Builds GetCuratedContentUseCase objects from four providers: the featured API and the material,
 * banner and article repositories. The providers are stored at construction and queried only
 * inside get, which resolves all four in that order and passes them to newInstance.
 */
package kr.bradelio.orzocsat.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.data.api.FeaturedApi;
import kr.bradelio.orzocsat.domain.repository.ArticleRepository;
import kr.bradelio.orzocsat.domain.repository.BannerRepository;
import kr.bradelio.orzocsat.domain.repository.ORZOMaterialRepository;

/**
 * Dagger Factory whose get returns a newly constructed use case each time.
 */
public final class GetCuratedContentUseCase_Factory implements Factory<GetCuratedContentUseCase> {
  private final Provider<FeaturedApi> featuredApiProvider;

  /**
   * The field name drops the ORZO prefix of its ORZOMaterialRepository type; it feeds the second
   * constructor argument.
   */
  private final Provider<ORZOMaterialRepository> materialRepositoryProvider;

  private final Provider<BannerRepository> bannerRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * Assigns the providers as given, with no null checks.
   */
  public GetCuratedContentUseCase_Factory(Provider<FeaturedApi> featuredApiProvider,
      Provider<ORZOMaterialRepository> materialRepositoryProvider,
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    this.featuredApiProvider = featuredApiProvider;
    this.materialRepositoryProvider = materialRepositoryProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
  }

  /**
   * Resolves the providers left to right on every call, so this class caches no value between
   * calls.
   */
  @Override
  public GetCuratedContentUseCase get() {
    return newInstance(featuredApiProvider.get(), materialRepositoryProvider.get(), bannerRepositoryProvider.get(), articleRepositoryProvider.get());
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static GetCuratedContentUseCase_Factory create(Provider<FeaturedApi> featuredApiProvider,
      Provider<ORZOMaterialRepository> materialRepositoryProvider,
      Provider<BannerRepository> bannerRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider) {
    return new GetCuratedContentUseCase_Factory(featuredApiProvider, materialRepositoryProvider, bannerRepositoryProvider, articleRepositoryProvider);
  }

  /**
   * Direct construction path used by get, also usable with values already resolved.
   */
  public static GetCuratedContentUseCase newInstance(FeaturedApi featuredApi,
      ORZOMaterialRepository materialRepository, BannerRepository bannerRepository,
      ArticleRepository articleRepository) {
    return new GetCuratedContentUseCase(featuredApi, materialRepository, bannerRepository, articleRepository);
  }
}
