/*
 * Shows a multiple-choice word quiz and passes the player's actions back to a presenter. The
 * presenter calls the GamePlayViewable methods here to place each question, animate the question
 * card in and out, show whether an answer was right or wrong, update the gold total and open
 * dialogs. Clicks and back presses are forwarded to the presenter. The gained-gold container
 * doubles as the only action button: it is dimmed and unclickable once a card has appeared, turns
 * into "Next" when the card fades out, and is switched to finishing the game by
 * setShowResultButton. When the result screen returns, this screen closes.
 */
package com.galrovan.huawei.view.gameplay

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.config.extentions.showAlertDialog
import com.galrovan.huawei.config.extentions.animateTextView
import com.galrovan.huawei.config.extentions.setGone
import com.galrovan.huawei.config.extentions.setInvisible
import com.galrovan.huawei.config.extentions.setVisible
import com.galrovan.huawei.model.BannerAdParam
import com.galrovan.huawei.uikit.AdView
import com.galrovan.huawei.uikit.AlertType
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.view.base.ads.BaseAdsActivity
import com.galrovan.huawei.view.gameplay.questioncard.QuestionCallback
import com.galrovan.huawei.view.gameplay.questioncard.QuestionCardView
import com.galrovan.huawei.view.gameresult.GameResultActivity
import com.galrovan.huawei.view.gameresult.GameResultAdapterItem

import java.util.ArrayList

class GamePlayActivity : BaseAdsActivity(), GamePlayViewable {

    companion object {
        /**
         * Request code for the result screen; onActivityResult closes this activity whenever a
         * result comes back with it.
         */
        private const val requestCodeGameResult = 1001

        fun getIntent(context: Context) = Intent(context, GamePlayActivity::class.java)
    }

    //region View Bindings

    private val questionCardView: QuestionCardView by bindView(R.id.activityGamePlay_questionCardView)

    private val textViewTotalGold: TextView by bindView(R.id.activityGamePlay_textView_totalGold)

    private val imageViewStateIcon: ImageView by bindView(R.id.activityGamePlay_imageView_stateIcon)
    private val textViewStateMessage: TextView by bindView(R.id.activityGamePlay_textView_stateMessage)
    private val viewGainedGoldContainer: View by bindView(R.id.activityGamePlay_view_gainedGoldContainer)
    private val imageViewGainedGold: ImageView by bindView(R.id.activityGamePlay_imageView_gainedGold)
    private val textViewGainedGold: TextView by bindView(R.id.activityGamePlay_textView_gainedGold)

    private val textViewQuestionNumbers: TextView by bindView(R.id.activityGamePlay_textView_questionNumbers)

    private val stateLayoutGamePlay: StateLayout by bindView(R.id.activityGamePlay_stateLayout)
    private val adView: AdView by bindView(R.id.activityGamePlay_adView)

    //endregion

    private val gamePlayPresenter: GamePlayPresenter by lazy {
        // Built on first access, from getPresenter or the first click or back press, and is handed
        // this activity as the view it drives.
        DaggerGamePlayPresenterComponent.builder()
            .appComponent(AppConfig.appComponent())
            .adsHelper(adsHelper)
            .viewable(this)
            .build().get()
    }

    override fun getPresenter(): GamePlayPresenter
        = gamePlayPresenter

    override fun getLayoutId(): Int = R.layout.activity_game_play

    override fun setUIProperties() {
        // First click handler, which moves to the next question; setShowResultButton later
        // replaces it and nothing here restores it.
        viewGainedGoldContainer.setOnClickListener {
            gamePlayPresenter.onNextQuestionClick()
        }
    }

    override fun getStateLayout(): StateLayout = stateLayoutGamePlay

    override fun setQuestionCallback(questionCallback: QuestionCallback) {
        questionCardView.setQuestionCallback(questionCallback)
    }

    override fun setQuestion(question: UserWord, wrongAnswers: List<UserWord>, gold: Int) {
        questionCardView.setQuestion(question, wrongAnswers, gold)
    }

    override fun resetQuestion() {
        questionCardView.resetView()
    }

    override fun showQuestionOrder(text: String) {
        textViewQuestionNumbers.text = text
    }

    override fun showTotalGainedCoin(coin: Int, totalGainedCoin: Int) {
        textViewTotalGold.animateTextView(coin, totalGainedCoin)
    }

    override fun showQuestion() {

        val animatorList = mutableListOf<Animator>()

        // Alpha is zeroed before the card is made visible so it never shows at full opacity before
        // the animator's first frame.
        questionCardView.alpha = 0f
        questionCardView.setVisible()

        // Together with the two animators below, the card shrinks from 1.5x to normal size while
        // fading in, all over 500 ms; this also resets the 2x scale and zero alpha left by
        // hideQuestion.
        ObjectAnimator.ofFloat(questionCardView, "scaleX", 1.5f, 1f)
            .run { animatorList.add(this) }

        ObjectAnimator.ofFloat(questionCardView, "scaleY", 1.5f, 1f)
            .run { animatorList.add(this) }

        ObjectAnimator.ofFloat(questionCardView, "alpha", 0f, 1f)
            .run { animatorList.add(this) }


        AnimatorSet().apply {
            playTogether(animatorList)
            duration = 500

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) = Unit

                // Once the card is fully shown, the button is disabled and dimmed to half opacity.
                // It stays that way until hideQuestion's animation ends.
                override fun onAnimationEnd(animator: Animator) {
                    viewGainedGoldContainer.isClickable = false
                    viewGainedGoldContainer.alpha = 0.5f
                }

                override fun onAnimationCancel(animator: Animator) = Unit

                override fun onAnimationStart(animator: Animator) = Unit
            })

            start()
        }
    }

    override fun hideQuestion() {

        val animatorList = mutableListOf<Animator>()

        // With only a target value, each animator starts from the view's current property. So the
        // card grows from its present size to 2x and fades to zero over 1000 ms.
        ObjectAnimator.ofFloat(questionCardView, "scaleX", 2f)
            .run { animatorList.add(this) }

        ObjectAnimator.ofFloat(questionCardView, "scaleY", 2f)
            .run { animatorList.add(this) }

        ObjectAnimator.ofFloat(questionCardView, "alpha", 0f)
            .run { animatorList.add(this) }


        AnimatorSet().apply {
            playTogether(animatorList)
            duration = 1000

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) = Unit

                // Only after the fade-out does the button become an enabled, fully opaque "Next"
                // without the gold icon, so the next question cannot be requested mid-animation.
                override fun onAnimationEnd(animator: Animator) {
                    textViewGainedGold.text = "Next"
                    imageViewGainedGold.setGone()

                    viewGainedGoldContainer.isClickable = true
                    viewGainedGoldContainer.alpha = 1f

                    // Invisible rather than gone, so the card keeps its layout space for the next
                    // showQuestion.
                    questionCardView.setInvisible()
                }

                override fun onAnimationCancel(animator: Animator) = Unit

                override fun onAnimationStart(animator: Animator) = Unit
            })

            start()
        }
    }

    override fun showAnswerState() {
        // Brings back the icon, the message and the button; hideAnswerState removes all three from
        // the layout.
        imageViewStateIcon.setVisible()
        textViewStateMessage.setVisible()
        viewGainedGoldContainer.setVisible()
    }

    override fun hideAnswerState() {
        imageViewStateIcon.setGone()
        textViewStateMessage.setGone()
        viewGainedGoldContainer.setGone()
    }

    /**
     * Unlike hideAnswerState, the icon and message keep their space, and the gained-gold container
     * is left as it is.
     */
    override fun invisibleAnswerState() {
        imageViewStateIcon.setInvisible()
        textViewStateMessage.setInvisible()
    }

    /**
     * gainedCoin arrives already formatted as text; the gold icon is re-shown because hideQuestion
     * hides it.
     */
    override fun setStateCorrectAnswered(gainedCoin: String, message: String) {
        imageViewStateIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_success))
        textViewStateMessage.setTextColor(ContextCompat.getColor(this, R.color.green_correct))

        viewGainedGoldContainer.setBackgroundResource(R.drawable.background_answer_correct)

        textViewStateMessage.text = message

        textViewGainedGold.text = gainedCoin
        imageViewGainedGold.setVisible()
    }

    override fun setStateWrongAnswered(message: String) {
        imageViewStateIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_error))
        textViewStateMessage.setTextColor(ContextCompat.getColor(this, R.color.red_wrong))

        viewGainedGoldContainer.setBackgroundResource(R.drawable.background_answer_wrong)

        textViewStateMessage.text = message

        // A wrong answer always shows zero gold while keeping the coin icon visible.
        textViewGainedGold.text = "0"
        imageViewGainedGold.setVisible()
    }

    override fun setShowResultButton() {

        viewGainedGoldContainer.setVisible()

        // Turns the same container into the result button by replacing its text, color, background
        // and click action.
        textViewGainedGold.text = "Show Result"
        textViewGainedGold.setTextColor(ContextCompat.getColor(this, R.color.white))

        viewGainedGoldContainer.setBackgroundResource(R.drawable.shape_rectangle_dark_magenta_border_4)

        // Replaces the "Next" handler, so every later tap finishes the game instead of advancing.
        viewGainedGoldContainer.setOnClickListener {
            gamePlayPresenter.finishGame()
        }
    }

    override fun redirectToResult(itemList: List<GameResultAdapterItem>, isRewardedVideoWatched: Boolean) {
        // The list is copied into an ArrayList because GameResultActivity.getIntent takes one.
        val intent = GameResultActivity.getIntent(this, ArrayList(itemList), isRewardedVideoWatched)
        startActivityForResult(intent, requestCodeGameResult)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code, including a cancelled one, closes the game once the result screen
        // returns.
        when (requestCode) {
            requestCodeGameResult -> finish()
        }
    }

    /**
     * super is not called, so back never closes the screen directly; the presenter decides, for
     * example by asking for showExitDialog.
     */
    override fun onBackPressed() {
        gamePlayPresenter.onStopClick()
    }

    //region Alert Dialogs

    override fun showExitDialog(message: String) {
        // Only the "Close" button has an action, which asks the presenter to close; "Stay" has no
        // handler set here.
        showAlertDialog {
            this.message = message
            alertType = AlertType.WARNING
            onNegativeClick = { gamePlayPresenter.onCloseApproveClick() }
            negativeButtonText = "Close"
            positiveButtonText = "Stay"
        }
    }

    override fun showNoWordsDialog(message: String) {
        showAlertDialog {
            this.message = message
            alertType = AlertType.WARNING
            // The game cannot continue without words, so confirming the dialog ends the activity.
            onPositiveClick = { finish() }
            positiveButtonText = "Ok"
        }
    }

    override fun closeGame() {
        finish()
    }

    override fun showMultipleCoinDialog(message: String) {
        // Not cancellable, so the player must either watch the rewarded ad or go straight to the
        // results.
        showAlertDialog {
            this.message = message
            alertType = AlertType.SUCCESS
            positiveButtonText = "Watch"
            onPositiveClick = { gamePlayPresenter.onMultipleCoinApproved() }

            negativeButtonText = "Show result"
            onNegativeClick = { gamePlayPresenter.finishGame() }

            cancellable = false
        }
    }

    //endregion

    override fun loadBannerAd(bannerAdParam: BannerAdParam) {
        // The banner parameters come from the presenter; this method only forwards them to the ad
        // view.
        adView.loadAd(bannerAdParam)
    }

    override fun showRewardedAd() {
        adsHelper.showRewardedVideoAd()
    }
}
