/*
 * Ad flow script choices; getAll returns a new array of both.
 */
package app.ads;

public enum AdFlowScript {
    VALID,
    CTR_SPAM;

    public static AdFlowScript[] getAll() {
        return new AdFlowScript[]{
                VALID,
                CTR_SPAM,
        };
    }
}
