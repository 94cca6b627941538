/*
 * Supplies GameResultPresenter instances from four javax.inject Providers covering the viewable,
 * the result items, the rewarded-video flag and the user. get() asks each provider for a value and
 * builds a new presenter on every call. The static create wraps providers in a factory, and
 * newInstance builds a presenter from values the caller already holds.
 */
package com.galrovan.huawei.view.gameresult;

import com.galrovan.huawei.config.AppUser;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class GameResultPresenter_Factory implements Factory<GameResultPresenter> {
  private final Provider<GameResultViewable> viewableProvider;

  private final Provider<List<GameResultAdapterItem>> itemListProvider;

  /**
   * The flag is provided as a boxed Boolean because Provider needs an object type, while
   * newInstance takes a primitive boolean.
   */
  private final Provider<Boolean> isRewardedVideoWatchedProvider;

  private final Provider<AppUser> appUserProvider;

  public GameResultPresenter_Factory(
      Provider<GameResultViewable> viewableProvider,
      Provider<List<GameResultAdapterItem>> itemListProvider,
      Provider<Boolean> isRewardedVideoWatchedProvider,
      Provider<AppUser> appUserProvider) {
    this.viewableProvider = viewableProvider;
    this.itemListProvider = itemListProvider;
    this.isRewardedVideoWatchedProvider = isRewardedVideoWatchedProvider;
    this.appUserProvider = appUserProvider;
  }

  @Override
  public GameResultPresenter get() {
    return new GameResultPresenter(
        viewableProvider.get(),
        itemListProvider.get(),
        isRewardedVideoWatchedProvider.get(),
        appUserProvider.get());
  }

  public static GameResultPresenter_Factory create(
      Provider<GameResultViewable> viewableProvider,
      Provider<List<GameResultAdapterItem>> itemListProvider,
      Provider<Boolean> isRewardedVideoWatchedProvider,
      Provider<AppUser> appUserProvider) {
    return new GameResultPresenter_Factory(
        viewableProvider, itemListProvider, isRewardedVideoWatchedProvider, appUserProvider);
  }

  /**
   * Builds a presenter with no providers involved, for callers that already hold each value.
   */
  public static GameResultPresenter newInstance(
      GameResultViewable viewable,
      List<GameResultAdapterItem> itemList,
      boolean isRewardedVideoWatched,
      AppUser appUser) {
    return new GameResultPresenter(viewable, itemList, isRewardedVideoWatched, appUser);
  }
}
