/*
 * Shows the user's saved words in a vertical list and forwards every user action to a presenter,
 * which answers through the WordsViewable callbacks below. The presenter is built by Dagger with
 * the word degree read from the launching intent. The filter screen is opened for a result, and
 * any options it returns are passed back to the same presenter.
 */
package com.galrovan.huawei.view.words

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.database.UserWord
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.uikit.StateLayout.StateInfo
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.util.getExtra
import com.galrovan.huawei.view.base.BaseActivity
import com.galrovan.huawei.view.worddetail.WordDetailActivity
import com.galrovan.huawei.view.wordsfilter.WordsFilterActivity
import com.galrovan.huawei.view.wordsfilter.WordsFilterOptions

class WordsActivity : BaseActivity(), WordsViewable{

  private val toolbar by bindView<ToeflToolbar>(R.id.activityWords_toolbar)
  private val recyclerView by bindView<RecyclerView>(R.id.activityWords_recyclerView)
  private val wordsStateLayout by bindView<StateLayout>(R.id.activityWords_stateLayout)

  override fun getPresenter(): WordsPresenter
    = wordsPresenter

  override fun getStateLayout(): StateLayout?
    = wordsStateLayout

  /**
   * Row taps go to the presenter rather than straight to the detail screen; the presenter decides
   * whether to call redirectToWordDetail.
   */
  private val wordsAdapter by lazy { WordsAdapter { wordsPresenter.onWordClick(it) } }
  /**
   * Lazy, so the component is built on first use, after the activity has its intent; the degree is
   * the extra written by getIntent.
   */
  internal val wordsPresenter by lazy {
    DaggerWordsPresenterComponent
      .builder()
      .viewable(this)
      .wordDegree(getExtra(EXTRAS_WORD_DEGREE))
      .appComponent(AppConfig.appComponent())
      .build()
      .get()
  }

  override fun getLayoutId() = R.layout.activity_words

  public override fun setUIProperties() {
    recyclerView.apply {
      // The layout manager is attached together with the adapter, so rows are laid out top to
      // bottom as soon as items arrive.
      LinearLayoutManager(this@WordsActivity).also { layoutManager = it }
      adapter = wordsAdapter
    }

    toolbar.apply {
      setLeftIconToBack()
      setRightIconToFilter { wordsPresenter.onFilterClick() }
    }
  }

  override fun showItemList(items: List<UserWord>) {
    wordsAdapter.update(items)
  }

  override fun redirectToWordDetail(word: UserWord) {
    startActivity(WordDetailActivity.getIntent(this, word))
  }

  override fun redirectToFilterActivity(filterOptions: WordsFilterOptions?) {
    // The request code is not checked in onActivityResult; only the result is used
    startActivityForResult(WordsFilterActivity.getIntent(this, filterOptions), WordsFilterActivity.REQUEST_CODE)
  }

  override fun showEmptyContent() {
    wordsStateLayout
      .showEmpty(StateInfo(description = "There is no words in your box." +
        "Unlock a new list or do more practice!"))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A cancelled filter screen, or a result without options under EXTRAS_FILTER_OPTIONS, never
    // calls the presenter, so the current list stays as it is.
    if (resultCode == Activity.RESULT_OK) {
      data?.getParcelableExtra<WordsFilterOptions>(WordsFilterActivity.EXTRAS_FILTER_OPTIONS)?.also {
        wordsPresenter.onFilterOptionsReceived(it)
      }
    }
  }

  companion object {
    /**
     * The degree defaults to 0, so getIntent(context) launches with EXTRAS_WORD_DEGREE set to 0.
     */
    fun getIntent(context: Context, wordDegree: Int = 0): Intent {
      return Intent(context, WordsActivity::class.java).also {
        it.putExtra(EXTRAS_WORD_DEGREE, wordDegree)
      }
    }

    private const val EXTRAS_WORD_DEGREE = "EXTRAS_WORD_DEGREE"
  }

}
