/*
 * Lets callers register a Callback, which receives each value wrapped in a ValueHolder.
 */
package callback;

public interface Listener {

    void subscribe(Callback callback);

    interface Callback {
        void onValue(ValueHolder valueHolder);
    }

}
