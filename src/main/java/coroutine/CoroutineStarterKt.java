/*
 * Starts a coroutine from a body and its argument: it creates an unintercepted continuation that
 * will finish into completion, intercepts it, then resumes it at once with a result built from
 * Unit.INSTANCE.
 */
package coroutine;

import jc.Result;
import jc.Unit;

import oc.CoroutineIntrinsics;

import wc.Statistics;

import xc.Intrinsics;

/**
 * 开始一个新的协同程序的主要功能。
 */
public abstract class CoroutineStarterKt {

    /**
     * 以 {@code receiver} 为协程体、{@code value} 为参数创建协程, 拦截后立即以 Unit 恢复执行.
     */
    public static final void startCoroutine(Statistics receiver, Object value, Continuation completion) {
        Intrinsics.f(receiver, "<this>");
        Intrinsics.f(completion, "completion");
        Continuation start = CoroutineIntrinsics.intercepted(CoroutineIntrinsics.createUnintercepted(receiver, value, completion));
        Result.Companion companion = Result.Companion;
        start.resumeWith(Result.a(Unit.INSTANCE));
    }

}
