/*
 * Creates MainPresenter instances from five providers, one per constructor argument. create()
 * wraps the providers in a factory whose get() asks every provider for a value on each call, so
 * whether values are shared depends on the providers. newInstance() bypasses providers and calls
 * the constructor with values already in hand.
 */
package com.galrovan.huawei.view.main;

import com.galrovan.huawei.config.AppUser;
import com.galrovan.huawei.config.ads.AdsHelper;
import com.galrovan.huawei.config.database.GalroVanRepo;
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainViewable> viewableProvider;

  private final Provider<AppUser> appUserProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  private final Provider<AdsHelper> adsHelperProvider;

  private final Provider<AchievementHelper> achievementHelperProvider;

  /**
   * Only stores the providers; none is called until get(), so construction cannot fail on an
   * unresolved dependency.
   */
  public MainPresenter_Factory(
      Provider<MainViewable> viewableProvider,
      Provider<AppUser> appUserProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<AdsHelper> adsHelperProvider,
      Provider<AchievementHelper> achievementHelperProvider) {
    this.viewableProvider = viewableProvider;
    this.appUserProvider = appUserProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
    this.adsHelperProvider = adsHelperProvider;
    this.achievementHelperProvider = achievementHelperProvider;
  }

  @Override
  public MainPresenter get() {
    // Providers are queried in constructor order: view, user, repository, ads helper, achievement
    // helper. An exception from any provider propagates and no presenter is built.
    return new MainPresenter(
        viewableProvider.get(),
        appUserProvider.get(),
        galroVanRepoProvider.get(),
        adsHelperProvider.get(),
        achievementHelperProvider.get());
  }

  public static MainPresenter_Factory create(
      Provider<MainViewable> viewableProvider,
      Provider<AppUser> appUserProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<AdsHelper> adsHelperProvider,
      Provider<AchievementHelper> achievementHelperProvider) {
    return new MainPresenter_Factory(
        viewableProvider,
        appUserProvider,
        galroVanRepoProvider,
        adsHelperProvider,
        achievementHelperProvider);
  }

  /**
   * Does no null checks of its own; each argument reaches MainPresenter exactly as given.
   */
  public static MainPresenter newInstance(
      MainViewable viewable,
      AppUser appUser,
      GalroVanRepo galroVanRepo,
      AdsHelper adsHelper,
      AchievementHelper achievementHelper) {
    return new MainPresenter(
        viewable, appUser, galroVanRepo, adsHelper, achievementHelper);
  }
}
