/*
 * Creates MarketPresenter instances from five providers, one per constructor argument. The
 * factory's get() asks each provider for a value on every call and passes them straight to the
 * constructor. newInstance() skips the providers and takes ready values. create() is a static
 * shortcut for the constructor.
 */
package com.galrovan.huawei.view.market;

import com.galrovan.huawei.config.AppUser;
import com.galrovan.huawei.config.ads.AdsHelper;
import com.galrovan.huawei.config.database.GalroVanRepo;
import com.galrovan.huawei.view.market.inapphelper.InAppHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketPresenter_Factory implements Factory<MarketPresenter> {
  private final Provider<MarketViewable> viewableProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  private final Provider<InAppHelper> inAppHelperProvider;

  private final Provider<AdsHelper> adsHelperProvider;

  private final Provider<AppUser> appUserProvider;

  /**
   * Only keeps the providers; no value is resolved until get().
   */
  public MarketPresenter_Factory(
      Provider<MarketViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<InAppHelper> inAppHelperProvider,
      Provider<AdsHelper> adsHelperProvider,
      Provider<AppUser> appUserProvider) {
    this.viewableProvider = viewableProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
    this.inAppHelperProvider = inAppHelperProvider;
    this.adsHelperProvider = adsHelperProvider;
    this.appUserProvider = appUserProvider;
  }

  @Override
  public MarketPresenter get() {
    // Providers are called in constructor order: view, repository, in-app helper, ads helper,
    // user. An exception from any provider stops construction and propagates to the caller.
    return new MarketPresenter(
        viewableProvider.get(),
        galroVanRepoProvider.get(),
        inAppHelperProvider.get(),
        adsHelperProvider.get(),
        appUserProvider.get());
  }

  public static MarketPresenter_Factory create(
      Provider<MarketViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<InAppHelper> inAppHelperProvider,
      Provider<AdsHelper> adsHelperProvider,
      Provider<AppUser> appUserProvider) {
    return new MarketPresenter_Factory(
        viewableProvider,
        galroVanRepoProvider,
        inAppHelperProvider,
        adsHelperProvider,
        appUserProvider);
  }

  /**
   * Passes its arguments through unchecked, so any null given here reaches MarketPresenter as is.
   */
  public static MarketPresenter newInstance(
      MarketViewable viewable,
      GalroVanRepo galroVanRepo,
      InAppHelper inAppHelper,
      AdsHelper adsHelper,
      AppUser appUser) {
    return new MarketPresenter(viewable, galroVanRepo, inAppHelper, adsHelper, appUser);
  }
}
