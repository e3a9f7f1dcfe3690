/*
 * Builds UserReviewNoteViewerViewModel objects for Dagger. The constructor takes four
 * dependencies: a SaveORZOStudyLogUseCase, the review note service, SharedPreferences and an exam
 * paper service. The NewORZOViewModel base fields, Crashlytics and AnalyticsManager, are set
 * afterwards. The constructor and create() only keep the six providers. Each get() call reads all
 * of them and yields a new view model. newInstance() runs the constructor alone, so a caller using
 * it must set the base fields separately.
 */
package kr.bradelio.orzocsat.ui.reviewnote.viewmodel;

import android.content.SharedPreferences;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.SaveORZOStudyLogUseCase;
import kr.bradelio.orzocsat.usecase.services.UserExamPaperService;
import kr.bradelio.orzocsat.usecase.services.UserReviewNoteService;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class UserReviewNoteViewerViewModel_Factory implements Factory<UserReviewNoteViewerViewModel> {
  /**
   * This field holds the SaveORZOStudyLogUseCase provider; its value becomes the first constructor
   * argument, which newInstance names saveORZOStudyLogUseCase.
   */
  private final Provider<SaveORZOStudyLogUseCase> orzoUserORZOStudyLogUserCaseProvider;

  private final Provider<UserReviewNoteService> userReviewNoteServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserExamPaperService> userExamPaperServiceProvider;

  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserReviewNoteViewerViewModel_Factory(
      Provider<SaveORZOStudyLogUseCase> orzoUserORZOStudyLogUserCaseProvider,
      Provider<UserReviewNoteService> userReviewNoteServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserExamPaperService> userExamPaperServiceProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.orzoUserORZOStudyLogUserCaseProvider = orzoUserORZOStudyLogUserCaseProvider;
    this.userReviewNoteServiceProvider = userReviewNoteServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userExamPaperServiceProvider = userExamPaperServiceProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public UserReviewNoteViewerViewModel get() {
    // The provider values are read left to right in constructor order: use case, review note
    // service, SharedPreferences, exam paper service. Changing the constructor means changing this
    // call, create() and newInstance together.
    UserReviewNoteViewerViewModel instance = newInstance(orzoUserORZOStudyLogUserCaseProvider.get(), userReviewNoteServiceProvider.get(), sharedPreferencesProvider.get(), userExamPaperServiceProvider.get());
    // Injection has to follow construction because the target object must already exist. The
    // order, Crashlytics then AnalyticsManager, is the same as in this package's other view model
    // factories.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  public static UserReviewNoteViewerViewModel_Factory create(
      Provider<SaveORZOStudyLogUseCase> orzoUserORZOStudyLogUserCaseProvider,
      Provider<UserReviewNoteService> userReviewNoteServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserExamPaperService> userExamPaperServiceProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new UserReviewNoteViewerViewModel_Factory(orzoUserORZOStudyLogUserCaseProvider, userReviewNoteServiceProvider, sharedPreferencesProvider, userExamPaperServiceProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * This is the bare constructor call, with no base-class injection.
   */
  public static UserReviewNoteViewerViewModel newInstance(
      SaveORZOStudyLogUseCase saveORZOStudyLogUseCase, UserReviewNoteService userReviewNoteService,
      SharedPreferences sharedPreferences, UserExamPaperService userExamPaperService) {
    return new UserReviewNoteViewerViewModel(saveORZOStudyLogUseCase, userReviewNoteService, sharedPreferences, userExamPaperService);
  }
}
