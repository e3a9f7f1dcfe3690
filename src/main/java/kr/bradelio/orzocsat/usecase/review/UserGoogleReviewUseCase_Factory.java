/*
 * Supplies UserGoogleReviewUseCase objects from one GoogleReviewManager provider. get() resolves
 * the provider and passes the result to newInstance, which can also be called on its own with a
 * manager already in hand.
 */
package kr.bradelio.orzocsat.usecase.review;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.util.manager.GoogleReviewManager;

public final class UserGoogleReviewUseCase_Factory implements Factory<UserGoogleReviewUseCase> {
  private final Provider<GoogleReviewManager> googleReviewManagerProvider;

  public UserGoogleReviewUseCase_Factory(Provider<GoogleReviewManager> googleReviewManagerProvider) {
    this.googleReviewManagerProvider = googleReviewManagerProvider;
  }

  @Override
  public UserGoogleReviewUseCase get() {
    // No use case is kept here, so every get() returns a newly constructed one built from whatever
    // the provider gives at that moment.
    return newInstance(googleReviewManagerProvider.get());
  }

  public static UserGoogleReviewUseCase_Factory create(
      Provider<GoogleReviewManager> googleReviewManagerProvider) {
    return new UserGoogleReviewUseCase_Factory(googleReviewManagerProvider);
  }

  public static UserGoogleReviewUseCase newInstance(GoogleReviewManager googleReviewManager) {
    return new UserGoogleReviewUseCase(googleReviewManager);
  }
}
