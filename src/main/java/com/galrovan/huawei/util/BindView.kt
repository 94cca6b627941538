/*
 * Each delegate finds its view by id through its owner, wrapped in Lazy. The owner is an
 * activity's or dialog's window, a view's own subtree, or a view holder's itemView.
 */
package com.galrovan.huawei.util

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty

/**
 * View properties looked up on first read, once the view they belong to has its content.
 */
fun <V : View> Activity.bindView(viewId: Int): ReadOnlyProperty<Activity, V> =
    Lazy { activity, _ -> activity.findViewById<V>(viewId) }

/**
 * JvmName gives Java callers bindActivityView, which takes the activity as an argument.
 */
@JvmName("bindActivityView")
fun <V : View> bindView(activity: Activity, viewId: Int): ReadOnlyProperty<Activity, V> = activity.bindView(viewId)

/**
 * The view itself counts as a match too.
 */
fun <V : View> View.bindView(viewId: Int): ReadOnlyProperty<View, V> =
    Lazy { view, _ -> view.findViewById<V>(viewId) }

fun <V : View> RecyclerView.ViewHolder.bindView(viewId: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    Lazy { holder, _ -> holder.itemView.findViewById<V>(viewId) }

fun <V : View> bindView(dialog: Dialog, viewId: Int): ReadOnlyProperty<Dialog, V> =
    Lazy { owner, _ -> owner.findViewById<V>(viewId) }
