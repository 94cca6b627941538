/*
 * Supplies the app component's repository, built from a Firestore manager, a Room database file
 * and the injected AppUser.
 */
package com.galrovan.huawei.config

import android.content.Context
import androidx.room.Room
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.config.database.room.RoomDatabaseManager
import com.google.firebase.firestore.FirebaseFirestore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    /**
     * The server store, the local Room database and the signed-in user behind one repository.
     */
    @Provides
    @Singleton
    fun provideGalroVanRepo(context: Context, appUser: AppUser): GalroVanRepo {
        // @Singleton lets the component build this once, and Room opens galrovan.db lazily, on the
        // first query rather than here.
        return GalroVanRepo(
            FireStoreDatabaseManager(FirebaseFirestore.getInstance()),
            Room.databaseBuilder(context, RoomDatabaseManager::class.java, "galrovan.db").build(),
            appUser
        )
    }
}
