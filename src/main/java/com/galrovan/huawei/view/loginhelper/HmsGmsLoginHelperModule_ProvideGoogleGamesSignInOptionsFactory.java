/*
 * Wraps HmsGmsLoginHelperModule.provideGoogleGamesSignInOptions as a Factory that needs only the
 * module, and each get() calls the module again. DaggerLoginPresenterComponent uses the static
 * method when it builds the Games client.
 */
package com.galrovan.huawei.view.loginhelper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HmsGmsLoginHelperModule_ProvideGoogleGamesSignInOptionsFactory
    implements Factory<GoogleSignInOptions> {
  private final HmsGmsLoginHelperModule module;

  public HmsGmsLoginHelperModule_ProvideGoogleGamesSignInOptionsFactory(
      HmsGmsLoginHelperModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInOptions get() {
    return provideGoogleGamesSignInOptions(module);
  }

  public static HmsGmsLoginHelperModule_ProvideGoogleGamesSignInOptionsFactory create(
      HmsGmsLoginHelperModule module) {
    return new HmsGmsLoginHelperModule_ProvideGoogleGamesSignInOptionsFactory(module);
  }

  public static GoogleSignInOptions provideGoogleGamesSignInOptions(
      HmsGmsLoginHelperModule instance) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // client creation.
    return Preconditions.checkNotNull(
        instance.provideGoogleGamesSignInOptions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
