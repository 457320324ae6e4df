package com.vungle.mediation;

import android.os.Bundle;

/**
 * Stand-in for the Vungle mediation extras: the placements and sound setting of a request.
 */
public class VungleExtrasBuilder {
    private final Bundle extras = new Bundle();

    public VungleExtrasBuilder(String[] placements) {
        extras.putStringArray("allPlacements", placements);
    }

    public VungleExtrasBuilder setStartMuted(boolean muted) {
        extras.putBoolean("startMuted", muted);
        return this;
    }

    public Bundle build() {
        return extras;
    }
}
