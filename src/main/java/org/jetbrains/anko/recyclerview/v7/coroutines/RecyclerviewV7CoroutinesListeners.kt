/*
 * Listener adapters for RecyclerView that turn each callback into a suspend handler. A handler is
 * registered through the overload named like the callback and kept in a nullable field. Each time
 * the callback fires, the handler is started through startHandler with the context given to the
 * constructor. A callback with no handler returns at once, and onInterceptTouchEvent then still
 * answers with its stored value. Each event starts a new coroutine, so a handler that suspends may
 * still be running when the next event starts another.
 */
package org.jetbrains.anko.recyclerview.v7.coroutines

import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import app.coroutines.runCoroutine
import kotlin.coroutines.experimental.Continuation
import kotlin.coroutines.experimental.CoroutineContext

/**
 * The one context passed here is used for every handler this listener starts.
 */
class __RecyclerView_OnChildAttachStateChangeListener(private val context: CoroutineContext) : RecyclerView.OnChildAttachStateChangeListener {
    private var _onChildViewAttachedToWindow: (suspend (View) -> Unit)? = null
    private var _onChildViewDetachedFromWindow: (suspend (View) -> Unit)? = null

    override fun onChildViewAttachedToWindow(view: View) {
        val handler = _onChildViewAttachedToWindow ?: return
        startHandler(context) { handler(view) }
    }

    /**
     * Registering again replaces the earlier handler; each callback holds one handler at most.
     */
    fun onChildViewAttachedToWindow(listener: suspend (View) -> Unit) {
        _onChildViewAttachedToWindow = listener
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val handler = _onChildViewDetachedFromWindow ?: return
        startHandler(context) { handler(view) }
    }

    fun onChildViewDetachedFromWindow(listener: suspend (View) -> Unit) {
        _onChildViewDetachedFromWindow = listener
    }
}

class __RecyclerView_OnItemTouchListener(private val context: CoroutineContext) : RecyclerView.OnItemTouchListener {
    private var _onInterceptTouchEvent: (suspend (RecyclerView, MotionEvent) -> Unit)? = null
    /**
     * Defaults to false, so touches are not intercepted until a value is registered.
     */
    private var _onInterceptTouchEvent_returnValue: Boolean = false
    private var _onTouchEvent: (suspend (RecyclerView, MotionEvent) -> Unit)? = null
    private var _onRequestDisallowInterceptTouchEvent: (suspend (Boolean) -> Unit)? = null

    /**
     * The handler runs without holding up the touch, so what is returned is the value given with it.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Read before the handler starts, so a handler that registers a new value during this call
        // affects only later events.
        val returnValue = _onInterceptTouchEvent_returnValue
        val handler = _onInterceptTouchEvent ?: return returnValue
        startHandler(context) { handler(rv, e) }
        return returnValue
    }

    /**
     * onInterceptTouchEvent(true) { ... } makes every call answer true, whatever the handler does.
     */
    fun onInterceptTouchEvent(returnValue: Boolean = false, listener: suspend (RecyclerView, MotionEvent) -> Unit) {
        _onInterceptTouchEvent = listener
        _onInterceptTouchEvent_returnValue = returnValue
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        val handler = _onTouchEvent ?: return
        startHandler(context) { handler(rv, e) }
    }

    fun onTouchEvent(listener: suspend (RecyclerView, MotionEvent) -> Unit) {
        _onTouchEvent = listener
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        val handler = _onRequestDisallowInterceptTouchEvent ?: return
        startHandler(context) { handler(disallowIntercept) }
    }

    fun onRequestDisallowInterceptTouchEvent(listener: suspend (Boolean) -> Unit) {
        _onRequestDisallowInterceptTouchEvent = listener
    }
}

/**
 * Runs a handler on the calling thread in the given context; a failure is thrown to whoever resumes it.
 */
private fun startHandler(context: CoroutineContext, block: suspend Unit.() -> Unit) {
    // Unit is passed as the receiver that block's type asks for and that it ignores.
    block.runCoroutine(Unit, object : Continuation<Unit> {
        override val context = context

        // A finished handler has no result to report, so completion does nothing.
        override fun resume(value: Unit) {}

        override fun resumeWithException(exception: Throwable) {
            throw exception
        }
    })
}
