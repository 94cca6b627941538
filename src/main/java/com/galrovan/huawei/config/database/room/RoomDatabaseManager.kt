/*
 * Room database holding the four entity tables at schema version 1, with no schema export, and
 * reaching all of their queries through the one GalroVanDao it exposes.
 */
package com.galrovan.huawei.config.database.room

import androidx.room.Database
import androidx.room.RoomDatabase
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.database.Word
import com.galrovan.huawei.config.database.WordList

@Database(
    entities = [
        WordList::class,
        Word::class,
        UserStatistics::class,
        UserWord::class],
    version = 1,
    exportSchema = false
)
abstract class RoomDatabaseManager : RoomDatabase() {
    abstract fun galroVanDao(): GalroVanDao
}
