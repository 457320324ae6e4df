/*
 * Key base that records a topmost ancestor key and a cast function, so a derived key can match
 * both itself and its base, and can narrow a generic element to its own element type.
 */
package coroutine;

import wc.CastFunction;

import xc.Intrinsics;

/**
 * Key 实现类的辅助基类, 以避免在每个实现中重复实现 {@link #isSubKey(LogLevel2.Key)} 和 {@link #tryCast(LogLevel2.Element)}.
 * <p>
 * safeCast: 元素的安全转换函数.
 */
public abstract class AbstractKey<B extends LogLevel2.Element, E extends B> implements LogLevel2.Key<E> {

    public final LogLevel2.Key<?> topmostKey;
    public final CastFunction<LogLevel2.Element, E> safeCast;

    public AbstractKey(LogLevel2.Key<B> baseKey, CastFunction<LogLevel2.Element, E> safeCast) {
        Intrinsics.f(baseKey, "baseKey");
        Intrinsics.f(safeCast, "safeCast");

        this.safeCast = safeCast;
        // 若 baseKey 本身也是 AbstractKey, 则沿用它的最顶层 key
        this.topmostKey = baseKey instanceof AbstractKey ? (((AbstractKey) baseKey).topmostKey) : baseKey;
    }

    public final boolean isSubKey(LogLevel2.Key<?> key) {
        Intrinsics.f(key, "key");
        // Compared by identity only; because the constructor flattens chains, a key built on an
        // AbstractKey whose base is K stores K, so isSubKey(K) is true for it.
        return key == this || topmostKey == key;
    }

    public final LogLevel2.Element tryCast(LogLevel2.Element element) {
        Intrinsics.f(element, "element");
        // The result is whatever the cast function returns for this element.
        return safeCast.invoke(element);
    }
}
