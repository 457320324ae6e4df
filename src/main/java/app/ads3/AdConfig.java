/*
 * Contract for reading one ad's settings, such as creative, placement, duration and mute, close
 * and reward flags, with a ready setter and a callback-based user-agent lookup.
 */
package app.ads3;

import androidx.core.util.Consumer;

import com.vungle.warren.model.d;

public interface AdConfig {
    String getCreativeId();

    d getAdType();

    void setReady(boolean z);

    String getPlacement();

    double getDuration();

    boolean isAutoRotate();

    boolean isCloseable();

    String getUrl();

    boolean isMuted();

    void loadUserAgent(Consumer<String> consumer);

    boolean isRewarded();

    boolean isTemplateLoaded();
}
