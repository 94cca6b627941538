package com.galrovan.huawei.util

import android.view.View

/**
 * Gives access to the [View] this object is bound to.
 */
interface BindableView {

    /**
     * Reference to holding view.
     */
    val contentView: View?
}
