package r0;

/**
 * The placement key of the intro screen's native ad.
 */
public abstract class AdUnitProvider {
    /**
     * Returns the same constant on every call.
     */
    public static String getAdUnitId() {
        return "native_intro";
    }
}
