package com.galrovan.huawei.config.push

import android.content.Context
import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId

object TokenHelper {

    private const val TAG = "TokenHelper"

    /**
     * Fetches the instance ID asynchronously and only logs the token; the context parameter is
     * never read, and nothing is returned or stored.
     */
    fun getToken(context: Context) {
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        firebaseInstanceId
            .instanceId
            .addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w(TAG, "Firebase getInstanceId failed", task.exception)
                    // A failed task has no usable result, so the token is not read.
                    return@addOnCompleteListener
                }
                val firebaseInstanceIdResult = task.result
                // The result may be null even on success, so a null token is logged rather than
                // thrown.
                val token = firebaseInstanceIdResult?.token
                Log.i(TAG, "Firebase Token : $token")
            }
            .addOnFailureListener { Log.e(TAG, "Firebase Token failed", it) }
    }

}
