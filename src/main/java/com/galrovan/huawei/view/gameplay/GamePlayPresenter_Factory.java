/*
 * Supplies GamePlayPresenter instances from four javax.inject Providers, for the viewable,
 * repository, user and ads helper. get() pulls one value from each provider and builds a new
 * presenter on every call. The static create wraps providers in a factory, while newInstance
 * builds a presenter straight from values the caller already holds.
 */
package com.galrovan.huawei.view.gameplay;

import com.galrovan.huawei.config.AppUser;
import com.galrovan.huawei.config.ads.AdsHelper;
import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePlayPresenter_Factory implements Factory<GamePlayPresenter> {
  /**
   * The four providers are set once in the constructor and never replaced afterwards.
   */
  private final Provider<GamePlayViewable> viewableProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  private final Provider<AppUser> appUserProvider;

  private final Provider<AdsHelper> adsHelperProvider;

  public GamePlayPresenter_Factory(
      Provider<GamePlayViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<AppUser> appUserProvider,
      Provider<AdsHelper> adsHelperProvider) {
    this.viewableProvider = viewableProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
    this.appUserProvider = appUserProvider;
    this.adsHelperProvider = adsHelperProvider;
  }

  @Override
  public GamePlayPresenter get() {
    // Each provider's get() runs on every call, so a provider that creates new objects yields
    // fresh dependencies for each presenter.
    return new GamePlayPresenter(
        viewableProvider.get(),
        galroVanRepoProvider.get(),
        appUserProvider.get(),
        adsHelperProvider.get());
  }

  public static GamePlayPresenter_Factory create(
      Provider<GamePlayViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<AppUser> appUserProvider,
      Provider<AdsHelper> adsHelperProvider) {
    return new GamePlayPresenter_Factory(
        viewableProvider, galroVanRepoProvider, appUserProvider, adsHelperProvider);
  }

  public static GamePlayPresenter newInstance(
      GamePlayViewable viewable,
      GalroVanRepo galroVanRepo,
      AppUser appUser,
      AdsHelper adsHelper) {
    return new GamePlayPresenter(viewable, galroVanRepo, appUser, adsHelper);
  }
}
