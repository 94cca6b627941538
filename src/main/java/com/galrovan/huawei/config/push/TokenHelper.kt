/*
 * Requests the Firebase instance ID asynchronously and writes the resulting token to the log.
 * getToken returns at once and hands nothing back to its caller.
 */
package com.galrovan.huawei.config.push

import android.content.Context
import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId

object TokenHelper {

    private const val TAG = "TokenHelper"

    fun getToken(context: Context) {
        FirebaseInstanceId.getInstance()
            .instanceId
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Firebase getInstanceId failed", task.exception)
                    // A failed task also reaches the failure listener below, so one failure logs
                    // both a warning and an error.
                    return@addOnCompleteListener
                }
                val token = task.result?.token
                Log.i(TAG, "Firebase Token : $token")
            }
            .addOnFailureListener { Log.e(TAG, "Firebase Token failed", it) }
    }

}
