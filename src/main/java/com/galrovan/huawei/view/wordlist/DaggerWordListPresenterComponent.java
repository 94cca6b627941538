/*
 * Assembles a WordListPresenter from the app component, a WordListViewable and the UserStatistics
 * to show. The Builder collects the three values, and build() rejects any that are left unset. The
 * component keeps them for get(), which adds the repository and the app user read from the app
 * component.
 */
package com.galrovan.huawei.view.wordlist;

import com.galrovan.huawei.config.AppComponent;
import com.galrovan.huawei.config.database.UserStatistics;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerWordListPresenterComponent implements WordListPresenterComponent {
  private final AppComponent appComponent;

  private final WordListViewable viewable;

  private final UserStatistics userStatistics;

  private DaggerWordListPresenterComponent(AppComponent appComponentParam,
      WordListViewable viewableParam, UserStatistics userStatisticsParam) {
    this.viewable = viewableParam;
    this.userStatistics = userStatisticsParam;
    this.appComponent = appComponentParam;
  }

  public static WordListPresenterComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter per call and reads both the repository and the app user from the app
   * component each time. The repository is checked first, so if both are null the
   * NullPointerException comes from the repository.
   */
  @Override
  public WordListPresenter get() {
    return new WordListPresenter(viewable, userStatistics, checkNotNull(appComponent.getGalroVanRepo(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.getAppUser(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements WordListPresenterComponent.Builder {
    private AppComponent appComponent;

    private WordListViewable viewable;

    private UserStatistics userStatistics;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder viewable(WordListViewable viewable) {
      this.viewable = checkNotNull(viewable);
      return this;
    }

    @Override
    public Builder userStatistics(UserStatistics userStatistics) {
      this.userStatistics = checkNotNull(userStatistics);
      return this;
    }

    /**
     * The checks run in the order app component, viewable, statistics, and the first value left
     * unset throws IllegalStateException.
     */
    @Override
    public WordListPresenterComponent build() {
      checkBuilderRequirement(appComponent, AppComponent.class);
      checkBuilderRequirement(viewable, WordListViewable.class);
      checkBuilderRequirement(userStatistics, UserStatistics.class);
      return new DaggerWordListPresenterComponent(appComponent, viewable, userStatistics);
    }
  }
}
