/*
 * Lets a view show and dismiss its progress or loading state.
 */
package com.galrovan.huawei.view.base

interface ProgressViewable {
    fun showProgress()
    fun dismissProgress()
}
