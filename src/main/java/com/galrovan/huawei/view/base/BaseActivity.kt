/*
 * Shared base for activities. onCreate inflates the layout from getLayoutId, lets the subclass set
 * up its views, then starts the presenter. Progress calls switch an optional StateLayout between
 * loading and content, and messages go to dialog helpers. Analytics events are packed into a
 * Bundle for AnalyticsHelper.
 */
package com.galrovan.huawei.view.base

import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.galrovan.huawei.config.analytics.AnalyticsHelper
import com.galrovan.huawei.config.extentions.showErrorDialog
import com.galrovan.huawei.config.extentions.showSuccessDialog
import com.galrovan.huawei.config.extentions.showWarningDialog
import com.galrovan.huawei.uikit.StateLayout

abstract class BaseActivity : AppCompatActivity(),
    ProgressErrorViewable {

    abstract fun getPresenter(): BasePresenter?

    abstract fun getLayoutId(): Int

    /**
     * Subclasses that keep this null default get no effect from showProgress or dismissProgress.
     */
    open fun getStateLayout(): StateLayout? = null

    abstract fun setUIProperties()

    /**
     * setContentView must run before setUIProperties so the subclass can find its views. The
     * presenter's onCreate runs last, against a ready UI, and is skipped when getPresenter returns
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setUIProperties()
        getPresenter()?.onCreate()
    }

    override fun showProgress() {
        getStateLayout()?.loading()
    }

    override fun dismissProgress() {
        getStateLayout()?.content()
    }

    override fun showMessage(message: String) {
        showSuccessDialog(message)
    }

    override fun showError(errorMessage: String) {
        showErrorDialog("An error occurred!")
    }

    override fun showWarning(message: String) {
        showWarningDialog(message)
    }

    fun sendAnalyticsEvent(eventKey: String, data: Map<String, Any> = emptyMap()) {
        AnalyticsHelper.sendAnalyticsEvent(
            context = this,
            eventKey = eventKey,
            bundle = Bundle().apply {
                // Each entry is put by its runtime type, so mapOf("score" to 3, "name" to "A")
                // gives putInt and putString. A value of any other type must be Parcelable, or the
                // cast throws ClassCastException.
                data.forEach { entry ->
                    when (val value = entry.value) {
                        is String -> {
                            putString(entry.key, value)
                        }
                        is Int -> {
                            putInt(entry.key, value)
                        }
                        is Float -> {
                            putFloat(entry.key, value)
                        }
                        is Long -> {
                            putLong(entry.key, value)
                        }
                        is Double -> {
                            putDouble(entry.key, value)
                        }
                        is Boolean -> {
                            putBoolean(entry.key, value)
                        }
                        else -> {
                            putParcelable(entry.key, value as Parcelable)
                        }
                    }
                }
            }
        )
    }
}
