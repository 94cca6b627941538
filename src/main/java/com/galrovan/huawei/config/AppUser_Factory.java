/*
 * Makes a new AppUser from the provided context on every get(), and DaggerAppComponent's
 * DoubleCheck wrapper is what keeps a single shared instance.
 */
package com.galrovan.huawei.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppUser_Factory implements Factory<AppUser> {
  private final Provider<Context> contextProvider;

  public AppUser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUser get() {
    return newInstance(contextProvider.get());
  }

  public static AppUser_Factory create(Provider<Context> contextProvider) {
    return new AppUser_Factory(contextProvider);
  }

  /**
   * Static, so a caller holding a context can build one without a provider.
   */
  public static AppUser newInstance(Context context) {
    return new AppUser(context);
  }
}
