/*
 * Covers three flows from a home screen rebuilt before each test. The studio list shows an
 * exported video, whose detail screen shares it, plays it and deletes it. The premium screen buys
 * against products set with BillingClient.setStore, and pressing back on home asks before
 * finishing. assertPlayerCanRead is shared with ExportTest.
 */
package com.melbeto.music.visualizer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.melbeto.music.visualizer.fragment.PremiumFragment;
import com.melbeto.music.visualizer.host.StartApp;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Set by openHome before each test.
     */
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        StartApp.setUpDevice();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Folders are initialised against the built activity, so the Exported folder exists before
        // a test writes a video into it.
        StorageUtils.initFolders(main);
    }

    @Test
    public void studioListsAnExportedVideoWhoseDetailSharesAndPlaysItAndDeleteRemovesIt() throws Exception {
        // The file goes straight into the Exported folder, so the studio list picks it up from
        // disk.
        File video = new File(main.getFilesDir(), "Exported/Vizik_video_20261214_101010.mp4");
        StartApp.ffmpeg("color=c=red:s=64x64:d=1", "-c:v", "mpeg4", video.getPath());
        StartApp.tap(main.findViewById(R.id.txv_fragment_home__myStudio));
        RecyclerView videos = main.findViewById(R.id.rcv_fragment_my_studio__videoList);
        // The list fills asynchronously, and position 0 holds the only video.
        StartApp.runUntil(main, 5000, () -> videos.findViewHolderForAdapterPosition(0) != null);

        StartApp.tap(videos.findViewHolderForAdapterPosition(0).itemView);
        StartApp.runUntil(main, 2000, () -> main.findViewById(R.id.lnl_fragment_video_detail__shareFacebook) != null);
        StartApp.tap(main.findViewById(R.id.lnl_fragment_video_detail__shareFacebook));
        Intent share = shadowOf(main).getNextStartedActivity();
        // Either a send or a view intent is accepted from the share button.
        assertTrue(share.getAction().equals(Intent.ACTION_SEND) || share.getAction().equals(Intent.ACTION_VIEW));

        StartApp.tap(main.findViewById(R.id.imb_fragment_video_detail__view));
        assertPlayerCanRead(video, shadowOf(main).getNextStartedActivity());

        StartApp.tap(main.findViewById(R.id.imb_fragment_video_detail__back));
        // Back may reattach the same list or build a new one, so either counts, and the list is
        // looked up again below.
        StartApp.runUntil(main, 2000, () -> videos.isAttachedToWindow() || main.findViewById(R.id.rcv_fragment_my_studio__videoList) != null);
        RecyclerView list = main.findViewById(R.id.rcv_fragment_my_studio__videoList);
        StartApp.runUntil(main, 3000, () -> list.findViewHolderForAdapterPosition(0) != null);
        // The more button of the first row opens a PopupMenu. Its delete item is clicked through
        // the shadow's listener, since nothing draws the menu.
        StartApp.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imv_item_video__more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem delete = menu.getMenu().findItem(R.id.menu_video_more__delete);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(delete);
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_delete_video__ok));
        // The file is removed only after the dialog's OK, and possibly after posted work, hence
        // the wait.
        StartApp.runUntil(main, 2000, () -> !video.exists());
        assertFalse(video.exists());
    }

    /** A player gets the video's content address with a read grant and can read the whole file. */
    static void assertPlayerCanRead(File video, Intent play) throws Exception {
        // The intent must be a VIEW of a content Uri with the read-grant bit set, and the provider
        // must serve the whole file: its reported size must equal the file's length.
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content", play.getData().getScheme());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The Uri is opened through the app's own resolver, as a player holding the grant would
        // open it.
        try (ParcelFileDescriptor file = RuntimeEnvironment.getApplication().getContentResolver().openFileDescriptor(play.getData(), "r")) {
            assertEquals(video.length(), file.getStatSize());
        }
    }

    @Test
    public void premiumScreenSellsAnUnpaidUserTheNoAdsPackThenAllContentOnlyWhenTheStoreSellsThem() {
        // The feature list scrolls for ever; its frames wait for the clock instead of moving it.
        ShadowChoreographer.setPaused(true);
        StartApp.tap(main.findViewById(R.id.imv_fragment_home__premium));
        PremiumFragment premium = (PremiumFragment) main.getSupportFragmentManager().findFragmentByTag("PremiumFragment");
        // The sound of the preview can be turned on before the video is ready to play.
        StartApp.tap(premium.binding.nextButton);
        // The mute button shows the unmute icon at once, even though the preview video is not
        // ready.
        assertEquals(R.drawable.ic_volume_unmute, shadowOf(premium.binding.nextButton.getDrawable()).getCreatedFromResId());
        // Runs with no condition, so posted work can progress before the buy button is tapped.
        StartApp.runUntil(main, 2000);
        // The store is still empty, so buying grants nothing yet.
        StartApp.tap(premium.binding.actionButton);
        assertFalse(SharedPreferencesUtils.isUnlockContent(main));

        // Three products share one price. The purchase passed to setStore buys the remove-ads
        // item.
        ProductDetails.OneTimePurchaseOfferDetails price = new ProductDetails.OneTimePurchaseOfferDetails(4990000, "USD", "$4.99");
        List<ProductDetails> products = Arrays.asList(new ProductDetails("vizik.remove.ads.item", "Remove ads", price),
                new ProductDetails("vizik.unlock.content.item", "Unlock", price), new ProductDetails("vizik.full.item", "Full", price));
        BillingClient.setStore(products, Collections.emptyList(),
                new Purchase(Collections.singletonList("vizik.remove.ads.item"), Purchase.PurchaseState.PURCHASED, "token", "order", 1L));
        // Leaving through the exit dialog and opening premium again builds a new fragment, which
        // then reads the stocked store.
        StartApp.tap(premium.binding.backButton);
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_exit_premium__ok));
        StartApp.tap(main.findViewById(R.id.imv_fragment_home__premium));
        PremiumFragment stocked = (PremiumFragment) main.getSupportFragmentManager().findFragmentByTag("PremiumFragment");
        StartApp.runUntil(main, 2000);
        // The content container is visible once the store has products.
        assertEquals(View.VISIBLE, stocked.binding.contentContainer.getVisibility());
        StartApp.tap(stocked.binding.controlContainer);
        assertTrue(stocked.binding.previewImage.isSelected());
        StartApp.tap(stocked.binding.actionButton);
        StartApp.runUntil(main, 2000, () -> SharedPreferencesUtils.isRemoveAd(main));
        // The first buy must set only remove-ads, and leave content locked.
        assertTrue(SharedPreferencesUtils.isRemoveAd(main) && !SharedPreferencesUtils.isUnlockContent(main));

        // The store is refilled with a purchase of the full item before the second buy. The test
        // then expects content to be unlocked.
        BillingClient.setStore(products, Collections.emptyList(),
                new Purchase(Collections.singletonList("vizik.full.item"), Purchase.PurchaseState.PURCHASED, "token2", "order2", 1L));
        StartApp.tap(stocked.binding.rootContainer);
        StartApp.tap(stocked.binding.actionButton);
        StartApp.runUntil(main, 2000, () -> SharedPreferencesUtils.isUnlockContent(main));
        assertTrue(SharedPreferencesUtils.isUnlockContent(main));
        // setStore is static, so the store is emptied here, or later tests would see these
        // products.
        BillingClient.setStore(new ArrayList<>(), new ArrayList<>(), null);
    }

    @Test
    public void backOnHomeAsksThenLeaves() {
        // Back on home opens the exit dialog instead of finishing, and only its OK finishes the
        // activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        StartApp.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_exit__ok));
        assertTrue(main.isFinishing());
    }
}
