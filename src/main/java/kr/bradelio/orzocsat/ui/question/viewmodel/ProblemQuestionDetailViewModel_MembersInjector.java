/*
 * Fills the crashlytics and analytics members of an already constructed
 * ProblemQuestionDetailViewModel. The constructor stores the two providers, and each injectMembers
 * call draws one value from each. Those values are passed to NewORZOViewModel_MembersInjector in
 * the same order the matching factory uses after construction.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ProblemQuestionDetailViewModel_MembersInjector implements MembersInjector<ProblemQuestionDetailViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ProblemQuestionDetailViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * Returns the general MembersInjector type; building it calls neither provider.
   */
  public static MembersInjector<ProblemQuestionDetailViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ProblemQuestionDetailViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Both providers are asked for a value on every call. A second call on the same instance may
   * overwrite the earlier values, depending on provider scoping.
   */
  @Override
  public void injectMembers(ProblemQuestionDetailViewModel instance) {
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
