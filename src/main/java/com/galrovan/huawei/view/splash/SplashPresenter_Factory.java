/*
 * Creates SplashPresenter instances from a view provider and a repository provider and queries
 * both on every get(). newInstance() takes the two values directly and calls the constructor.
 */
package com.galrovan.huawei.view.splash;

import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashViewable> viewableProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  public SplashPresenter_Factory(
      Provider<SplashViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider) {
    this.viewableProvider = viewableProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
  }

  @Override
  public SplashPresenter get() {
    // The view is requested before the repository, and every call returns a new SplashPresenter.
    return new SplashPresenter(viewableProvider.get(), galroVanRepoProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<SplashViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider) {
    return new SplashPresenter_Factory(viewableProvider, galroVanRepoProvider);
  }

  public static SplashPresenter newInstance(
      SplashViewable viewable, GalroVanRepo galroVanRepo) {
    return new SplashPresenter(viewable, galroVanRepo);
  }
}
