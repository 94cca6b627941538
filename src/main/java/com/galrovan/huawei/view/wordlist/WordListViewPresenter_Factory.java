/*
 * Builds WordListViewPresenter instances from five providers: the viewable, the user statistics,
 * the adapter item, the repository and a Kotlin unlock listener that takes a WordList. Each get()
 * draws one value from every provider in that order and passes them straight to the presenter
 * constructor. create only wraps the providers, and newInstance builds a presenter from values
 * already at hand.
 */
package com.galrovan.huawei.view.wordlist;

import com.galrovan.huawei.config.database.UserStatistics;
import com.galrovan.huawei.config.database.WordList;
import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WordListViewPresenter_Factory implements Factory<WordListViewPresenter> {
  private final Provider<WordListViewViewable> viewableProvider;

  private final Provider<UserStatistics> userStatisticsProvider;

  private final Provider<WordListAdapterItem> wordListAdapterItemProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  /**
   * The provided value is a Kotlin Function1 returning Unit. The wildcard admits listeners
   * declared for a supertype of WordList.
   */
  private final Provider<Function1<? super WordList, Unit>> listUnlockListenerProvider;

  public WordListViewPresenter_Factory(
      Provider<WordListViewViewable> viewableProvider,
      Provider<UserStatistics> userStatisticsProvider,
      Provider<WordListAdapterItem> wordListAdapterItemProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<Function1<? super WordList, Unit>> listUnlockListenerProvider) {
    this.viewableProvider = viewableProvider;
    this.userStatisticsProvider = userStatisticsProvider;
    this.wordListAdapterItemProvider = wordListAdapterItemProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
    this.listUnlockListenerProvider = listUnlockListenerProvider;
  }

  /**
   * No value is cached between calls, so two calls may produce presenters that share nothing
   * beyond what the providers themselves reuse.
   */
  @Override
  public WordListViewPresenter get() {
    return new WordListViewPresenter(viewableProvider.get(), userStatisticsProvider.get(), wordListAdapterItemProvider.get(), galroVanRepoProvider.get(), listUnlockListenerProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until get().
   */
  public static WordListViewPresenter_Factory create(
      Provider<WordListViewViewable> viewableProvider,
      Provider<UserStatistics> userStatisticsProvider,
      Provider<WordListAdapterItem> wordListAdapterItemProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<Function1<? super WordList, Unit>> listUnlockListenerProvider) {
    return new WordListViewPresenter_Factory(viewableProvider, userStatisticsProvider, wordListAdapterItemProvider, galroVanRepoProvider, listUnlockListenerProvider);
  }

  public static WordListViewPresenter newInstance(WordListViewViewable viewable,
      UserStatistics userStatistics, WordListAdapterItem wordListAdapterItem,
      GalroVanRepo galroVanRepo,
      Function1<? super WordList, Unit> listUnlockListener) {
    return new WordListViewPresenter(viewable, userStatistics, wordListAdapterItem, galroVanRepo, listUnlockListener);
  }
}
