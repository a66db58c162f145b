/*
 * Room base DAO for one entity type. Room generates the annotated abstract methods. count,
 * deleteAll and findAll build raw SQL from tableName and pass it to the matching @RawQuery
 * overloads. tableName is resolved by reflection on each access, so the table must be named after
 * the entity class's simple name.
 */
package com.rendania.upup.comm.base

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.log.Logger2
import java.lang.reflect.ParameterizedType

@Dao
abstract class BaseDao<T> {
    /**
     * With REPLACE, a row with a conflicting key is replaced; the list variant returns one row id
     * per item, in order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(t: T): Long

    @Delete
    abstract suspend fun delete(t: T): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(list: List<T>): List<Long>

    @Delete
    abstract suspend fun delete(list: List<T>)

    @Update
    abstract suspend fun update(t: T): Int

    @Transaction
    @Update
    abstract suspend fun update(list: List<T>)

    @RawQuery
    abstract suspend fun count(query: SupportSQLiteQuery): Int

    @RawQuery
    abstract suspend fun deleteAll(query: SupportSQLiteQuery): Long

    @RawQuery
    abstract suspend fun findAll(query: SupportSQLiteQuery): List<T>

    suspend fun count(): Int {
        val sql = "SELECT COUNT(*) FROM $tableName"
        val query: SupportSQLiteQuery = SimpleSQLiteQuery(sql)
        return count(query)
    }

    suspend fun deleteAll(): Long {
        val sql = "DELETE FROM $tableName"
        val query: SupportSQLiteQuery = SimpleSQLiteQuery(sql)
        return deleteAll(query)
    }

    suspend fun findAll(): List<T> {
        val sql = "SELECT * FROM $tableName"
        val query: SupportSQLiteQuery = SimpleSQLiteQuery(sql)
        return findAll(query)
    }

    /**
     * this.javaClass is Room's generated implementation, and its superclass is the concrete DAO.
     * For UserDao : BaseDao<User>, the generic superclass is BaseDao<User>, which yields "User".
     * Any other inheritance shape makes the cast or `!!` throw.
     */
    val tableName: String
        get() = ((this.javaClass.superclass.genericSuperclass as ParameterizedType?)!!.actualTypeArguments[0] as Class<*>).simpleName.also {
            Logger2.log("BaseDao", "tableName= $it")

        }
}
