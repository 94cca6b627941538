/*
 * Builds HmsGmsLoginHelper by calling its constructor directly, without the module. Here the Games
 * client comes first and the plain sign-in client second, the opposite of the module-based
 * factory. Because both clients share one type, the wiring must keep this order.
 */
package com.galrovan.huawei.view.loginhelper;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HmsGmsLoginHelper_Factory implements Factory<HmsGmsLoginHelper> {
  private final Provider<GoogleSignInClient> googleGamesSignInClientProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public HmsGmsLoginHelper_Factory(
      Provider<GoogleSignInClient> googleGamesSignInClientProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.googleGamesSignInClientProvider = googleGamesSignInClientProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  @Override
  public HmsGmsLoginHelper get() {
    // The Games provider is called first; no null check is needed because a constructor cannot
    // return null.
    return new HmsGmsLoginHelper(
        googleGamesSignInClientProvider.get(), googleSignInClientProvider.get());
  }

  public static HmsGmsLoginHelper_Factory create(
      Provider<GoogleSignInClient> googleGamesSignInClientProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new HmsGmsLoginHelper_Factory(googleGamesSignInClientProvider, googleSignInClientProvider);
  }

  /**
   * Constructs the helper straight from two ready clients, in the same Games-first order as get().
   */
  public static HmsGmsLoginHelper newInstance(
      GoogleSignInClient googleGamesSignInClient, GoogleSignInClient googleSignInClient) {
    return new HmsGmsLoginHelper(googleGamesSignInClient, googleSignInClient);
  }
}
