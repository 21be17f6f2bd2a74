/*
 * Starts a suspending receiver lambda synchronously by calling it as a plain two-argument function
 * with the continuation passed explicitly.
 */
package app.coroutines

import kotlin.coroutines.experimental.Continuation
import kotlin.coroutines.experimental.intrinsics.COROUTINE_SUSPENDED

/**
 * 在当前线程直接执行挂起函数：未挂起时直接以结果恢复 completion，抛出异常时以异常恢复
 */
@Suppress("UNCHECKED_CAST")
fun <E, R> (suspend E.() -> R).runCoroutine(receiver: E, completion: Continuation<R>) {
    val value = try {
        (this as Function2<E, Continuation<R>, Any?>).invoke(receiver, completion)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
        return
    }
    // On suspension the lambda resumes completion itself later, so resuming here as well would
    // resume it a second time.
    if (value !== COROUTINE_SUSPENDED)
        completion.resume(value as R)
}
