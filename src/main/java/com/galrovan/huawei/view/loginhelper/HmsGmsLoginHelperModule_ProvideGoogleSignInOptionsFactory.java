/*
 * Wraps HmsGmsLoginHelperModule.provideGoogleSignInOptions as a Factory; it needs only the module
 * and calls it again on every get(). DaggerLoginPresenterComponent uses the static method to build
 * the plain sign-in client's options.
 */
package com.galrovan.huawei.view.loginhelper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HmsGmsLoginHelperModule_ProvideGoogleSignInOptionsFactory
    implements Factory<GoogleSignInOptions> {
  private final HmsGmsLoginHelperModule module;

  public HmsGmsLoginHelperModule_ProvideGoogleSignInOptionsFactory(
      HmsGmsLoginHelperModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInOptions get() {
    return provideGoogleSignInOptions(module);
  }

  public static HmsGmsLoginHelperModule_ProvideGoogleSignInOptionsFactory create(
      HmsGmsLoginHelperModule module) {
    return new HmsGmsLoginHelperModule_ProvideGoogleSignInOptionsFactory(module);
  }

  public static GoogleSignInOptions provideGoogleSignInOptions(HmsGmsLoginHelperModule instance) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideGoogleSignInOptions(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
