/*
 * Context with no elements, shared as one serializable instance: fold returns the initial value
 * untouched, plus yields the other context unchanged, get finds nothing, and minusKey returns
 * itself.
 */
package coroutine;

import java.io.Serializable;

import wc.Statistics;

import xc.Intrinsics;

public final class EmptyCoroutineContext implements LogLevel2, Serializable {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public <R> R fold(Object o, Statistics<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.f(operation, "operation");
        return (R) o;
    }

    @Override
    public LogLevel2 plus(LogLevel2 context) {
        Intrinsics.f(context, "context");
        return context;
    }

    @Override
    public LogLevel2.Element get(LogLevel2.Key key) {
        Intrinsics.f(key, "key");
        return null;
    }

    @Override
    public LogLevel2 minusKey(LogLevel2.Key key) {
        Intrinsics.f(key, "key");
        return this;
    }

    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }
    
    /**
     * Deserialization swaps any freshly created copy for INSTANCE, keeping one instance so
     * identity comparisons keep working.
     */
    private Object readResolve() {
        return INSTANCE;
    }
}
