/*
 * Stores the ad settings in Prefs and reads them back on every call, so the singleton holds no
 * state of its own. Enum settings are saved by constant name and turned back into constants with
 * valueOf.
 */
package app.ads;

import app.util.Prefs;

public class AdRemoteConfig {
    public static AdRemoteConfig instance;

    public static final AdFlowScript DEFAULT_FLOW = AdFlowScript.VALID;
    public static final AdNetwork DEFAULT_NETWORK =AdNetwork.ADMOB;

    public static AdRemoteConfig getInstance() {
        if (instance == null) {
            instance = new AdRemoteConfig();
        }
        return instance;
    }

    /**
     * Defaults when nothing is stored: AD_FLOW 2, TIMER_SHOW_FULL 20,000, TIMER_SHOW_OPEN_AD
     * 40,000, mediation swap false, script VALID, network ADMOB.
     */
    public long getAdFlow() {
        long result = Prefs.getLong("AD_FLOW", 2);
        return result;
    }

    public AdFlowScript getAdFlowScript() {
        String valueName = Prefs.getString("AD_FLOW_SCRIPT", DEFAULT_FLOW.toString());
        // A stored name that matches no constant makes valueOf throw IllegalArgumentException
        // instead of falling back to the default.
        AdFlowScript adFlowScript = AdFlowScript.valueOf(valueName);
        return adFlowScript;
    }

    public boolean isMediationSwap() {
        return Prefs.getBoolean("AD_MEDIATION_SWAP", false);
    }

    public AdNetwork getAdNetwork() {
        String valueName = Prefs.getString("AD_NETWORK", DEFAULT_NETWORK.toString());
        AdNetwork adnetwork = AdNetwork.valueOf(valueName);
        return adnetwork;
    }

    public long getShowFullTimer() {
        long result = Prefs.getLong("TIMER_SHOW_FULL", 20_000);
        return result;
    }

    public long getShowOpenAdTimer() {
        long result = Prefs.getLong("TIMER_SHOW_OPEN_AD", 40_000);
        return result;
    }

    public void setAdFlow(long value) {
        Prefs.putLong("AD_FLOW", value);
    }

    public void setAdFlowScript(AdFlowScript value) {
        Prefs.putString("AD_FLOW_SCRIPT", value.toString());
    }

    public void setMediationSwap(boolean value) {
        Prefs.putBoolean("AD_MEDIATION_SWAP", value);
    }

    public void setAdNetwork(AdNetwork value) {
        Prefs.putString("AD_NETWORK", value.toString());
    }

    public void setShowFullTimer(long value) {
        Prefs.putLong("TIMER_SHOW_FULL", value);
    }

    public void setShowOpenAdTimer(long value) {
        Prefs.putLong("TIMER_SHOW_OPEN_AD", value);
    }
}
