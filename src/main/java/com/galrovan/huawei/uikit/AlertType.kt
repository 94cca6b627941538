/*
 * Names the three alert kinds: success, error and warning.
 */
package com.galrovan.huawei.uikit

enum class AlertType {
    SUCCESS, ERROR, WARNING
}
