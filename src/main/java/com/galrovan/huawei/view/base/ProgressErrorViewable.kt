/*
 * Adds showing error, plain and warning messages to progress control.
 */
package com.galrovan.huawei.view.base

interface ProgressErrorViewable : ProgressViewable {
    fun showError(errorMessage: String)
    fun showMessage(message: String)
    fun showWarning(message: String)
}
