/*
 * Creates a BookshelfMyPDFViewModel for Dagger. Seven use case objects are passed to the
 * constructor, and then Crashlytics and the analytics manager are set as members through
 * NewORZOViewModel_MembersInjector. All nine providers are kept from construction and resolved
 * only when get runs, so each get yields a new view model built from freshly requested
 * dependencies. The class only forwards these objects and calls none of their methods.
 */
package kr.bradelio.orzocsat.ui.bookshelf.viewmodel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import kr.bradelio.orzocsat.base.NewORZOViewModel_MembersInjector;
import kr.bradelio.orzocsat.usecase.GetUserMyPDFMaterialListUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFEnrollExplanationUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFEnrollUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFInfoChangeUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFSectionFilterUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawExplanationUseCase;
import kr.bradelio.orzocsat.usecase.MyPDFWithdrawUseCase;
import kr.bradelio.orzocsat.util.manager.AnalyticsManager;

public final class BookshelfMyPDFViewModel_Factory implements Factory<BookshelfMyPDFViewModel> {
  /**
   * The field name differs from its type, GetUserMyPDFMaterialListUseCase. Dagger matches
   * dependencies by type, not by field name.
   */
  private final Provider<GetUserMyPDFMaterialListUseCase> myPDFLoadUseCaseProvider;

  private final Provider<MyPDFEnrollUseCase> myPDFEnrollUseCaseProvider;

  private final Provider<MyPDFWithdrawUseCase> myPDFWithdrawUseCaseProvider;

  private final Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider;

  private final Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider;

  /**
   * Holds a MyPDFInfoChangeUseCase under a section-update name. It fills the sixth constructor
   * slot, matched by its type.
   */
  private final Provider<MyPDFInfoChangeUseCase> myPDFSectionUpdateUseCaseProvider;

  private final Provider<MyPDFSectionFilterUseCase> myPDFSectionFilterUseCaseProvider;

  /**
   * This provider and the one below are used only after construction, for member injection.
   */
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public BookshelfMyPDFViewModel_Factory(
      Provider<GetUserMyPDFMaterialListUseCase> myPDFLoadUseCaseProvider,
      Provider<MyPDFEnrollUseCase> myPDFEnrollUseCaseProvider,
      Provider<MyPDFWithdrawUseCase> myPDFWithdrawUseCaseProvider,
      Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider,
      Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider,
      Provider<MyPDFInfoChangeUseCase> myPDFSectionUpdateUseCaseProvider,
      Provider<MyPDFSectionFilterUseCase> myPDFSectionFilterUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.myPDFLoadUseCaseProvider = myPDFLoadUseCaseProvider;
    this.myPDFEnrollUseCaseProvider = myPDFEnrollUseCaseProvider;
    this.myPDFWithdrawUseCaseProvider = myPDFWithdrawUseCaseProvider;
    this.myPDFEnrollExplanationUseCaseProvider = myPDFEnrollExplanationUseCaseProvider;
    this.myPDFWithdrawExplanationUseCaseProvider = myPDFWithdrawExplanationUseCaseProvider;
    this.myPDFSectionUpdateUseCaseProvider = myPDFSectionUpdateUseCaseProvider;
    this.myPDFSectionFilterUseCaseProvider = myPDFSectionFilterUseCaseProvider;
    this.crashlyticsProvider = crashlyticsProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BookshelfMyPDFViewModel get() {
    // Arguments follow the constructor's parameter order: load, enroll, withdraw, enroll
    // explanation, withdraw explanation, info change, section filter. Each use case has its own
    // type, so a misordering is a compile error rather than a silent swap.
    BookshelfMyPDFViewModel instance = newInstance(myPDFLoadUseCaseProvider.get(), myPDFEnrollUseCaseProvider.get(), myPDFWithdrawUseCaseProvider.get(), myPDFEnrollExplanationUseCaseProvider.get(), myPDFWithdrawExplanationUseCaseProvider.get(), myPDFSectionUpdateUseCaseProvider.get(), myPDFSectionFilterUseCaseProvider.get());
    // Member injection must come after construction. A view model built with newInstance alone has
    // neither member set by this class.
    NewORZOViewModel_MembersInjector.injectCrashlytics(instance, crashlyticsProvider.get());
    NewORZOViewModel_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    return instance;
  }

  /**
   * Static creation point taking the same nine providers in the same order as the constructor.
   */
  public static BookshelfMyPDFViewModel_Factory create(
      Provider<GetUserMyPDFMaterialListUseCase> myPDFLoadUseCaseProvider,
      Provider<MyPDFEnrollUseCase> myPDFEnrollUseCaseProvider,
      Provider<MyPDFWithdrawUseCase> myPDFWithdrawUseCaseProvider,
      Provider<MyPDFEnrollExplanationUseCase> myPDFEnrollExplanationUseCaseProvider,
      Provider<MyPDFWithdrawExplanationUseCase> myPDFWithdrawExplanationUseCaseProvider,
      Provider<MyPDFInfoChangeUseCase> myPDFSectionUpdateUseCaseProvider,
      Provider<MyPDFSectionFilterUseCase> myPDFSectionFilterUseCaseProvider,
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookshelfMyPDFViewModel_Factory(myPDFLoadUseCaseProvider, myPDFEnrollUseCaseProvider, myPDFWithdrawUseCaseProvider, myPDFEnrollExplanationUseCaseProvider, myPDFWithdrawExplanationUseCaseProvider, myPDFSectionUpdateUseCaseProvider, myPDFSectionFilterUseCaseProvider, crashlyticsProvider, analyticsManagerProvider);
  }

  /**
   * Takes the seven use cases in the same order that get passes them, and builds the view model
   * without the Crashlytics and analytics members.
   */
  public static BookshelfMyPDFViewModel newInstance(
      GetUserMyPDFMaterialListUseCase myPDFLoadUseCase, MyPDFEnrollUseCase myPDFEnrollUseCase,
      MyPDFWithdrawUseCase myPDFWithdrawUseCase,
      MyPDFEnrollExplanationUseCase myPDFEnrollExplanationUseCase,
      MyPDFWithdrawExplanationUseCase myPDFWithdrawExplanationUseCase,
      MyPDFInfoChangeUseCase myPDFSectionUpdateUseCase,
      MyPDFSectionFilterUseCase myPDFSectionFilterUseCase) {
    return new BookshelfMyPDFViewModel(myPDFLoadUseCase, myPDFEnrollUseCase, myPDFWithdrawUseCase, myPDFEnrollExplanationUseCase, myPDFWithdrawExplanationUseCase, myPDFSectionUpdateUseCase, myPDFSectionFilterUseCase);
  }
}
