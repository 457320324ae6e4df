package g1;

/**
 * The address of the ad-configuration server and whether its calls run in debug mode.
 */
public abstract class ServerConfig {
    public static String baseUrl;
    public static boolean debug;

    /**
     * Overwrites both values; a later call replaces the earlier one.
     */
    public static void init(String baseUrl, boolean debug) {
        ServerConfig.baseUrl = baseUrl;
        ServerConfig.debug = debug;
    }
}
