// Stand-in for Firebase Instance ID (firebase-iid): hands out an id made on this machine (a random
// UUID), the same for the life of the process, as the token of an already completed Task.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {

    /**
     * This id is random for each process, while the SDK keeps its id across restarts.
     */
    private val result = InstanceIdResult(UUID.randomUUID().toString())

    val instanceId: Task<InstanceIdResult> get() = Tasks.forResult(result)

    companion object {
        private val shared = FirebaseInstanceId()

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = shared
    }
}

class InstanceIdResult internal constructor(val token: String)
