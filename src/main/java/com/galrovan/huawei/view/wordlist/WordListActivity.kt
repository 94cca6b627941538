/*
 * Hosts the swipeable word lists. A Dagger-built presenter loads the lists and pushes them here,
 * and this activity hands them to a pager adapter, sizes the page indicator and shows the user's
 * points. User statistics arrive in the launch intent under one key and are read both when
 * building the presenter and when building the adapter, so the activity must be started through
 * getIntent. Unlock taps flow from the adapter's callback to the presenter, which calls back
 * unlockList and showUserPoint. Page swipes go to the presenter, which calls setIndicatorIndex.
 */
package com.galrovan.huawei.view.wordlist

import android.content.Context
import android.content.Intent

import androidx.viewpager.widget.ViewPager

import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.uikit.UserPointView
import com.galrovan.huawei.uikit.WordListIndicatorView
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.util.getExtra
import com.galrovan.huawei.view.base.BaseActivity

class WordListActivity : BaseActivity(), WordListViewable {
    override fun getLayoutId(): Int = R.layout.activity_word_list

    /**
     * Built lazily on first access, so the extra is read and the graph is created once; the
     * activity itself is bound as the viewable.
     */
    private val wordListPresenter: WordListPresenter by lazy {
        DaggerWordListPresenterComponent
                .builder()
                .appComponent(AppConfig.appComponent())
                .viewable(this)
                .userStatistics(getExtra(EXTRAS_USER_STATISTICS))
                .build()
                .get()
    }

    private val toeflToolbar: ToeflToolbar by bindView(R.id.activityWordList_toolbar)
    private val viewPager: ViewPager by bindView(R.id.activityWordList_viewPager)

    private val indicatorView: WordListIndicatorView by bindView(R.id.activityWordList_indicatorView)
    private val userPointView: UserPointView by bindView(R.id.activityWordList_userPointView)
    private val stateLayoutWordList: StateLayout by bindView(R.id.activityWordList_stateLayout)

    /**
     * Unlock taps from any page are forwarded to the presenter rather than handled here.
     */
    private val wordListAdapter: WordListPagerAdapter by lazy {
        WordListPagerAdapter(this, getExtra(EXTRAS_USER_STATISTICS)) {
            wordListPresenter.onWordListUnlocked(it)
        }
    }

    override fun getPresenter(): WordListPresenter = wordListPresenter

    override fun getStateLayout(): StateLayout = stateLayoutWordList

    override fun showUserPoint(userPoint: Int) = userPointView.setUserPoint(userPoint)

    override fun showWordList(items: List<WordListAdapterItem>) {
        wordListAdapter.updateItemList(items)
    }

    override fun setIndicatorSize(size: Int) { indicatorView.numberOfItems = size }

    override fun setIndicatorIndex(index: Int) { indicatorView.currentSelectedItem = index }

    override fun setUIProperties() {
        viewPager.adapter = wordListAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // The index is routed through the presenter, which sends it back via
            // setIndicatorIndex; for example, swiping to the third page sets index 2.
            override fun onPageSelected(index: Int) = wordListPresenter.onPageChange(index)
        })
        toeflToolbar.setLeftIconToBack()
    }

    override fun unlockList(listId: Int) = wordListAdapter.unlockList(listId)

    companion object {
        private const val EXTRAS_USER_STATISTICS = "EXTRAS_USER_STATISTICS"

        fun getIntent(context: Context, userStatistics: UserStatistics) =
                Intent(context, WordListActivity::class.java).putExtra(EXTRAS_USER_STATISTICS, userStatistics)
    }
}
