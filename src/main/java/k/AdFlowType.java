package k;

/**
 * How the ad managers try their ad unit ids, and how many ids each flow takes.
 */
public enum AdFlowType {
    WATERFALL_ECPM(3),
    MEDIATION_DROP(2);

    /**
     * How many ad unit ids a flow takes, e.g. 3 for WATERFALL_ECPM.
     */
    public final int keyCount;

    AdFlowType(int keyCount) {
        this.keyCount = keyCount;
    }
}
