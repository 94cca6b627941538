/*
 * Drives GamePlayPresenter directly, with recording proxies for its view and its ads helper, a
 * real repository over Firestore and an in-memory Room database, and an AppUser built from the
 * Robolectric application. Each test first seeds word lists, fourteen words of list 1 and the
 * unlocked ids. It then checks the gold offered per question, how answers change degree and counts
 * when the game is left early, the dialog shown when no word is left, and that a failed
 * interstitial keeps the game going. The presenter is lazy, so it is built on first use, after the
 * seeding is done.
 */
package com.galrovan.huawei.view.gameplay

import androidx.room.Room
import com.galrovan.huawei.Recorder
import com.galrovan.huawei.config.AppUser
import com.galrovan.huawei.config.ads.AdsHelper
import com.galrovan.huawei.config.database.GalroVanRepo
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.config.database.room.RoomDatabaseManager
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.util.DateUtils
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The game's rules: degrees, gold per list, leaving early and running out of words. */
@RunWith(RobolectricTestRunner::class)
class GamePlayPresenterTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * allowMainThreadQueries lets the test call the DAO and blockingGet on the test thread; the
     * database is closed after each test.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, RoomDatabaseManager::class.java).allowMainThreadQueries().build()
    private val appUser = AppUser(context)
    /**
     * Records every call made on the view, so tests can wait for calls and read their arguments by
     * method name.
     */
    private val viewable = Recorder(GamePlayViewable::class.java)
    private val presenter by lazy {
        GamePlayPresenter(viewable.proxy, GalroVanRepo(FireStoreDatabaseManager(FirebaseFirestore.getInstance()), database, appUser), appUser, Recorder(AdsHelper::class.java).proxy)
    }

    @After
    fun tearDown() = database.close()

    /**
     * Seeds fourteen words of list 1 with the given last answer date. Passing today's date marks
     * every word as already answered today.
     */
    private fun given(lists: List<WordList>, unlocked: String, date: String = "") {
        database.galroVanDao().updateWordLists(lists).blockingGet()
        database.galroVanDao().addWordsToUser((1..14).map { UserWord(it, "u", 1, "word$it", "description$it", null, lastAnswerDate = date) }).blockingGet()
        appUser.syncUser(UserStatistics("u", 0, unlocked))
    }

    /**
     * Starts the game and returns the third argument of the single setQuestion call, which is the
     * gold offered for that question.
     */
    private fun firstQuestionGold(): Int {
        presenter.onCreate()
        idleUntil { viewable.called("setQuestion") }
        return viewable.args("setQuestion").single()[2] as Int
    }

    @Test
    fun rightAnswersRaiseTheDegreeWrongOnesLowerItNotBelowZeroAndLeavingSavesThemWithoutGold() {
        // List 1's last field is 10, and the first question offers exactly that much gold.
        given(listOf(WordList(1, "Starter", 14, 0, 10)), "1")
        assertEquals(10, firstQuestionGold())
        // Takes the first three stored words; the second starts at degree 2 and the third at
        // degree 0, which tests the lower bound.
        val (first, second, third) = database.galroVanDao().getUserWordsByUserId("u").blockingGet()
        second.degree = 2
        third.degree = 0

        // A correct answer, a wrong answer and a timeout, then stop and confirm the exit, all
        // before any result screen.
        presenter.correctAnswered(first, 10)
        presenter.wrongAnswered(second)
        presenter.timeOver(third)
        presenter.onStopClick()
        presenter.onCloseApproveClick()

        idleUntil { viewable.called("closeGame") }
        assertTrue(viewable.called("showExitDialog"))
        val stored = database.galroVanDao().getUserWordsByUserId("u").blockingGet().associateBy { it.wordId }
        // Expected degree and wrong count: the correct word goes 0 to 1 with no wrong answers, the
        // wrong word goes 2 to 1 with one, and the timed-out word stays at 0, since degree never
        // goes below zero, but still counts as wrong.
        assertEquals(listOf(1 to 0, 1 to 1, 0 to 1), listOf(first, second, third).map { stored.getValue(it.wordId).let { w -> w.degree to w.wrongAnswerCount } })
        // Only the correct answer raises correctAnswerCount.
        assertEquals(listOf(1, 0, 0), listOf(first, second, third).map { stored.getValue(it.wordId).correctAnswerCount })
        // All three words, including the timed-out one, are saved with today's date even though
        // the game was left early.
        assertTrue(listOf(first, second, third).all { stored.getValue(it.wordId).lastAnswerDate == DateUtils.getDate() })
    }

    @Test
    fun aListWithoutWordPointsGivesTwoGold() {
        // With no WordList row stored, the gold per question falls back to 2.
        given(emptyList(), "1")
        assertEquals(2, firstQuestionGold())
    }

    @Test
    fun noWordLeftToAskShowsTheNoWordsDialog() {
        // Every word was answered today, so none is left to ask.
        given(listOf(WordList(1, "Starter", 14, 0, 10)), "1", date = DateUtils.getDate())

        presenter.onCreate()

        idleUntil { viewable.called("showNoWordsDialog") }
        assertTrue(!viewable.called("setQuestion"))
    }

    @Test
    fun anInterstitialFailingBeforeTheQuestionsLoadLeavesTheGameOn() {
        given(listOf(WordList(1, "Starter", 14, 0, 10)), "1")

        presenter.onCreate()
        // The ad failure arrives before the questions load; the game must still show a question
        // and not jump to the result.
        presenter.onAdFailedToLoad()

        idleUntil { viewable.called("setQuestion") }
        assertTrue(!viewable.called("redirectToResult"))
    }
}
