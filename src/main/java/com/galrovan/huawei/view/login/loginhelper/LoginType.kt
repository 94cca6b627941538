/*
 * Tags which sign-in path produced the current login, used for analytics labels.
 */
package com.galrovan.huawei.view.login.loginhelper

enum class LoginType {
    HMS,
    GMS,
    GMS_GAMES
}
