/*
 * Holds the settings that ToeflAlertDialog reads in onCreate; every field has a default, so
 * callers set only what they need.
 */
package com.galrovan.huawei.uikit

class ToeflAlertDialogProperties {
    var alertType: AlertType = AlertType.SUCCESS
    var message: String = ""
    var positiveButtonText: String? = null
    var negativeButtonText: String? = null
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var cancellable: Boolean = true
}
