/*
 * Base for context elements that stores the element's key and forwards get, fold, plus and
 * minusKey to the shared default implementations in LogLevel2.Element.DefaultImpls, passing itself
 * as the receiver. A subclass only has to supply its key through the constructor.
 */
package coroutine;

import wc.Statistics;

import xc.Intrinsics;

public abstract class AbstractElement implements LogLevel2.Element {
    public final LogLevel2.Key key;

    public AbstractElement(LogLevel2.Key key) {
        Intrinsics.f(key, "key");
        this.key = key;
    }

    @Override
    public LogLevel2.Element get(LogLevel2.Key key) {
        return LogLevel2.Element.DefaultImpls.get(this, key);
    }

    @Override
    public LogLevel2.Key getKey() {
        return this.key;
    }

    @Override
    public Object fold(Object o, Statistics operation) {
        return LogLevel2.Element.DefaultImpls.fold(this, o, operation);
    }

    @Override
    public LogLevel2 plus(LogLevel2 context) {
        return LogLevel2.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public LogLevel2 minusKey(LogLevel2.Key key) {
        return LogLevel2.Element.DefaultImpls.minusKey(this, key);
    }
}
