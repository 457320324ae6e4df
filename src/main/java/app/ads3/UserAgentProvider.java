/*
 * Reads the platform's default WebView user agent, passes it to the caller's consumer, then saves
 * it in the ad database. If the lookup throws, the consumer receives null; if only the save fails,
 * the consumer already holds the value and the failure is just logged.
 */
package app.ads3;

import android.content.Context;
import android.util.AndroidRuntimeException;
import android.webkit.WebSettings;

import androidx.core.util.Consumer;

import com.vungle.warren.VungleLogger;
import com.vungle.warren.model.j_2;
import com.vungle.warren.persistence.DatabaseHelper;

public class UserAgentProvider {
    public final Context context;
    public final com.vungle.warren.persistence.a_2 database;
    public final String tag = UserAgentProvider.class.getSimpleName();

    public UserAgentProvider(Context context, com.vungle.warren.persistence.a_2 database) {
        this.context = context;
        this.database = database;
    }

    /**
     * Builds a record whose id and key are both "userAgent"; any DBException from the database
     * write reaches the caller.
     */
    public final void saveUserAgent(String str) throws DatabaseHelper.DBException {
        j_2 record = new j_2("userAgent");
        record.e("userAgent", str);
        this.database.h0(record);
    }

    public void provideUserAgent(Consumer<String> consumer) {
        try {
            String defaultUserAgent = WebSettings.getDefaultUserAgent(this.context);
            consumer.accept(defaultUserAgent);
            saveUserAgent(defaultUserAgent);
        } catch (Exception e) {
            // Only the save step declares DBException, and it runs after the consumer was served,
            // so returning here skips a second call with null.
            if (e instanceof DatabaseHelper.DBException) {
                VungleLogger.d(this.tag, "Ran into database issue");
                return;
            }
            if (e instanceof AndroidRuntimeException) {
                VungleLogger.d(this.tag, "WebView could be missing here");
            }
            // Every caught exception other than a database failure ends with the consumer receiving null.
            consumer.accept(null);
        }
    }
}
