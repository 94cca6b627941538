/*
 * Runs the words filter screen as a passive view. Taps on the sort, word list, status and show
 * controls go to the presenter, which calls back through the view methods to open choice dialogs
 * or show the chosen labels. Each dialog selection returns to the presenter, so the activity keeps
 * no filter state of its own. The presenter comes from a Dagger component built from this view,
 * the options in the launching intent and the app component. On confirmation the options are sent
 * back as the activity result and the screen closes.
 */
package com.galrovan.huawei.view.wordsfilter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import android.view.View
import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.uikit.ToeflNavigateDialog
import com.galrovan.huawei.uikit.ToeflToolbar
import com.galrovan.huawei.util.bindView
import com.galrovan.huawei.util.getExtraOptional
import com.galrovan.huawei.view.base.BaseActivity

class WordsFilterActivity : BaseActivity(), WordsFilterViewable {

    /**
     * Reading this builds the lazy presenter below on first access.
     */
    override fun getPresenter() = wordsFilterPresenter

    // Views
    private val toolbar: ToeflToolbar by bindView(activity = this, viewId = R.id.activityWordsFilter_toolbar)
    private val viewSortContainer: View by bindView(activity = this, viewId = R.id.activityWordsFilter_view_sortContainer)
    private val textViewSortType: TextView by bindView(activity = this, viewId = R.id.activityWordsFilter_textView_sort)
    private val textViewWordList: TextView by bindView(activity = this, viewId = R.id.activityWordsFilter_textView_wordsList)
    private val textViewWordStatus: TextView by bindView(activity = this, viewId = R.id.activityWordsFilter_textView_wordStatus)
    private val textViewShow: TextView by bindView(activity = this, viewId = R.id.activityWordsFilter_textView_show)
    private val stateLayoutWords: StateLayout by bindView(activity = this, viewId = R.id.activityWordsFilter_stateLayout)
    // Presenters
    private val wordsFilterPresenter: WordsFilterPresenter by lazy {
        // Built on first access, so the intent extras are read then. getExtraOptional lets the
        // options be absent, as when getIntent received null.
        DaggerWordsFilterPresenterComponent.builder()
                .viewable(viewable = this)
                .filterOptions(filterOptions = getExtraOptional(extrasId = EXTRAS_FILTER_OPTIONS))
                .appComponent(appComponent = AppConfig.appComponent())
                .build()
                .get()
    }

    companion object {
        const val EXTRAS_FILTER_OPTIONS = "EXTRAS_FILTER_OPTIONS"
        /**
         * A caller can start this screen for a result with this code. The reply from
         * redirectToWordsActivity carries the options under EXTRAS_FILTER_OPTIONS.
         */
        const val REQUEST_CODE = 1994

        /**
         * Input and result use the same extra key, so a returned options object can be passed back
         * in to reopen the screen with those choices.
         */
        fun getIntent(context: Context, filterOptions: WordsFilterOptions?) = Intent(context, WordsFilterActivity::class.java).apply {
            putExtra(EXTRAS_FILTER_OPTIONS, filterOptions)
        }
    }

    override fun getLayoutId() = R.layout.activity_words_filter

    override fun getStateLayout() = stateLayoutWords

    /**
     * Only wires clicks here. The label texts are filled in later, when the presenter calls the
     * showSelected methods.
     */
    override fun setUIProperties() {
        toolbar.setLeftIconToBack()

        viewSortContainer.setOnClickListener { wordsFilterPresenter.onSortClick() }
        textViewWordList.setOnClickListener { wordsFilterPresenter.onWordListClick() }
        textViewWordStatus.setOnClickListener { wordsFilterPresenter.onWordStatusClick() }
        textViewShow.setOnClickListener { wordsFilterPresenter.onShowClick() }
    }

    /**
     * Renders the given list in the order supplied and hands the tapped item straight to the
     * presenter.
     */
    override fun showSortDialog(items: List<FilterSortType>) {
        ToeflNavigateDialog(context = this,
                items = items,
                textProvider = { it.displayName },
                itemOnClick = {
                    wordsFilterPresenter.onSortTypeSelect(sortType = it)
                }).show()
    }

    override fun showSelectedSortType(sortType: String) {
        textViewSortType.text = sortType
    }

    /**
     * User lists are labelled by listName rather than displayName.
     */
    override fun showUserListsDialog(userLists: List<WordList>) {
        ToeflNavigateDialog(context = this,
                items = userLists,
                textProvider = { it.listName },
                itemOnClick = {
                    wordsFilterPresenter.onWordListSelect(wordList = it)
                }).show()
    }

    override fun showSelectedWordList(wordListName: String) {
        textViewWordList.text = wordListName
    }

    override fun showWordStatusTypeDialog(items: List<FilterWordStatusType>) {
        ToeflNavigateDialog(context = this,
                items = items,
                textProvider = { it.displayName },
                itemOnClick = {
                    wordsFilterPresenter.onWordStatusSelect(wordStatus = it)
                }).show()
    }

    override fun showSelectedWordStatus(wordStatus: String) {
        textViewWordStatus.text = wordStatus
    }

    /**
     * Puts the final options under the shared key, sets RESULT_OK, then finishes. The result must
     * be set before finish() so it reaches the caller.
     */
    override fun redirectToWordsActivity(filterOptions: WordsFilterOptions) {
        Intent().apply {
            putExtra(EXTRAS_FILTER_OPTIONS, filterOptions)
        }.also {
            setResult(Activity.RESULT_OK, it)
            finish()
        }
    }

}
