/*
 * Shows a full-screen list of items of any type, one row per item, through
 * BottomNavigateItemAdapter, plus a cancel text that only dismisses. Row text and selection state
 * come from the provider lambdas, which default to toString and never-selected. Tapping a row
 * dismisses the dialog first, then passes that item to itemOnClick. On every start, onStart
 * stretches the window to fill its parent and drops its background.
 */
package com.galrovan.huawei.uikit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrovan.huawei.R
import com.galrovan.huawei.util.bindView

class ToeflNavigateDialog<T>(
    context: Context,
    private val items: List<T>,
    private val textProvider: (T) -> CharSequence = { it.toString() },
    private val selectedProvider: (T) -> Boolean = { false },
    private val itemOnClick: (T) -> Unit = {}
) : Dialog(context) {

    private val recyclerView by bindView<RecyclerView>(this, R.id.dialogToeflNavigate_recyclerView)
    private val textViewCancel by bindView<TextView>(this, R.id.dialogToeflNavigate_textView_cancel)

    private val adapter = BottomNavigateItemAdapter(
        items,
        textProvider,
        selectedProvider,
        {
            // Dismissing before the callback means that any dialog the callback opens appears
            // after this one has closed.
            dismiss()
            itemOnClick(it)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_toefl_navigate)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        textViewCancel.setOnClickListener {
            dismiss()
        }
        // Touching outside the list content cancels the dialog just like the cancel text does.
        setCanceledOnTouchOutside(true)
    }

    // Runs on every show, after onCreate has set the content, so the attributes are applied again
    // each time.
    override fun onStart() {
        super.onStart()
        setWindowAttributes()
    }

    private fun setWindowAttributes() {
        val params = WindowManager.LayoutParams()
        // Starting from the current attributes keeps every field except the four changed below.
        params.copyFrom(window?.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        window?.attributes = params
        // With a null background, only the layout's own drawing is visible.
        window?.setBackgroundDrawable(null)
    }
}
