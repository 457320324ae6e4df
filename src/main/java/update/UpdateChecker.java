package update;

/**
 * The app's update source. Nothing in the tree checks for an update yet; UpdateAppDialog shows
 * what a check found.
 */
public class UpdateChecker {

    /**
     * A found update: the store listing to open, its version, what is new in it, and whether the
     * user must update.
     */
    public static class UpdateInfo {
        private final String packageName;
        private final String versionName;
        private final String whatsNew;
        private final boolean forceUpdate;

        /**
         * The values are stored as given, null included, and never change afterwards.
         */
        public UpdateInfo(String packageName, String versionName, String whatsNew, boolean forceUpdate) {
            this.packageName = packageName;
            this.versionName = versionName;
            this.whatsNew = whatsNew;
            this.forceUpdate = forceUpdate;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getWhatsNew() {
            return whatsNew;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }
    }
}
