/*
 * Produces the HmsGmsLoginHelper by passing the values of two GoogleSignInClient providers to the
 * module's provideLoginHelper. Both providers share one type, so only position tells them apart.
 * The constructor, create() and get() all take the plain sign-in client first and the Games client
 * second. DaggerLoginPresenterComponent calls the static method with clients it has just built.
 */
package com.galrovan.huawei.view.loginhelper;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HmsGmsLoginHelperModule_ProvideLoginHelperFactory
    implements Factory<HmsGmsLoginHelper> {
  private final HmsGmsLoginHelperModule module;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<GoogleSignInClient> googleGamesSignInClientProvider;

  public HmsGmsLoginHelperModule_ProvideLoginHelperFactory(
      HmsGmsLoginHelperModule module,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<GoogleSignInClient> googleGamesSignInClientProvider) {
    this.module = module;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.googleGamesSignInClientProvider = googleGamesSignInClientProvider;
  }

  @Override
  public HmsGmsLoginHelper get() {
    // The plain client provider is called before the Games one; both are resolved again on every
    // call.
    return provideLoginHelper(
        module, googleSignInClientProvider.get(), googleGamesSignInClientProvider.get());
  }

  public static HmsGmsLoginHelperModule_ProvideLoginHelperFactory create(
      HmsGmsLoginHelperModule module,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<GoogleSignInClient> googleGamesSignInClientProvider) {
    return new HmsGmsLoginHelperModule_ProvideLoginHelperFactory(
        module, googleSignInClientProvider, googleGamesSignInClientProvider);
  }

  /**
   * Positional arguments: swapping the two clients compiles fine but gives the module the wrong
   * client for each role; a null helper from the module throws NullPointerException with this
   * message.
   */
  public static HmsGmsLoginHelper provideLoginHelper(
      HmsGmsLoginHelperModule instance,
      GoogleSignInClient googleSignInClient,
      GoogleSignInClient googleGamesSignInClient) {
    return Preconditions.checkNotNull(
        instance.provideLoginHelper(googleSignInClient, googleGamesSignInClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
