/*
 * Shows one word list as a card with its name, unlock cost, word count, points per answer, a
 * padlock or check icon and a tappable unlock area. The view holds no logic of its own: it builds
 * a WordListViewPresenter through Dagger and hands it this row's data. The presenter then calls
 * back through WordListViewViewable to fill the text, switch the lock look and show progress or
 * dialogs. A tap on the unlock area goes to presenter.onWordListClick, which may start an unlock
 * and later report success or failure back here.
 */
package com.galrovan.huawei.view.wordlist

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.galrovan.huawei.R
import com.galrovan.huawei.config.AppConfig
import com.galrovan.huawei.config.database.UserStatistics
import com.galrovan.huawei.config.database.WordList
import com.galrovan.huawei.config.extentions.inflateChild
import com.galrovan.huawei.config.extentions.setInvisible
import com.galrovan.huawei.config.extentions.setVisible
import com.galrovan.huawei.config.extentions.showErrorDialog
import com.galrovan.huawei.config.extentions.showSuccessDialog
import com.galrovan.huawei.config.extentions.showWarningDialog
import com.galrovan.huawei.uikit.StateLayout
import com.galrovan.huawei.util.bindView

class WordListView : FrameLayout, WordListViewViewable {

    private val textViewName: TextView by bindView(R.id.layoutWordListView_textView_listName)
    private val textViewNumberOfWords: TextView by bindView(R.id.layoutWordListView_textView_numberOfWords)
    private val textViewWordPoint: TextView by bindView(R.id.layoutWordListView_textView_wordPoint)
    private val imageView: ImageView by bindView(R.id.layoutWordListView_imageView)
    private val textViewPoint: TextView by bindView(R.id.layoutWordListView_textView_unLock)
    private val viewUnlockContainer: View by bindView(R.id.layoutWordListView_view_unLockContainer)
    private val wordListViewStateLayout: StateLayout by bindView(R.id.layoutWordListView_stateLayout)

    /**
     * Built on first access, so the three lateinit fields below must already be set by then. The
     * constructor assigns them before presenter.init() first touches this property; reading them
     * earlier would throw UninitializedPropertyAccessException.
     */
    private val presenter: WordListViewPresenter by lazy {
        DaggerWordListViewPresenterComponent
            .builder()
            .userStatistics(userStatistics)
            .adapterItem(wordListAdapterItem)
            .listUnlockListener(listUnlockListener)
            .viewable(this)
            .appComponent(AppConfig.appComponent())
            .build()
            .get()
    }
    private lateinit var userStatistics: UserStatistics
    private lateinit var wordListAdapterItem: WordListAdapterItem
    private lateinit var listUnlockListener: (WordList) -> Unit


    /**
     * Constructor for creating the card in code, with no XML attributes.
     */
    constructor(context: Context, userStatistics: UserStatistics, wordListAdapterItem: WordListAdapterItem, listUnlockListener: (WordList) -> Unit)
            : this(context,null, userStatistics, wordListAdapterItem, listUnlockListener)

    constructor(context: Context, attrs: AttributeSet? = null, userStatistics: UserStatistics, wordListAdapterItem: WordListAdapterItem, listUnlockListener: (WordList) -> Unit)
            : super(context, attrs, 0) {
        // Inflated first so the child views exist before the presenter writes text and icons into
        // them.
        inflateChild(R.layout.layout_word_list_view, true)
        this.userStatistics = userStatistics
        this.wordListAdapterItem = wordListAdapterItem
        this.listUnlockListener = listUnlockListener
        // The listener only forwards the tap to the presenter. Whether the tap can land at all
        // depends on lockList/unlockList (visibility) and enableUnlockList/disableUnlockList
        // (clickability).
        viewUnlockContainer.setOnClickListener { presenter.onWordListClick() }
        // Fills the card from the adapter item and chooses the locked or unlocked look.
        presenter.init()
    }

    /**
     * Replaces the card content with the StateLayout loading state while an unlock request runs;
     * dismissProgress restores the content.
     */
    override fun showProgress() {
        wordListViewStateLayout
            .loading()
            .loadingMessage("List is unlocking...")
    }

    override fun dismissProgress() {
        wordListViewStateLayout.content()
    }


    override fun setListName(listName: String) {
        textViewName.text = listName
    }

    @SuppressLint("SetTextI18n")
    override fun setListPoint(listPoint: String) {
        textViewPoint.text = listPoint
    }

    @SuppressLint("SetTextI18n")
    override fun setNumberOfWords(numberOfWords: String) {
        textViewNumberOfWords.text = numberOfWords
    }

    override fun setWordPointText(wordPointText: String) {
        textViewWordPoint.text = wordPointText
    }

    /**
     * Locked look: padlock icon, with the unlock area shown so it can be tapped.
     */
    override fun lockList() {
        imageView.setImageResource(R.drawable.ic_padlock_lock_svgrepo_com)
        viewUnlockContainer.setVisible()
    }

    override fun unlockList() {
        imageView.setImageResource(R.drawable.ic_checked_success_svgrepo_com)
        viewUnlockContainer.setInvisible()
    }

    override fun enableUnlockList() {
        viewUnlockContainer.isClickable = true
        viewUnlockContainer.alpha = 1f
    }

    /**
     * Dims and blocks the unlock area so a second tap cannot start another unlock while one is
     * pending. The presenter re-enables it in both the success and the error branch.
     */
    override fun disableUnlockList() {
        viewUnlockContainer.isClickable = false
        viewUnlockContainer.alpha = 0.5f
    }

    override fun showMessage(message: String) {
        // Passes unlockList as the dialog callback, so the check icon and hidden unlock area come
        // from that callback rather than from a direct presenter call.
        context.showSuccessDialog(message) { unlockList() }
    }

    override fun showError(errorMessage: String) {
        context.showErrorDialog("An error occurred!")
    }

    override fun showWarning(message: String) {
        context.showWarningDialog(message)
    }

}
