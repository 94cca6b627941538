/*
 * Shows the outcome of one answered word set: a list of per-word rows plus correct, wrong and gold
 * totals. Callers build the launch intent with getIntent, which packs the items and the
 * rewarded-video flag as extras. The presenter is created lazily by a Dagger component that reads
 * those same extras back. It then pushes the list and three already-formatted strings into this
 * activity through the GameResultViewable setters, and the toolbar close icon ends the screen with
 * RESULT_OK.
 */
package com.galrovan.huawei.view.gameresult

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.util.getExtra
import com.galrovan.huawei.view.base.BaseActivity

class GameResultActivity : BaseActivity(), GameResultViewable {

    companion object {
        /**
         * Both keys are private, so their string values only have to match between getIntent and
         * the getExtra calls in the presenter builder.
         */
        private const val EXTRAS_ITEMS = "EXTRAS_ITEMS"
        private const val EXTRAS_REWARDED_VIDEO_WATCHED = "EXTRAS_EXTRAS_REWARDED_VIDEO_WATCHED"

        /**
         * Takes an ArrayList rather than a List because putParcelableArrayListExtra requires one;
         * each item travels through GameResultAdapterItem's own Parcelable code.
         */
        fun getIntent(context: Context, itemList: ArrayList<GameResultAdapterItem>, isRewardedVideoWatched: Boolean): Intent {
            return Intent(context, GameResultActivity::class.java)
                .apply {
                    putParcelableArrayListExtra(EXTRAS_ITEMS, itemList)
                    putExtra(EXTRAS_REWARDED_VIDEO_WATCHED, isRewardedVideoWatched)
                }
        }
    }

    private val toolbar: ToeflToolbar by bindView(R.id.activityGameResult_toolbar)
    private val textViewCorrectCount: TextView by bindView(R.id.activityGameResult_textView_correctAnswerCount)
    private val textViewWrongCount: TextView by bindView(R.id.activityGameResult_textView_wrongAnswerCount)
    private val textViewTotalGold: TextView by bindView(R.id.activityGameResult_textView_totalCoin)
    private val recyclerView: RecyclerView by bindView(R.id.activityGameResult_recyclerView)

    private val gameResultAdapter: GameResultAdapter by lazy { GameResultAdapter(this) }

    /**
     * Built on first access, so the extras are read from whatever intent started the activity, and
     * the component is built only once per activity instance.
     */
    private val gameResultPresenter: GameResultPresenter by lazy {
        DaggerGameResultPresenterComponent
                .builder()
                .viewable(this)
                .itemList(getExtra(EXTRAS_ITEMS))
                .isRewardedVideoWatched(getExtra(EXTRAS_REWARDED_VIDEO_WATCHED))
                .appComponent(AppConfig.appComponent())
                .build()
                .get()
    }

    override fun getPresenter(): GameResultPresenter
        = gameResultPresenter

    override fun setUIProperties() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = gameResultAdapter

        // Closing returns RESULT_OK with an empty Intent, so a caller waiting for a result gets
        // only the OK code and no data.
        toolbar.setRightIconToClose({
            setResult(Activity.RESULT_OK, Intent())
            finish()
        })

    }

    override fun showItemList(itemList: List<GameResultAdapterItem>) {
        gameResultAdapter.updateItemList(itemList)
    }

    override fun setCorrectAnswerCount(correctAnswerCount: String) {
        textViewCorrectCount.text = correctAnswerCount
    }

    override fun setWrongAnswerCount(wrongAnswerCount: String) {
        textViewWrongCount.text = wrongAnswerCount
    }

    override fun setTotalGold(totalGold: String) {
        textViewTotalGold.text = totalGold
    }

    override fun getLayoutId() = R.layout.activity_game_result
}
