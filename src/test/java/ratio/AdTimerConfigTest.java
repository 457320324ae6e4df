package ratio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdTimerConfigTest {

    @Test
    public void cachedDataIsRefreshedOnlyUntilTheRemoteVersionIsStored() {
        Context context = RuntimeEnvironment.getApplication();
        String remoteKey = "VIZIK_REQUEST_CHECK_UPDATE_APP_MUSIC";

        assertTrue(AdTimerConfig.companion.isTimeElapsed(context, remoteKey, "firebase_data_version_music"));

        SharedPreferencesUtils.saveString(context, "firebase_data_version_music",
                AdTimerConfig.companion.getRemoteValue(context, remoteKey));

        assertFalse(AdTimerConfig.companion.isTimeElapsed(context, remoteKey, "firebase_data_version_music"));
    }
}
