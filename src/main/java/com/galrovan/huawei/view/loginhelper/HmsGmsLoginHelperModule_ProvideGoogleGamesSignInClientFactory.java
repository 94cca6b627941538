/*
 * Supplies the Google Games sign-in client by delegating to
 * HmsGmsLoginHelperModule.provideGoogleGamesSignInClient. get() resolves a Context and
 * GoogleSignInOptions from its providers on every call and forwards them with the stored module.
 * DaggerLoginPresenterComponent calls the static method directly, passing values instead of
 * providers. On both paths a null result from the module becomes a NullPointerException.
 */
package com.galrovan.huawei.view.loginhelper;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HmsGmsLoginHelperModule_ProvideGoogleGamesSignInClientFactory
    implements Factory<GoogleSignInClient> {
  private final HmsGmsLoginHelperModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  public HmsGmsLoginHelperModule_ProvideGoogleGamesSignInClientFactory(
      HmsGmsLoginHelperModule module,
      Provider<Context> contextProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.googleSignInOptionsProvider = googleSignInOptionsProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // The Context provider is queried before the options provider; nothing is cached, so each call
    // can yield a new client.
    return provideGoogleGamesSignInClient(
        module, contextProvider.get(), googleSignInOptionsProvider.get());
  }

  public static HmsGmsLoginHelperModule_ProvideGoogleGamesSignInClientFactory create(
      HmsGmsLoginHelperModule module,
      Provider<Context> contextProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider) {
    return new HmsGmsLoginHelperModule_ProvideGoogleGamesSignInClientFactory(
        module, contextProvider, googleSignInOptionsProvider);
  }

  /**
   * checkNotNull throws NullPointerException with this message when the module returns null, so
   * callers always receive a non-null client.
   */
  public static GoogleSignInClient provideGoogleGamesSignInClient(
      HmsGmsLoginHelperModule instance, Context context, GoogleSignInOptions options) {
    return Preconditions.checkNotNull(
        instance.provideGoogleGamesSignInClient(context, options),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
