package app.coroutines.core.context

import kotlin.coroutines.experimental.CoroutineContext
import kotlin.coroutines.experimental.EmptyCoroutineContext

object CoroutineContexts {
    /**
     * The context listener handlers run in when the caller names none.
     */
    fun defaultContext(): CoroutineContext = EmptyCoroutineContext
}
