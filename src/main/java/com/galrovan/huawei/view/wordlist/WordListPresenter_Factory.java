/*
 * Builds WordListPresenter instances from four providers: the viewable, the user statistics, the
 * repository and the app user. get() draws one value from each provider per call, in that order.
 * create wraps the providers, and newInstance builds a presenter directly from values.
 */
package com.galrovan.huawei.view.wordlist;

import com.galrovan.huawei.config.AppUser;
import com.galrovan.huawei.config.database.UserStatistics;
import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordListPresenter_Factory implements Factory<WordListPresenter> {
  private final Provider<WordListViewable> viewableProvider;

  private final Provider<UserStatistics> userStatisticsProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  private final Provider<AppUser> appUserProvider;

  public WordListPresenter_Factory(
      Provider<WordListViewable> viewableProvider,
      Provider<UserStatistics> userStatisticsProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<AppUser> appUserProvider) {
    this.viewableProvider = viewableProvider;
    this.userStatisticsProvider = userStatisticsProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
    this.appUserProvider = appUserProvider;
  }

  /**
   * No value is cached, so each presenter receives whatever the providers return at that moment.
   * The argument order must match the presenter constructor: viewable, statistics, repository, app
   * user.
   */
  @Override
  public WordListPresenter get() {
    return new WordListPresenter(viewableProvider.get(), userStatisticsProvider.get(), galroVanRepoProvider.get(), appUserProvider.get());
  }

  public static WordListPresenter_Factory create(Provider<WordListViewable> viewableProvider,
      Provider<UserStatistics> userStatisticsProvider,
      Provider<GalroVanRepo> galroVanRepoProvider, Provider<AppUser> appUserProvider) {
    return new WordListPresenter_Factory(viewableProvider, userStatisticsProvider, galroVanRepoProvider, appUserProvider);
  }

  /**
   * Lets callers that already hold the four values skip the providers.
   */
  public static WordListPresenter newInstance(WordListViewable viewable,
      UserStatistics userStatistics, GalroVanRepo galroVanRepo, AppUser appUser) {
    return new WordListPresenter(viewable, userStatistics, galroVanRepo, appUser);
  }
}
