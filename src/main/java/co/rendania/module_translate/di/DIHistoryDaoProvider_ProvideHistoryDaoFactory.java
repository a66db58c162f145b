package co.rendania.module_translate.di;

import co.rendania.module_translate.ui.dao.HistoryDao;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Provider whose get() asks the module for a DAO on every call; whether callers share one DAO
 * depends on the module.
 */
public final class DIHistoryDaoProvider_ProvideHistoryDaoFactory implements Factory {

  private final DIHistoryDaoProvider module;

  public DIHistoryDaoProvider_ProvideHistoryDaoFactory(DIHistoryDaoProvider module) {
    this.module = module;
  }

  @Override
  public HistoryDao get() {
    return provideHistoryDao(module);
  }

  public static DIHistoryDaoProvider_ProvideHistoryDaoFactory create(DIHistoryDaoProvider module) {
    return new DIHistoryDaoProvider_ProvideHistoryDaoFactory(module);
  }

  /**
   * Static form lets callers get the DAO from a module without building a factory; the result goes
   * through Preconditions.checkNotNullFromProvides first.
   */
  public static HistoryDao provideHistoryDao(DIHistoryDaoProvider instance) {
    HistoryDao dao = instance.provideHistoryDao();
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
