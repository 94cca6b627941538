/*
 * Shows the app's alert dialog from a fragment or a context. The error, success and warning
 * shortcuts fill in a message, a Close button and the alert type before the dialog is shown.
 */
package com.galrovan.huawei.config.extentions

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import com.galrovan.huawei.uikit.AlertType
import com.galrovan.huawei.uikit.ToeflAlertDialog
import com.galrovan.huawei.uikit.ToeflAlertDialogProperties

fun Fragment.showAlertDialog(
    builder: ToeflAlertDialogProperties.() -> Unit
): Dialog? {
    // Returns null and shows nothing when the fragment is not attached to an activity.
    return activity?.showAlertDialog(builder)
}

fun Context.showAlertDialog(
    builder: ToeflAlertDialogProperties.() -> Unit
): Dialog {
    return ToeflAlertDialog(this, ToeflAlertDialogProperties().apply(builder)).apply {
        show()
    }
}

fun Context.showErrorDialog(
    message: String,
    onDismiss: (() -> Unit)? = null
) {
    showAlertDialog {
        // The property is reached through this because the parameter with the same name shadows it
        // inside the builder lambda.
        this.message = message
        negativeButtonText = "Close"
        alertType = AlertType.ERROR
        this.onDismiss = onDismiss
    }
}

fun Context.showSuccessDialog(
    message: String,
    onDismiss: (() -> Unit)? = null
) {
    showAlertDialog {
        this.message = message
        positiveButtonText = "Close"
        alertType = AlertType.SUCCESS
        this.onDismiss = onDismiss
    }
}

fun Context.showWarningDialog(
    message: String,
    onDismiss: (() -> Unit)? = null
) {
    showAlertDialog {
        this.message = message
        negativeButtonText = "Close"
        alertType = AlertType.WARNING
        this.onDismiss = onDismiss
    }
}
