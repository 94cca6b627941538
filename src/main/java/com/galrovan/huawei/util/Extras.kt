package com.galrovan.huawei.util

import android.app.Activity

/**
 * The activity's intent extra under extrasId; it must be there.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Activity.getExtra(extrasId: String): T = intent.extras?.get(extrasId) as T

/**
 * Returns null when the intent has no extras or no value under extrasId.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Activity.getExtraOptional(extrasId: String): T? = intent.extras?.get(extrasId) as T?
