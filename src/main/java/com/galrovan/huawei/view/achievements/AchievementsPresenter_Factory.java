/*
 * Builds AchievementsPresenter instances for the Dagger dependency graph. An instance holds three
 * javax.inject Providers and asks each one for a value on every get() call, so each call
 * constructs a new presenter and none is cached here. The static create method wraps providers in
 * a factory, while newInstance skips providers and builds a presenter from values the caller
 * already holds.
 */
package com.galrovan.huawei.view.achievements;

import com.galrovan.huawei.config.AppUser;
import com.galrovan.huawei.view.achievements.achievementhelper.AchievementHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchievementsPresenter_Factory implements Factory<AchievementsPresenter> {
  private final Provider<AchievementsViewable> viewableProvider;

  private final Provider<AchievementHelper> achievementsHelperProvider;

  private final Provider<AppUser> appUserProvider;

  public AchievementsPresenter_Factory(
      Provider<AchievementsViewable> viewableProvider,
      Provider<AchievementHelper> achievementsHelperProvider,
      Provider<AppUser> appUserProvider) {
    this.viewableProvider = viewableProvider;
    this.achievementsHelperProvider = achievementsHelperProvider;
    this.appUserProvider = appUserProvider;
  }

  @Override
  public AchievementsPresenter get() {
    // The providers are queried in the presenter constructor's parameter order: viewable, helper,
    // then user.
    return new AchievementsPresenter(
        viewableProvider.get(), achievementsHelperProvider.get(), appUserProvider.get());
  }

  public static AchievementsPresenter_Factory create(
      Provider<AchievementsViewable> viewableProvider,
      Provider<AchievementHelper> achievementsHelperProvider,
      Provider<AppUser> appUserProvider) {
    return new AchievementsPresenter_Factory(
        viewableProvider, achievementsHelperProvider, appUserProvider);
  }

  public static AchievementsPresenter newInstance(
      AchievementsViewable viewable, AchievementHelper achievementsHelper, AppUser appUser) {
    return new AchievementsPresenter(viewable, achievementsHelper, appUser);
  }
}
