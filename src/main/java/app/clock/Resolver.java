/*
 * Contract that derives an Object result from a Statistics instance.
 */
package app.clock;

public interface Resolver {
    Object resolve(Statistics statistics, nc.d continuation);
}
