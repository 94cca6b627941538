/*
 * Small list and error helpers: replace list contents in place, fallback messages.
 */
package com.galrovan.huawei.config.extentions

fun <T> MutableList<T>.reset(items: Collection<T>) {
    this.clear()
    this.addAll(items)
}

fun Throwable.optMessage(): String {
    return message ?: "An error occurred!"
}
