/*
 * Formats the current device date as a day.month.year string using the default locale.
 */
package com.galrovan.huawei.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    fun getDate(): String {
        val calendar = Calendar.getInstance()
        return SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(calendar.time)
    }
}
