/*
 * Sets the two fields that ProblemQuestionListViewModel inherits from NewORZOViewModel, a
 * FirebaseCrashlytics and an AnalyticsManager, on an object that already exists. create() only
 * wraps the two providers. Each injectMembers call asks both providers for a value through get()
 * and passes the values to the setters in NewORZOViewModel_MembersInjector.
 */
package kr.bradelio.orzocsat.ui.question.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class ProblemQuestionListViewModel_MembersInjector implements MembersInjector<ProblemQuestionListViewModel> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public ProblemQuestionListViewModel_MembersInjector(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<ProblemQuestionListViewModel> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ProblemQuestionListViewModel_MembersInjector(crashlyticsProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(ProblemQuestionListViewModel instance) {
    // The base-class injector performs the assignments, so this class sets nothing itself.
    // Crashlytics is set before AnalyticsManager, the same order the view model factories in this
    // package use.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
