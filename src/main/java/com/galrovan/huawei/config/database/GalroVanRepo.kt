/*
 * Links three data sources: the remote store behind FireStoreDatabaseManager, the local Room
 * database and the in-memory AppUser. Sync methods pull data from the server into Room. Methods
 * that change the user call the server first and hand the user it returns to both AppUser and
 * Room. Read methods query only Room, and most of them use the user id that AppUser holds when
 * they are called.
 */
package com.galrovan.huawei.config.database

import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.config.database.room.RoomDatabaseManager
import com.galrovan.huawei.config.extentions.defaultThread
import com.galrovan.huawei.util.DateUtils
import com.galrovan.huawei.view.login.loginhelper.LoginType
import com.galrovan.huawei.view.wordboxlist.UserWordSimpleData

import io.reactivex.Single

class GalroVanRepo(
    private val fireStoreManager: FireStoreDatabaseManager,
    private val roomDatabaseManager: RoomDatabaseManager,
    private val appUser: AppUser
) {

    // Replaces the locally stored word lists with the ones from the server
    fun syncWordLists(): Single<Unit> {
        // The fetch starts only after clearWordList succeeds, and updateWordLists runs only after
        // the fetch succeeds.
        return roomDatabaseManager
            .galroVanDao()
            .clearWordList()
            .flatMap {
                fireStoreManager.getLists()
            }
            .flatMap {
                roomDatabaseManager.galroVanDao().updateWordLists(it).defaultThread()
            }
    }

    /**
     * doAfterSuccess updates AppUser only after the value has gone down to the flatMap, so the
     * Room write starts first; a server error skips both.
     */
    fun syncUser(userId: String, loginType: LoginType): Single<Unit> {
        return fireStoreManager.getUser(userId, loginType)
            .doAfterSuccess {
                appUser.syncUser(it.convertToUserStatistics())
            }
            .flatMap {
                roomDatabaseManager.galroVanDao().updateUser(it.convertToUserStatistics()).defaultThread()
            }
    }

    /**
     * Rebuilds the user's word rows from every server word document, keeping only the lists that
     * the user has unlocked.
     */
    fun syncWords(): Single<Unit> {
        return fireStoreManager.getAllWordsFromServer()
            .map {
                it.map {
                    it.words.map {
                        it.convertToUserWord(appUser.getUser().userId)
                    }
                }
            }
            .map { list ->
                // A word document with no words adds nothing, so it is skipped.
                list.filter { it.isNotEmpty() }.map {
                    // Each document is filed under the wordListId of its first word, which is why
                    // empty documents are dropped first.
                    it.first().wordListId to it
                }
            }
            .map { list ->
                val unlockedIds = appUser.getUser().unlockedListIds.split(",")
                mutableListOf<UserWord>().apply {
                    list.forEach {
                        if (unlockedIds.contains(it.first.toString())) {
                            addAll(it.second)
                        }
                    }
                }.toList()
            }
            .flatMap {
                roomDatabaseManager
                    .galroVanDao()
                    .addWordsToUser(it).defaultThread()
            }
    }

    /**
     * The server returns the updated user, which goes to AppUser and Room before the unlocked
     * list's words are fetched and added for the user.
     */
    fun unlockList(wordList: WordList): Single<Unit> {
        return fireStoreManager.unLockList(wordList, appUser.getUser().userId)
            .doAfterSuccess {
                appUser.syncUser(it)
            }
            .flatMap {
                roomDatabaseManager.galroVanDao().updateUser(it).defaultThread()
            }
            .flatMap {
                // The server call takes the id as a string.
                fireStoreManager.getWordsByIdFromServer(wordList.listId.toString())
            }
            .map {
                it.words.map {
                    it.convertToUserWord(appUser.getUser().userId)
                }
            }
            .flatMap {
                roomDatabaseManager.galroVanDao().addWordsToUser(it).defaultThread()
            }
    }

    fun getWordLists(): Single<List<WordList>> {
        return roomDatabaseManager.galroVanDao().getAllLists()
    }

    /**
     * This default is evaluated on each call, so it follows whatever user AppUser holds at that
     * moment.
     */
    fun getUser(userId: String = appUser.getUser().userId): Single<UserStatistics> {
        return roomDatabaseManager.galroVanDao().getUser(userId)
    }

    fun getUserWords(userId: String = appUser.getUser().userId): Single<List<UserWord>> {
        return roomDatabaseManager.galroVanDao().getUserWordsByUserId(userId)
    }

    fun getUserWordsByDegree(degree: Int): Single<List<UserWord>> {
        return roomDatabaseManager.galroVanDao().getUserWordsByDegree(appUser.getUser().userId, degree)
    }

    fun getQuestions(listId: Int): Single<List<UserWord>> {
        // DateUtils.getDate() is read on each call, so the query uses the date at the time of the
        // call.
        return roomDatabaseManager.galroVanDao().getQuestions(appUser.getUser().userId, DateUtils.getDate(), listId)
    }

    fun getWrongAnswers(questionIds: List<Int>, wordListId: Int): Single<List<UserWord>> {
        return roomDatabaseManager.galroVanDao().getWrongAnswers(appUser.getUser().userId, questionIds, wordListId)
    }

    fun updateWords(userWords: List<UserWord>): Single<Unit> {
        return roomDatabaseManager.galroVanDao().updateUserWords(userWords)
    }

    /**
     * The server applies the points and returns the updated user, which then replaces the copies
     * held by AppUser and Room.
     */
    fun updateUserPoint(gainedPoint: Int): Single<Unit> {
        return fireStoreManager
            .updateUserPoint(gainedPoint, appUser.getUser().userId)
            .doAfterSuccess {
                appUser.syncUser(it)
            }
            .flatMap {
                roomDatabaseManager.galroVanDao().updateUser(it).defaultThread()
            }
    }

    fun getUserWordCount(userId: String = appUser.getUser().userId): Single<List<UserWordSimpleData>> {
        return roomDatabaseManager.galroVanDao().getUserWordCount(userId)
    }

    fun getListWords(listId: Int): Single<List<Word>> {
        return roomDatabaseManager.galroVanDao().getListWords(listId)
    }

    /**
     * Writes only to the server; Room is not updated.
     */
    fun addListToServer(words: List<Word>, listId: String): Single<Unit> {
        return fireStoreManager.addListToServer(words, listId)
    }
}
