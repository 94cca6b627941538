/*
 * Presenter contract; BaseActivity calls onCreate after its layout and views are set up.
 */
package com.galrovan.huawei.view.base

interface BasePresenter {
    fun onCreate()
}
