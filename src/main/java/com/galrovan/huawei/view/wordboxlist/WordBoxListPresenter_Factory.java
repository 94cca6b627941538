/*
 * Builds WordBoxListPresenter instances from two javax.inject Providers, one for the viewable and
 * one for the repository. get() pulls a fresh value from each provider on every call. create wraps
 * the providers, and newInstance skips them when the values are already at hand.
 */
package com.galrovan.huawei.view.wordboxlist;

import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordBoxListPresenter_Factory implements Factory<WordBoxListPresenter> {
  private final Provider<WordBoxListViewable> viewableProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  public WordBoxListPresenter_Factory(
      Provider<WordBoxListViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider) {
    this.viewableProvider = viewableProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
  }

  /**
   * Providers are read in constructor-argument order, viewable first, and nothing is cached
   * between calls.
   */
  @Override
  public WordBoxListPresenter get() {
    return new WordBoxListPresenter(viewableProvider.get(), galroVanRepoProvider.get());
  }

  public static WordBoxListPresenter_Factory create(
      Provider<WordBoxListViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider) {
    return new WordBoxListPresenter_Factory(viewableProvider, galroVanRepoProvider);
  }

  public static WordBoxListPresenter newInstance(WordBoxListViewable viewable,
      GalroVanRepo galroVanRepo) {
    return new WordBoxListPresenter(viewable, galroVanRepo);
  }
}
