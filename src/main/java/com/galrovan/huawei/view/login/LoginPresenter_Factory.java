/*
 * Creates LoginPresenter instances from six Providers, one per constructor argument. get() pulls a
 * value from every provider on each call, so unscoped providers give each presenter its own
 * dependencies. create() only wraps the providers, while newInstance skips providers for callers
 * that already hold the values. DaggerLoginPresenterComponent calls the LoginPresenter constructor
 * directly rather than going through this factory.
 */
package com.galrovan.huawei.view.login;

import com.galrovan.huawei.config.AppUser;
import com.galrovan.huawei.config.ads.AdsHelper;
import com.galrovan.huawei.config.database.GalroVanRepo;
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginViewable> viewableProvider;

  private final Provider<GalroVanRepo> galroVanRepoProvider;

  private final Provider<AppUser> appUserProvider;

  private final Provider<HmsGmsLoginHelper> loginHelperProvider;

  private final Provider<AdsHelper> adsHelperProvider;

  private final Provider<Boolean> loggedOutProvider;

  public LoginPresenter_Factory(
      Provider<LoginViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<AppUser> appUserProvider,
      Provider<HmsGmsLoginHelper> loginHelperProvider,
      Provider<AdsHelper> adsHelperProvider,
      Provider<Boolean> loggedOutProvider) {
    this.viewableProvider = viewableProvider;
    this.galroVanRepoProvider = galroVanRepoProvider;
    this.appUserProvider = appUserProvider;
    this.loginHelperProvider = loginHelperProvider;
    this.adsHelperProvider = adsHelperProvider;
    this.loggedOutProvider = loggedOutProvider;
  }

  /**
   * Providers are called in constructor order (viewable, repository, user, login helper, ads
   * helper, flag), so an exception from one stops the later ones from running.
   */
  @Override
  public LoginPresenter get() {
    return new LoginPresenter(
        viewableProvider.get(),
        galroVanRepoProvider.get(),
        appUserProvider.get(),
        loginHelperProvider.get(),
        adsHelperProvider.get(),
        loggedOutProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<LoginViewable> viewableProvider,
      Provider<GalroVanRepo> galroVanRepoProvider,
      Provider<AppUser> appUserProvider,
      Provider<HmsGmsLoginHelper> loginHelperProvider,
      Provider<AdsHelper> adsHelperProvider,
      Provider<Boolean> loggedOutProvider) {
    return new LoginPresenter_Factory(
        viewableProvider,
        galroVanRepoProvider,
        appUserProvider,
        loginHelperProvider,
        adsHelperProvider,
        loggedOutProvider);
  }

  /**
   * Builds the presenter straight from ready values, with no Provider indirection and no null
   * checks of its own.
   */
  public static LoginPresenter newInstance(
      LoginViewable viewable,
      GalroVanRepo galroVanRepo,
      AppUser appUser,
      HmsGmsLoginHelper loginHelper,
      AdsHelper adsHelper,
      boolean loggedOut) {
    return new LoginPresenter(
        viewable, galroVanRepo, appUser, loginHelper, adsHelper, loggedOut);
  }
}
