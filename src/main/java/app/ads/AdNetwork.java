/*
 * Ad network choices; getAll returns a new array of both.
 */
package app.ads;

public enum AdNetwork {
    ADMOB,
    MAX;

    public static AdNetwork[] getAll() {
        return new AdNetwork[]{
                ADMOB,
                MAX,
        };
    }
}
