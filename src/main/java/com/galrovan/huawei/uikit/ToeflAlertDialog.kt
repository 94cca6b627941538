/*
 * Shows a modal alert from a ToeflAlertDialogProperties object, whose fields are read only in
 * onCreate. After the layout is set, onCreate fills in the message, the two buttons, the dismiss
 * callback, whether the dialog can be cancelled, and the icon. Every button tap dismisses the
 * dialog. A button gets new text, and setVisible is called on it, only when its text is non-empty.
 * Its callback runs before the dismiss.
 */
package com.galrovan.huawei.uikit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.galrovan.huawei.R
import com.galrovan.huawei.config.extentions.setVisible
import com.galrovan.huawei.util.bindView

class ToeflAlertDialog(
    context: Context,
    private val dialogProperties: ToeflAlertDialogProperties
) : Dialog(context) {

    private val imageView by bindView<ImageView>(this, R.id.dialogToeflAlert_imageView)
    private val textViewContent by bindView<TextView>(this, R.id.dialogToeflAlert_textView_message)
    private val textViewOk by bindView<TextView>(this, R.id.dialogToeflAlert_textView_ok)
    private val textViewCancel by bindView<TextView>(this, R.id.dialogToeflAlert_textView_cancel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature has to be requested before setContentView, or Android throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_toefl_alert)
        textViewOk.setOnClickListener {
            dismiss()
        }
        textViewCancel.setOnClickListener {
            dismiss()
        }
        // A null or "" text leaves the button's text and visibility as the layout defines them,
        // and any onPositiveClick is ignored.
        if (!(dialogProperties.positiveButtonText.isNullOrEmpty())) {
            textViewOk.text = dialogProperties.positiveButtonText
            textViewOk.setVisible()
            dialogProperties.onPositiveClick?.let { onClick ->
                textViewOk.setOnClickListener {
                    // The callback runs first, so onDismiss fires after it.
                    onClick()
                    dismiss()
                }
            }
        }
        if (!(dialogProperties.negativeButtonText.isNullOrEmpty())) {
            textViewCancel.text = dialogProperties.negativeButtonText
            textViewCancel.setVisible()
            dialogProperties.onNegativeClick?.let { onClick ->
                textViewCancel.setOnClickListener {
                    onClick()
                    dismiss()
                }
            }
        }
        textViewContent.text = dialogProperties.message
        // If onDismiss is null, no dismiss listener is installed.
        dialogProperties.onDismiss?.let { onDismiss ->
            setOnDismissListener {
                onDismiss()
            }
        }
        setCancelable(dialogProperties.cancellable)
        // The icon comes from alertType, which defaults to SUCCESS in the properties.
        when (dialogProperties.alertType) {
            AlertType.SUCCESS -> imageView.setImageResource(R.drawable.icon_success)
            AlertType.ERROR -> imageView.setImageResource(R.drawable.icon_error)
            AlertType.WARNING -> imageView.setImageResource(R.drawable.icon_warning)
        }
    }
}
