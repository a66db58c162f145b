/*
 * Builds a HistoryDao from HistoryRoomDatabase using the application context.
 */
package co.rendania.module_translate.di

import co.rendania.module_translate.ui.dao.HistoryDao
import co.rendania.module_translate.ui.db.HistoryRoomDatabase

import com.rendania.upup.base.BaseApp

class DIHistoryDaoProvider {
    fun provideHistoryDao(): HistoryDao {
        // getDatabase is called again on every provideHistoryDao call; this class keeps no
        // reference.
        val database = HistoryRoomDatabase.getDatabase(BaseApp.context())
        return database.historyDao()
    }

}
