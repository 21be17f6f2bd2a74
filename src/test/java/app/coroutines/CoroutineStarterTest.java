/*
 * Drives CoroutineStarterKt.runCoroutine through three outcomes, each with a block that takes a
 * String receiver and a continuation. A block that returns a value must resume the completion with
 * that value. One that throws must resume it with the exception. One that returns the suspension
 * marker must leave the completion untouched until the captured continuation is resumed, and that
 * continuation's value then reaches the completion.
 */
package app.coroutines;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.experimental.Continuation;
import kotlin.coroutines.experimental.CoroutineContext;
import kotlin.coroutines.experimental.EmptyCoroutineContext;
import kotlin.coroutines.experimental.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import static org.junit.Assert.assertEquals;

public class CoroutineStarterTest {

    /** Records each way the completion is resumed. */
    static class Completion implements Continuation<Object> {
        /**
         * Values and exceptions go into one list, so each assertion checks both which path ran and
         * that it ran exactly once.
         */
        final List<Object> resumed = new ArrayList<>();

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resume(Object value) {
            resumed.add(value);
        }

        @Override
        public void resumeWithException(Throwable exception) {
            resumed.add(exception);
        }
    }

    @Test
    public void resumesCompletionWithResultOrExceptionButNotAfterSuspension() {
        Completion done = new Completion();
        Function2<String, Continuation<Object>, Object> greet = (name, c) -> "hi " + name;
        CoroutineStarterKt.runCoroutine(greet, "ann", done);
        assertEquals(List.of("hi ann"), done.resumed);

        Completion failed = new Completion();
        IllegalStateException boom = new IllegalStateException("boom");
        Function2<String, Continuation<Object>, Object> fail = (name, c) -> { throw boom; };
        CoroutineStarterKt.runCoroutine(fail, "ann", failed);
        assertEquals(List.of(boom), failed.resumed);

        Completion suspended = new Completion();
        List<Continuation<Object>> waiting = new ArrayList<>();
        Function2<String, Continuation<Object>, Object> suspend = (name, c) -> {
            waiting.add(c);
            // The suspension marker tells the starter the block will finish later through c, which
            // the test keeps in waiting.
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        };
        CoroutineStarterKt.runCoroutine(suspend, "ann", suspended);
        // Nothing may be delivered while the coroutine is suspended.
        assertEquals(List.of(), suspended.resumed);
        waiting.get(0).resume("later");
        assertEquals(List.of("later"), suspended.resumed);
    }
}
