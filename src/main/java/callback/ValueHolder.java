/*
 * Declares a holder whose get method hands back its wrapped value as a plain Object.
 */
package callback;

/**
 * 包含值的持有者.
 *
 */
public interface ValueHolder {

    Object get();

}
