/*
 * Each test gets a fresh in-memory database with main-thread queries allowed, so every Rx result
 * is taken with blockingGet. The cases fix which words become questions and how wrong answers are
 * drawn. They also cover counts by degree, re-adding versus updating a user's word, and how users
 * and word lists are replaced.
 */
package com.galrovan.huawei.config.database

import androidx.room.EmptyResultSetException
import androidx.room.Room
import com.galrovan.huawei.config.database.room.GalroVanDao
import com.galrovan.huawei.config.database.room.RoomDatabaseManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** GalroVanDao_Impl's queries on the schema of RoomDatabaseManager_Impl. */
@RunWith(RobolectricTestRunner::class)
class GalroVanDaoTest {

    private lateinit var database: RoomDatabaseManager
    private lateinit var dao: GalroVanDao

    @Before
    fun setUp() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDatabaseManager::class.java)
            .allowMainThreadQueries()
            .build()
        dao = database.galroVanDao()
    }

    @After
    fun tearDown() = database.close()

    /**
     * The defaults give a user u1 word in list 1 with no progress, and the wrong-answer count is
     * always 0 here.
     */
    private fun word(id: Int, userId: String = "u1", listId: Int = 1, correct: Int = 0, date: String = "", degree: Int = 0) =
        UserWord(id, userId, listId, "word$id", "description$id", "example$id", correct, 0, date, degree)

    @Test
    fun questionsAreTheLeastCorrectTenOfTheListNotAnsweredTodayAndBelowDegreeFive() {
        // Words 1 to 12 have 19 down to 8 correct answers. Word 14 is answered on the query date,
        // 15 is at degree 5, 16 is in list 2 and 17 belongs to u2.
        val words = (1..12).map { word(it, correct = 20 - it) } +
            listOf(
                word(13, date = "01.01.2026"),
                word(14, date = "02.02.2026"),
                word(15, degree = 5),
                word(16, listId = 2),
                word(17, userId = "u2")
            )
        dao.addWordsToUser(words).blockingGet()

        val questions = dao.getQuestions("u1", "02.02.2026", 1).blockingGet()

        assertEquals(10, questions.size)
        // Word 13 leads with 0 correct, then come 12 (8 correct) up to 4 (16 correct). The limit
        // of ten drops words 3, 2 and 1.
        assertEquals(listOf(13) + (12 downTo 4), questions.map { it.wordId })
    }

    @Test
    fun wrongAnswersAreTheOtherWordsOfTheSameListAndUser() {
        dao.addWordsToUser((1..5).map { word(it) } + word(6, listId = 2) + word(7, userId = "u2")).blockingGet()

        // Sorted because only membership is checked. Words 1 and 2 are excluded, 6 is in list 2
        // and 7 is u2's.
        assertEquals(listOf(3, 4, 5), dao.getWrongAnswers("u1", listOf(1, 2), 1).blockingGet().map { it.wordId }.sorted())
        // An empty exclusion list excludes nothing.
        assertEquals(listOf(1, 2, 3, 4, 5), dao.getWrongAnswers("u1", emptyList(), 1).blockingGet().map { it.wordId }.sorted())
    }

    @Test
    fun wordsAreCountedPerDegreeAndListedByDegree() {
        dao.addWordsToUser(listOf(word(1), word(2, degree = 2), word(3, degree = 2), word(4, degree = 5), word(5, userId = "u2"))).blockingGet()

        val counts = dao.getUserWordCount("u1").blockingGet().associate { it.degree to it.countWordId }

        // Word 5 belongs to u2, so u1 has one word at degree 0, two at degree 2 and one at degree
        // 5.
        assertEquals(mapOf(0 to 1, 2 to 2, 5 to 1), counts)
        assertEquals(listOf(2, 3), dao.getUserWordsByDegree("u1", 2).blockingGet().map { it.wordId })
        // Listing by user ignores degree, so the degree-5 word is included.
        assertEquals(4, dao.getUserWordsByUserId("u1").blockingGet().size)
    }

    @Test
    fun addingWordsAgainKeepsProgressAndUpdatesChangeTheUsersRow() {
        dao.addWordsToUser(listOf(word(1), word(2))).blockingGet()
        dao.updateUserWords(listOf(word(1, correct = 3, date = "03.03.2026", degree = 2))).blockingGet()

        // Re-adding keeps word 1's progress and word 2's row. u2's word 1 is a new row because the
        // key includes the user.
        dao.addWordsToUser(listOf(word(1), word(2), word(1, userId = "u2"))).blockingGet()

        val stored = dao.getUserWordsByUserId("u1").blockingGet().associateBy { it.wordId }
        assertEquals(word(1, correct = 3, date = "03.03.2026", degree = 2), stored[1])
        assertEquals(word(2), stored[2])
        assertEquals(listOf(word(1, userId = "u2")), dao.getUserWordsByUserId("u2").blockingGet())
    }

    @Test
    fun userIsReplacedOnUpdateAndAMissingUserIsAnError() {
        dao.updateUser(UserStatistics("u1", 10, "1")).blockingGet()
        dao.updateUser(UserStatistics("u1", 5, "1,2")).blockingGet()

        assertEquals(UserStatistics("u1", 5, "1,2"), dao.getUser("u1").blockingGet())
        // A missing user ends the Single with EmptyResultSetException rather than a null.
        assertTrue(runCatching { dao.getUser("nobody").blockingGet() }.exceptionOrNull() is EmptyResultSetException)
    }

    @Test
    fun wordListsAreReplacedAndCleared() {
        dao.updateWordLists(listOf(WordList(1, "Basic", 14, 0, 2), WordList(2, "Advanced", 14, 100, 5))).blockingGet()
        dao.updateWordLists(listOf(WordList(2, "Advanced", 15, 150, 5))).blockingGet()

        // List 1 survives the second update, which replaced only list 2.
        assertEquals(listOf(WordList(1, "Basic", 14, 0, 2), WordList(2, "Advanced", 15, 150, 5)), dao.getAllLists().blockingGet())

        dao.clearWordList().blockingGet()
        assertEquals(emptyList<WordList>(), dao.getAllLists().blockingGet())
    }
}
