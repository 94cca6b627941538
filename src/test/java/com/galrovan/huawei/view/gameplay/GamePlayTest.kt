/*
 * Plays a full ten-question game through GamePlayActivity under Robolectric. It maps each
 * description to its word, answers every question correctly by clicking the matching choice text,
 * and moves on with the gained-gold view. It then accepts the rewarded video and opens the result
 * screen. Finally it checks the extras passed to GameResultActivity, the doubled point total on
 * the server, and that exactly ten words were saved as answered today at degree 1.
 */
package com.galrovan.huawei.view.gameplay

import android.view.View
import android.widget.TextView
import com.galrovan.huawei.R
import com.galrovan.huawei.await
import com.galrovan.huawei.clickText
import com.galrovan.huawei.config.database.firestore.FireStoreDatabaseManager
import com.galrovan.huawei.forgetStarted
import com.galrovan.huawei.idleUntil
import com.galrovan.huawei.latestDialog
import com.galrovan.huawei.launch
import com.galrovan.huawei.nextStarted
import com.galrovan.huawei.repo
import com.galrovan.huawei.signIn
import com.galrovan.huawei.texts
import com.galrovan.huawei.util.DateUtils
import com.galrovan.huawei.view.gameresult.GameResultActivity
import com.galrovan.huawei.view.gameresult.GameResultAdapterItem
import com.galrovan.huawei.view.login.loginhelper.LoginType
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 5: a game of ten questions, its gold doubled by a rewarded video, then the result screen. */
@RunWith(RobolectricTestRunner::class)
class GamePlayTest {

    @Test
    fun tenRightAnswersRaiseTheWordsAndTheDoubledGoldIsSaved() {
        signIn("pia@example.com")
        forgetStarted()
        // The card shows a word's description as the question and the word as the right choice; if
        // two words shared a description, associate would keep only the last.
        val answers = repo().getUserWords().await().associate { it.description to it.word }
        val game = launch<GamePlayActivity>(GamePlayActivity.getIntent(RuntimeEnvironment.getApplication()))
        val card = game.findViewById<View>(R.id.activityGamePlay_questionCardView)
        val question = game.findViewById<TextView>(R.id.questionCardView_textView_question)
        // The gained-gold container also acts as the button that moves to the next question.
        val nextButton = game.findViewById<View>(R.id.activityGamePlay_view_gainedGoldContainer)

        for (number in 1..10) {
            // Waits until the counter shows this question's number, the banner ad label is present
            // and the card is visible before answering.
            idleUntil { texts(game).containsAll(listOf("$number/10", "Ad")) && card.visibility == View.VISIBLE }
            clickText(card, answers.getValue(question.text.toString()))
            // Waits for the container to be both visible and clickable before pressing it.
            idleUntil { nextButton.visibility == View.VISIBLE && nextButton.isClickable }
            nextButton.performClick()
        }
        idleUntil { latestDialog()?.texts()?.contains("Watch") == true }
        clickText(latestDialog()!!.window!!.decorView, "Watch")
        // Ten answers at 10 gold make 100, and the video doubles that to 200.
        idleUntil { latestDialog()?.texts()?.contains("Congratulations! You got 200 golds!") == true }
        latestDialog()!!.dismiss()
        clickText(game.window.decorView, "Show Result")

        val result = nextStarted(game)
        assertEquals(GameResultActivity::class.java.name, result.component!!.className)
        val items = result.getParcelableArrayListExtra<GameResultAdapterItem>("EXTRAS_ITEMS")!!
        // Each of the ten rows carries 10 gold; the doubling is reported separately through the
        // rewarded-video extra.
        assertEquals(10, items.count { it.isCorrect && it.gainedCoin == 10 })
        assertTrue(result.getBooleanExtra("EXTRAS_EXTRAS_REWARDED_VIDEO_WATCHED", false))
        // The server stores the doubled total of 200, not 100.
        assertEquals(200, FireStoreDatabaseManager(FirebaseFirestore.getInstance()).getUser("pia@example.com", LoginType.GMS).await().point)
        val answered = repo().getUserWords().await().filter { it.lastAnswerDate == DateUtils.getDate() }
        assertEquals(10, answered.size)
        // A new user's words start at degree 0, so one correct answer each gives degree 1 and a
        // correct count of 1.
        assertTrue(answered.all { it.degree == 1 && it.correctAnswerCount == 1 })
    }
}
