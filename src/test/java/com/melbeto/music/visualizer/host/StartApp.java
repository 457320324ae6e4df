package com.melbeto.music.visualizer.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import app.ads.AdConfigFetcher;
import contentserver.ContentServer;

import com.melbeto.music.visualizer.utils.AudioUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host: starts the launcher activity that the manifest names, as a device would, on a phone
 * with Wi-Fi, and walks a first run through to the home screen. A user's taps on each first-run
 * screen go to the button that moves on. It prints each screen and writes target/screen.png.
 * Run by the README's start command; it holds no checks.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private static final String[] NEXT_BUTTONS = {"imb_fragment_language__change", "imb_fragment_intro__next"};

    @Test
    public void start() throws Exception {
        setUpDevice();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        String shown = screenOf(activity);
        System.out.println("Screen: " + shown);
        for (int step = 0; step < 20; step++) {
            Activity current = activity;
            runUntil(activity, 3000, () -> findAny(current, NEXT_BUTTONS) != null);
            if (activity.isFinishing()) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) break;
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                continue;
            }
            String screen = screenOf(activity);
            if (!screen.equals(shown)) {
                System.out.println("Screen: " + screen);
                shown = screen;
            }
            View next = findAny(activity, NEXT_BUTTONS);
            if (next == null) break;
            next.performClick();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Image fades start on the first frame drawn; a second frame a second later shows them done.
        root.draw(new Canvas(bitmap));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * The device the app runs on: Wi-Fi on (with the type names that the app's connection check
     * reads and the host leaves out), the content server stand-in running on this machine where
     * the "content.server" setting points the app, a media player that knows each file's length,
     * a media store, and the MIME type of MP3 files.
     */
    public static void setUpDevice() throws IOException {
        newProcess();
        mediaPlayerReadsFiles();
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp3", "audio/mpeg");
        if (System.getProperty("content.server") == null) {
            System.setProperty("content.server", ContentServer.start(new File("stubs/contentserver/files")).url());
        }
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /**
     * Tests of one class share the JVM, so what a new app process would start without is reset:
     * the app's singletons and the event bus with its subscribers.
     */
    private static void newProcess() {
        AudioUtils.lastClickTime = 0;
        AdConfigFetcher.instance = null;
        app.iab.BillingIapService.Companion.clearInstance();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The next request the activity started for a result with this action. */
    public static Intent startedForResult(Activity activity, String action) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    /** Makes a media file with the machine's ffmpeg, from its generated sources (lavfi). */
    public static void ffmpeg(String... arguments) throws Exception {
        List<String> command = new java.util.ArrayList<>(List.of("ffmpeg", "-y", "-f", "lavfi", "-i"));
        command.addAll(List.of(arguments));
        Process ffmpeg = new ProcessBuilder(command).redirectErrorStream(true).start();
        ffmpeg.getInputStream().readAllBytes();
        org.junit.Assert.assertEquals(0, ffmpeg.waitFor());
    }

    /** The device's media player, which knows each file's real length (ffprobe reads it here). */
    private static void mediaPlayerReadsFiles() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = ReflectionHelpers.getField(source, "dataSource");
            try {
                Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                        "-of", "csv=p=0", path.replace("file://", "")).start();
                String seconds = new String(probe.getInputStream().readAllBytes()).trim();
                probe.waitFor();
                return new ShadowMediaPlayer.MediaInfo((int) (Double.parseDouble(seconds) * 1000), 0);
            } catch (Exception e) {
                return new ShadowMediaPlayer.MediaInfo(0, 0);
            }
        });
    }

    /** The next screen the activity starts of the given class, waiting for it a while. */
    public static Intent startedScreen(Activity activity, Class<?> screen) {
        Intent[] found = new Intent[1];
        runUntil(10000, () -> {
            for (Intent next; found[0] == null && (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A user's tap, a moment after the one before (the app ignores taps closer than 300 ms). */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, a frame of the device's clock at a time, while background work posts
     * back to it, until the activity finishes or the condition holds.
     */
    public static void runUntil(Activity activity, long millis, BooleanSupplier... done) {
        runUntil(millis, () -> activity.isFinishing() || (done.length > 0 && done[0].getAsBoolean()));
    }

    public static void runUntil(long millis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.yield();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String screenOf(Activity activity) {
        String screen = activity.getClass().getSimpleName();
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.getView() != null) {
                    screen += " > " + fragment.getClass().getSimpleName();
                }
            }
        }
        return screen;
    }

    private static View findAny(Activity activity, String... idNames) {
        for (String name : idNames) {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }
}
