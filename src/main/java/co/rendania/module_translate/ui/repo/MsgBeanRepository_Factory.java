/*
 * Dagger factory that builds a new MsgBeanRepository from a HistoryDao on each get() call.
 */
package co.rendania.module_translate.ui.repo;

import javax.inject.Provider;

import co.rendania.module_translate.ui.dao.HistoryDao;

import dagger.internal.Factory;

public final class MsgBeanRepository_Factory implements Factory {
  private final Provider historyDaoProvider;

  public MsgBeanRepository_Factory(Provider historyDaoProvider) {
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public MsgBeanRepository get() {
    // The provider is asked again on each call and its raw result cast to HistoryDao, so a
    // provider of another type fails here with ClassCastException.
    return newInstance((HistoryDao) historyDaoProvider.get());
  }

  public static MsgBeanRepository_Factory create(Provider historyDaoProvider) {
    return new MsgBeanRepository_Factory(historyDaoProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a HistoryDao.
   */
  public static MsgBeanRepository newInstance(HistoryDao historyDao) {
    return new MsgBeanRepository(historyDao);
  }
}
