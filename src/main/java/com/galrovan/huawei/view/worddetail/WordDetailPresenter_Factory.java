/*
 * Builds WordDetailPresenter instances from providers of the viewable and the word; create wraps
 * the providers and newInstance takes plain values.
 */
package com.galrovan.huawei.view.worddetail;

import com.galrovan.huawei.config.database.UserWord;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordDetailPresenter_Factory implements Factory<WordDetailPresenter> {
  private final Provider<WordDetailViewable> viewableProvider;

  private final Provider<UserWord> wordProvider;

  public WordDetailPresenter_Factory(
      Provider<WordDetailViewable> viewableProvider,
      Provider<UserWord> wordProvider) {
    this.viewableProvider = viewableProvider;
    this.wordProvider = wordProvider;
  }

  /**
   * Each call queries both providers again, so a provider that returns a different word yields a
   * presenter for that word.
   */
  @Override
  public WordDetailPresenter get() {
    return new WordDetailPresenter(viewableProvider.get(), wordProvider.get());
  }

  public static WordDetailPresenter_Factory create(Provider<WordDetailViewable> viewableProvider,
      Provider<UserWord> wordProvider) {
    return new WordDetailPresenter_Factory(viewableProvider, wordProvider);
  }

  public static WordDetailPresenter newInstance(WordDetailViewable viewable, UserWord word) {
    return new WordDetailPresenter(viewable, word);
  }
}
