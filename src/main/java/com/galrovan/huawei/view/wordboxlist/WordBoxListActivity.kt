/*
 * Word-box pager screen. The presenter pushes box items and the indicator's size and index into
 * it. Page swipes go back to the presenter through onPageChange, and box clicks through
 * onWordBoxClick. redirectToWords opens WordsActivity for the chosen degree.
 */
package com.galrovan.huawei.view.wordboxlist

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.uikit.WordListIndicatorView
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.view.base.BaseActivity
import com.galrovan.huawei.view.words.WordsActivity

class WordBoxListActivity : BaseActivity(), WordBoxListViewable {

    companion object {
        fun getIntent(context: Context) = Intent(context, WordBoxListActivity::class.java)
    }

    private val toolbar: ToeflToolbar      by bindView(R.id.activityWordBoxList_toolbar)
    private val viewPager: ViewPager       by bindView(R.id.activityWordBoxList_viewPager)
    private val indicatorView: WordListIndicatorView by bindView(R.id.activityWordBoxList_indicatorView)

    /**
     * Created when setUIProperties first touches it. The click lambda hands its argument straight
     * to the presenter.
     */
    private val boxPagerAdapter by lazy {
        WordBoxPagerAdapter(this) {
            wordBoxListPresenter.onWordBoxClick(it)
        }
    }

    /**
     * Marked internal rather than private, so other code in this module can reach the presenter.
     */
    internal val wordBoxListPresenter by lazy {
        DaggerWordBoxListPresenterComponent.builder()
                .appComponent(AppConfig.appComponent())
                .viewable(this)
                .build().get()
    }

    /**
     * Replaces only the adapter's items. The indicator's count is set separately through
     * setIndicatorSize, so the two can differ if only one is updated.
     */
    override fun showItemList(items: List<WordBoxAdapterData>) {
        boxPagerAdapter.updateItems(items)
    }

    override fun setIndicatorSize(indicatorSize: Int) {
        indicatorView.numberOfItems = indicatorSize
    }

    override fun setIndicatorIndex(index: Int) {
        indicatorView.currentSelectedItem = index
    }

    /**
     * wordsDegree is passed unchanged into WordsActivity's intent.
     */
    override fun redirectToWords(wordsDegree: Int) {
        startActivity(WordsActivity.getIntent(this, wordsDegree))
    }

    override fun getLayoutId(): Int = R.layout.activity_word_box_list

    override fun getPresenter(): WordBoxListPresenter = wordBoxListPresenter

    override fun setUIProperties() {

        // The adapter must be assigned here, because boxPagerAdapter is lazy and items pushed
        // through showItemList are only visible once it is attached.
        viewPager.adapter = boxPagerAdapter

        toolbar.setLeftIconToBack()

        // Only onPageSelected does any work. Swiping to the third page reports position 2 to the
        // presenter, which can then call setIndicatorIndex.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // no op
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                wordBoxListPresenter.onPageChange(position)
            }

        })
    }
}
