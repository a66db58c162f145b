package com.rendania.upup.comm.di;

import util.NavBarUtils;

import okhttp3.OkHttpClient;

import callback.AttemptResultCallback;

/**
 * Each get call asks the module again for the local OkHttpClient; nothing is cached here.
 */
public final class DINetworkModule_ProvideLocalOkHttpClientFactory implements AttemptResultCallback {
  private final DINetworkModule module;

  public DINetworkModule_ProvideLocalOkHttpClientFactory(DINetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideLocalOkHttpClient(module);
  }

  public static DINetworkModule_ProvideLocalOkHttpClientFactory create(DINetworkModule module) {
    return new DINetworkModule_ProvideLocalOkHttpClientFactory(module);
  }

  public static OkHttpClient provideLocalOkHttpClient(DINetworkModule instance) {
    OkHttpClient client = instance.provideLocalOkHttpClient();
    // The module's client is checked against null before return.
    NavBarUtils.checkNotNull(client);
    return client;
  }
}
