/*
 * Builds a GalroVanRepo on each get() by reading a context and an AppUser from their providers and
 * passing them to the module. It caches nothing, so DaggerAppComponent wraps it in DoubleCheck to
 * keep one repository.
 */
package com.galrovan.huawei.config;

import android.content.Context;

import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideGalroVanRepoFactory implements Factory<GalroVanRepo> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppUser> appUserProvider;

  public AppModule_ProvideGalroVanRepoFactory(
      AppModule module, Provider<Context> contextProvider, Provider<AppUser> appUserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.appUserProvider = appUserProvider;
  }

  @Override
  public GalroVanRepo get() {
    // The providers are read at call time, so two calls here would build two repositories.
    return provideGalroVanRepo(module, contextProvider.get(), appUserProvider.get());
  }

  public static AppModule_ProvideGalroVanRepoFactory create(
      AppModule module, Provider<Context> contextProvider, Provider<AppUser> appUserProvider) {
    return new AppModule_ProvideGalroVanRepoFactory(module, contextProvider, appUserProvider);
  }

  public static GalroVanRepo provideGalroVanRepo(
      AppModule instance, Context context, AppUser appUser) {
    // A module that returns null makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideGalroVanRepo(context, appUser),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
