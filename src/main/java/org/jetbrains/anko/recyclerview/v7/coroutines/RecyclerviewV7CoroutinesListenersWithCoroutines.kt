/*
 * Builds a context-bound listener for a RecyclerView, configures it through the caller's init
 * block, then registers it with the view.
 */
package org.jetbrains.anko.recyclerview.v7.coroutines

import android.support.v7.widget.RecyclerView
import app.coroutines.core.context.CoroutineContexts
import kotlin.coroutines.experimental.CoroutineContext

inline fun RecyclerView.onChildAttachStateChangeListener(context: CoroutineContext = CoroutineContexts.defaultContext(), init: __RecyclerView_OnChildAttachStateChangeListener.() -> Unit) {
    val listener = __RecyclerView_OnChildAttachStateChangeListener(context)
    listener.init()
    // Registration comes after init, so handlers set in init are already present before the view
    // can call the listener.
    addOnChildAttachStateChangeListener(listener)
}

inline fun RecyclerView.onItemTouchListener(context: CoroutineContext = CoroutineContexts.defaultContext(), init: __RecyclerView_OnItemTouchListener.() -> Unit) {
    val listener = __RecyclerView_OnItemTouchListener(context)
    listener.init()
    addOnItemTouchListener(listener)
}
