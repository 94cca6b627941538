/*
 * Assembles a LoginPresenter from four values given to the builder plus objects read from an
 * AppComponent, and caches nothing. build() creates one HmsGmsLoginHelperModule and stores it with
 * the given values. Each get() then asks that module, through the static factory helpers, for
 * sign-in options and clients, combines the two clients into a login helper, and passes the helper
 * to the presenter constructor with the repository, the user, the ads helper and the logged-out
 * flag. Every get() call therefore produces a new presenter, new clients and a new helper.
 */
package com.galrovan.huawei.view.login;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.galrovan.huawei.config.AppComponent;
import com.galrovan.huawei.config.ads.AdsHelper;
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelper;
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelperModule;
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelperModule_ProvideGoogleGamesSignInClientFactory;
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelperModule_ProvideGoogleGamesSignInOptionsFactory;
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelperModule_ProvideGoogleSignInClientFactory;
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelperModule_ProvideGoogleSignInOptionsFactory;
import com.galrovan.huawei.view.loginhelper.HmsGmsLoginHelperModule_ProvideLoginHelperFactory;

import dagger.internal.Preconditions;

public final class DaggerLoginPresenterComponent implements LoginPresenterComponent {
  private final HmsGmsLoginHelperModule hmsGmsLoginHelperModule;

  private final LoginViewable viewable;

  /**
   * Kept boxed because the builder stores it boxed; the builder never lets it be null.
   */
  private final Boolean loggedOut;

  private final AppComponent appComponent;

  private final AdsHelper adsHelper;

  private DaggerLoginPresenterComponent(
      HmsGmsLoginHelperModule hmsGmsLoginHelperModuleParam,
      AppComponent appComponentParam,
      LoginViewable viewableParam,
      Boolean loggedOutParam,
      AdsHelper adsHelperParam) {
    this.viewable = viewableParam;
    this.appComponent = appComponentParam;
    this.hmsGmsLoginHelperModule = hmsGmsLoginHelperModuleParam;
    this.adsHelper = adsHelperParam;
    this.loggedOut = loggedOutParam;
  }

  public static LoginPresenterComponent.Builder builder() {
    return new DaggerLoginPresenterComponent.Builder();
  }

  /**
   * The Context is fetched from appComponent on every call, and a null Context throws
   * NullPointerException with this message before the module is asked for a client; the options
   * also come from a fresh module call each time.
   */
  private GoogleSignInClient getNamedGoogleSignInClient() {
    return HmsGmsLoginHelperModule_ProvideGoogleSignInClientFactory.provideGoogleSignInClient(
        hmsGmsLoginHelperModule,
 Preconditions.checkNotNull(
              appComponent.getContext(),
            "Cannot return null from a non-@Nullable component method"),
        HmsGmsLoginHelperModule_ProvideGoogleSignInOptionsFactory
            .provideGoogleSignInOptions(hmsGmsLoginHelperModule));
  }

  /**
   * Follows the same steps as the plain sign-in client but uses the Games options and provider
   * method; both clients come from the same module instance.
   */
  private GoogleSignInClient getNamedGoogleGamesSignInClient() {
    return HmsGmsLoginHelperModule_ProvideGoogleGamesSignInClientFactory
        .provideGoogleGamesSignInClient(
            hmsGmsLoginHelperModule,
 Preconditions.checkNotNull(
                appComponent.getContext(),
              "Cannot return null from a non-@Nullable component method"),
            HmsGmsLoginHelperModule_ProvideGoogleGamesSignInOptionsFactory
                .provideGoogleGamesSignInOptions(hmsGmsLoginHelperModule));
  }

  /**
   * Argument order matters because both clients share one type: the plain sign-in client goes
   * first and the Games client second.
   */
  private HmsGmsLoginHelper getHmsGmsLoginHelper() {
    return HmsGmsLoginHelperModule_ProvideLoginHelperFactory.provideLoginHelper(
        hmsGmsLoginHelperModule,
        getNamedGoogleSignInClient(),
        getNamedGoogleGamesSignInClient());
  }

  @Override
  public LoginPresenter get() {
    // The repository and user are null-checked here, when a presenter is created, not in build(),
    // so a misconfigured AppComponent only shows up on the first get().
    return new LoginPresenter(
        viewable,
 Preconditions.checkNotNull(
            appComponent.getGalroVanRepo(),
          "Cannot return null from a non-@Nullable component method"),
 Preconditions.checkNotNull(
            appComponent.getAppUser(), "Cannot return null from a non-@Nullable component method"),
        getHmsGmsLoginHelper(),
        adsHelper,
        loggedOut);
  }

  /**
   * Collects the inputs. Each setter rejects null at once and returns this builder for chaining,
   * and calling a setter twice keeps the last value.
   */
  private static final class Builder implements LoginPresenterComponent.Builder {
    private AppComponent appComponent;

    private LoginViewable viewable;

    private Boolean loggedOut;

    private AdsHelper adsHelper;

    @Override
    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    @Override
    public Builder viewable(LoginViewable viewableParam) {
      this.viewable = Preconditions.checkNotNull(viewableParam);
      return this;
    }

    @Override
    public Builder loggedOut(boolean loggedOutParam) {
      // The primitive is autoboxed before the check, so this check can never fail; its only effect
      // is the conversion to Boolean.
      this.loggedOut = Preconditions.checkNotNull(loggedOutParam);
      return this;
    }

    @Override
    public Builder adsHelper(AdsHelper adsHelperParam) {
      this.adsHelper = Preconditions.checkNotNull(adsHelperParam);
      return this;
    }

    @Override
    public LoginPresenterComponent build() {
      // An unset input makes build() throw IllegalStateException naming its type; the checks run
      // in this order, so the first unset input is the one reported.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(viewable, LoginViewable.class);
      Preconditions.checkBuilderRequirement(loggedOut, Boolean.class);
      Preconditions.checkBuilderRequirement(adsHelper, AdsHelper.class);
      // A fresh module is created here, so each built component has its own module instance.
      return new DaggerLoginPresenterComponent(
          new HmsGmsLoginHelperModule(),
          appComponent,
          viewable,
          loggedOut,
          adsHelper);
    }
  }
}
