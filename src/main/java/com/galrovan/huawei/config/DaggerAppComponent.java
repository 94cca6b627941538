/*
 * Wires the app-wide graph: the builder demands a context, build() pairs it with a new AppModule,
 * and initialize() chains the providers so the repository factory draws its AppUser from the same
 * cached provider that getAppUser() reads.
 */
package com.galrovan.huawei.config;

import android.content.Context;

import com.galrovan.huawei.config.database.GalroVanRepo;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The app-wide component. The context is bound once at build time; the user and the repository are
 * singletons, created on first use and shared by every presenter component.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Context context;

  private Provider<Context> contextProvider;

  private Provider<AppUser> appUserProvider;

  private Provider<GalroVanRepo> provideGalroVanRepoProvider;

  private DaggerAppComponent(AppModule appModuleParam, Context contextParam) {
    this.context = contextParam;
    initialize(appModuleParam, contextParam);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Context contextParam) {
    // Hands back the one context object on every get.
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck keeps the first AppUser built, so each later get, including the one inside the
    // repository factory, returns that same instance.
    this.appUserProvider = DoubleCheck.provider(AppUser_Factory.create(contextProvider));
    // Must follow the line above, because the factory captures appUserProvider now, and a
    // still-null field would make the first repository request throw.
    this.provideGalroVanRepoProvider = DoubleCheck.provider(
        AppModule_ProvideGalroVanRepoFactory.create(appModuleParam, contextProvider, appUserProvider));
  }

  @Override
  public Context getContext() {
    return context;
  }

  @Override
  public GalroVanRepo getGalroVanRepo() {
    return provideGalroVanRepoProvider.get();
  }

  @Override
  public AppUser getAppUser() {
    return appUserProvider.get();
  }

  private static final class Builder implements AppComponent.Builder {
    private Context context;

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException when context() was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new DaggerAppComponent(new AppModule(), context);
    }
  }
}
