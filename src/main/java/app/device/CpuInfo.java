/*
 * Reports how many processors the Java runtime can currently use.
 */
package app.device;

public abstract class CpuInfo {
    public static int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

}
