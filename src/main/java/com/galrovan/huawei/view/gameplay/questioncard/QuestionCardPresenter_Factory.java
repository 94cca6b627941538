/*
 * Creates QuestionCardPresenter instances from a single javax.inject Provider of the viewable.
 * get() builds a new presenter on every call from the provider's current value. The static create
 * wraps a provider in a factory, and newInstance builds a presenter from a viewable the caller
 * already holds.
 */
package com.galrovan.huawei.view.gameplay.questioncard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionCardPresenter_Factory implements Factory<QuestionCardPresenter> {
  private final Provider<QuestionCardViewable> viewableProvider;

  public QuestionCardPresenter_Factory(Provider<QuestionCardViewable> viewableProvider) {
    this.viewableProvider = viewableProvider;
  }

  @Override
  public QuestionCardPresenter get() {
    return new QuestionCardPresenter(viewableProvider.get());
  }

  public static QuestionCardPresenter_Factory create(
      Provider<QuestionCardViewable> viewableProvider) {
    return new QuestionCardPresenter_Factory(viewableProvider);
  }

  public static QuestionCardPresenter newInstance(QuestionCardViewable viewable) {
    return new QuestionCardPresenter(viewable);
  }
}
