/*
 * Supplies the plain Google sign-in client by delegating to
 * HmsGmsLoginHelperModule.provideGoogleSignInClient with a Context and GoogleSignInOptions. get()
 * resolves both from providers on every call. DaggerLoginPresenterComponent calls the static
 * method directly with a Context from AppComponent and options from the matching options factory.
 * A null result from the module is rejected with NullPointerException.
 */
package com.galrovan.huawei.view.loginhelper;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HmsGmsLoginHelperModule_ProvideGoogleSignInClientFactory
    implements Factory<GoogleSignInClient> {
  private final HmsGmsLoginHelperModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GoogleSignInOptions> googleSignInOptionsProvider;

  public HmsGmsLoginHelperModule_ProvideGoogleSignInClientFactory(
      HmsGmsLoginHelperModule module,
      Provider<Context> contextProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.googleSignInOptionsProvider = googleSignInOptionsProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // The Context is resolved before the options, and no result is cached, so repeated calls can
    // create separate clients.
    return provideGoogleSignInClient(module, contextProvider.get(), googleSignInOptionsProvider.get());
  }

  public static HmsGmsLoginHelperModule_ProvideGoogleSignInClientFactory create(
      HmsGmsLoginHelperModule module,
      Provider<Context> contextProvider,
      Provider<GoogleSignInOptions> googleSignInOptionsProvider) {
    return new HmsGmsLoginHelperModule_ProvideGoogleSignInClientFactory(
        module, contextProvider, googleSignInOptionsProvider);
  }

  /**
   * Gives callers a non-null guarantee: if the module returns null, checkNotNull throws with this
   * message.
   */
  public static GoogleSignInClient provideGoogleSignInClient(
      HmsGmsLoginHelperModule instance, Context context, GoogleSignInOptions options) {
    return Preconditions.checkNotNull(
        instance.provideGoogleSignInClient(context, options),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
