/*
 * Declares the Room queries and writes over the word list, word, per-user word and user statistics
 * tables, each wrapped in an RxJava Single so callers can compose and schedule them. UserWord rows
 * are matched on their id column, which holds the user id, and are narrowed further by date, list,
 * degree or question ids.
 */
package com.galrovan.huawei.config.database.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.database.Word
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.view.wordboxlist.UserWordSimpleData
import io.reactivex.Single

@Dao
interface GalroVanDao {

    /**
     * Rows that conflict on a key are skipped, so existing rows are kept, while updateUserWords
     * replaces them instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addWordsToUser(words: List<UserWord>): Single<Unit>

    @Query("DELETE FROM WordList")
    fun clearWordList(): Single<Unit>

    @Query("SELECT * FROM WordList order by id")
    fun getAllLists(): Single<List<WordList>>

    @Query("SELECT * FROM Word order by id")
    fun getAllWords(): Single<List<Word>>

    @Query("SELECT * FROM Word where listId =:listId")
    fun getListWords(listId: Int): Single<List<Word>>

    @Query("SELECT * FROM UserWord where id =:userId AND date =:date AND listId=:listId")
    fun getQuestions(userId: String, date: String, listId: Int): Single<List<UserWord>>

    /**
     * When no row matches, Room's Single signals an error instead of emitting a value.
     */
    @Query("SELECT * FROM UserStatistics where id =:userId")
    fun getUser(userId: String): Single<UserStatistics>

    /**
     * DISTINCT applies to the whole row, so each distinct pair of listId and degree comes back
     * once.
     */
    @Query("SELECT distinct(listId), degree FROM UserWord where id =:userId")
    fun getUserWordCount(userId: String): Single<List<UserWordSimpleData>>

    @Query("SELECT * FROM UserWord where id =:userId")
    fun getUserWordsByUserId(userId: String): Single<List<UserWord>>

    @Query("SELECT * FROM UserWord where id =:userId AND degree =:degree")
    fun getUserWordsByDegree(userId: String, degree: Int): Single<List<UserWord>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateUser(user: UserStatistics): Single<Unit>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateUserWords(userWords: List<UserWord>): Single<Unit>

    /**
     * Returns the user's words in this list whose questionId is not in questionIds.
     */
    @Query("SELECT * FROM UserWord where id =:userId AND questionId NOT IN (:questionIds) AND listId =:listId")
    fun getWrongAnswers(userId: String, questionIds: List<Int>, listId: Int): Single<List<UserWord>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateWordLists(wordList: List<WordList>): Single<Unit>
}
