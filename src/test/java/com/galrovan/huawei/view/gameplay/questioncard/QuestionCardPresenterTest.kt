/*
 * Tests QuestionCardPresenter with recording proxies for its view and its callback. RxJava's
 * computation and io schedulers are replaced by one TestScheduler, and the main thread by
 * trampoline, so virtual time drives the countdown and the answer handling. Each test starts from
 * a question with three wrong answers and 5 gold, with the actions due at time zero already run.
 * The checks cover the four choice slots, the 30 second countdown turning red at nine seconds,
 * time over, right and wrong picks, and the card view stopping its timer when its activity is
 * destroyed.
 */
package com.galrovan.huawei.view.gameplay.questioncard

import android.app.Activity
import com.galrovan.huawei.Recorder
import com.galrovan.huawei.config.database.UserWord
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** The question card: its 30 s timer, the red last seconds, time over and the answer states. */
@RunWith(RobolectricTestRunner::class)
class QuestionCardPresenterTest {

    /**
     * A shared virtual clock; nothing scheduled on it runs until triggerActions or advanceTimeBy
     * is called.
     */
    private val scheduler = TestScheduler()
    private val viewable = Recorder(QuestionCardViewable::class.java)
    private val callback = Recorder(QuestionCallback::class.java)
    private val presenter = QuestionCardPresenter(viewable.proxy)
    private val question = UserWord(1, "u1", 1, "abate", "to become less intense", null)
    private val wrongAnswers = listOf(2, 3, 4).map { UserWord(it, "u1", 1, "word$it", "description$it", null) }

    @Before
    fun setUp() {
        // The handlers are installed before setQuestion, so the timer it starts is scheduled on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        RxJavaPlugins.setIoSchedulerHandler { scheduler }
        // Trampoline runs main-thread work at once on the calling thread, so view calls are
        // recorded synchronously.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        presenter.setQuestionCallback(callback.proxy)
        presenter.setQuestion(question, wrongAnswers, 5)
        // Runs the actions due at time zero, such as the first tick that shows 00:30.
        scheduler.triggerActions()
    }

    @After
    fun tearDown() {
        // Resetting keeps the TestScheduler from reaching other tests that run in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Finds the slot that holds the correct word, since the test cannot assume where it was
     * placed.
     */
    private fun correctIndex() = viewable.args("setChoice").single { it[0] == "abate" }[1] as Int

    @Test
    fun questionFillsFourDistinctChoices() {
        assertEquals(listOf("to become less intense"), viewable.args("setQuestion").single())
        // The four words fill slots 0 to 3, each exactly once.
        assertEquals(listOf(0, 1, 2, 3), viewable.args("setChoice").map { it[1] as Int }.sorted())
        // The gold is passed to the view as text.
        assertEquals("5", viewable.args("setGold").single()[0])
    }

    @Test
    fun timerCountsDownTurnsRedWithNineSecondsLeftAndTimeOverShowsTheRightAnswer() {
        assertEquals("00:30", viewable.args("setTimer").last()[0])
        // After 20 s the display reads 30 - 20 = 00:10, still in the normal color.
        scheduler.advanceTimeBy(20, TimeUnit.SECONDS)
        assertEquals("00:10", viewable.args("setTimer").last()[0])
        assertTrue(!viewable.called("setTimerColorRed"))

        // One more second gives 00:09, the first value shown in red.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals("00:09", viewable.args("setTimer").last()[0])
        assertTrue(viewable.called("setTimerColorRed"))
        assertTrue(!callback.called("timeOver"))

        // At 30 s the choices are blocked, the correct slot is marked, and timeOver reports the
        // question once.
        scheduler.advanceTimeBy(9, TimeUnit.SECONDS)
        assertEquals("00:00", viewable.args("setTimer").last()[0])
        assertTrue(viewable.called("blockAllChoices"))
        assertEquals(listOf(listOf<Any?>(correctIndex())), viewable.args("setChoiceStateCorrect"))
        assertEquals(listOf(listOf<Any?>(question)), callback.args("timeOver"))
    }

    @Test
    fun rightChoiceEarnsTheGold() {
        presenter.onChoiceSelect(correctIndex())
        // Advances 500 ms of virtual time so any delayed handling of the answer has run before the
        // checks.
        scheduler.advanceTimeBy(500, TimeUnit.MILLISECONDS)

        assertEquals(listOf(listOf<Any?>(question, 5)), callback.args("correctAnswered"))
        assertTrue(!viewable.called("setChoiceStateWrong"))
        // A further minute goes far past the 30 s limit, showing the countdown stopped once the
        // answer was given.
        scheduler.advanceTimeBy(1, TimeUnit.MINUTES)
        assertTrue("the timer stops once answered", !callback.called("timeOver"))
    }

    @Test
    fun wrongChoiceMarksItWrongAndShowsTheRightOne() {
        // The next slot around the four is always wrong; for example, correct slot 3 gives (3 + 1)
        // % 4 = 0.
        val wrong = (correctIndex() + 1) % 4
        presenter.onChoiceSelect(wrong)
        scheduler.advanceTimeBy(500, TimeUnit.MILLISECONDS)

        assertEquals(listOf(listOf<Any?>(wrong)), viewable.args("setChoiceStateWrong"))
        assertEquals(listOf(listOf<Any?>(correctIndex())), viewable.args("setChoiceStateCorrect"))
        // A wrong pick reports only the question, with no gold.
        assertEquals(listOf(listOf<Any?>(question)), callback.args("wrongAnswered"))
    }

    @Test
    fun closingTheScreenStopsTheTimer() {
        // A real activity hosts the card view so its lifecycle can be driven.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        val card = QuestionCardView(screen.get())
        val cardCallback = Recorder(QuestionCallback::class.java)
        screen.get().setContentView(card)
        card.setQuestionCallback(cardCallback.proxy)
        card.setQuestion(question, wrongAnswers, 5)
        scheduler.triggerActions()

        // Destroying the activity must dispose of the card's timer; advancing the full 30 s
        // afterwards would otherwise fire timeOver.
        screen.pause().stop().destroy()
        scheduler.advanceTimeBy(30, TimeUnit.SECONDS)

        assertTrue(!cardCallback.called("timeOver"))
    }
}
