/*
 * Parcelable pairing of a word id with its learning degree, which is mutable and defaults to zero.
 */
package com.galrovan.huawei.view.wordboxlist

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserWordSimpleData(var degree: Int = 0,
                              val countWordId: Int
) : Parcelable
