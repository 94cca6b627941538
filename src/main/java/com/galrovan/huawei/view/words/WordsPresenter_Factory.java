/*
 * Supplies WordsPresenter objects from three Providers, resolving the viewable, repository and
 * word degree anew on each get call; newInstance builds one directly from values the caller
 * already holds, without Providers.
 */
package com.galrovan.huawei.view.words;

import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordsPresenter_Factory implements Factory<WordsPresenter> {
  private final Provider<WordsViewable> viewableProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  private final Provider<Integer> wordDegreeProvider;

  public WordsPresenter_Factory(
      Provider<WordsViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<Integer> wordDegreeProvider) {
    this.viewableProvider = viewableProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
    this.wordDegreeProvider = wordDegreeProvider;
  }

  /**
   * Every call asks each Provider again, so a Provider that returns different values yields
   * presenters with different inputs; no instance is reused.
   */
  @Override
  public WordsPresenter get() {
    return new WordsPresenter(
        viewableProvider.get(), galroVanRepoProvider.get(), wordDegreeProvider.get());
  }

  public static WordsPresenter_Factory create(
      Provider<WordsViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<Integer> wordDegreeProvider) {
    return new WordsPresenter_Factory(viewableProvider, galroVanRepoProvider, wordDegreeProvider);
  }

  /**
   * Takes wordDegree as a primitive int, so a caller cannot pass null here.
   */
  public static WordsPresenter newInstance(
      WordsViewable viewable, GalroVanRepo galroVanRepo, int wordDegree) {
    return new WordsPresenter(viewable, galroVanRepo, wordDegree);
  }
}
