/*
 * Defines an Exception subclass with no message or cause, so its type alone carries meaning.
 */
package com.galrovan.huawei.view.gameplay

class NoAvailableQuestionException: Exception()
