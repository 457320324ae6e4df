/*
 * Runs a premium purchase screen. It queries three one-time products through BillingIapService and
 * fills three price cards with each product's title, real price and a struck-out doubled price.
 * The user picks a card and buys it. The fragment registers itself as the service's listener
 * before querying and before launching a purchase, so product details and purchase results both
 * come back here. A bought product is acknowledged if needed, granted, recorded and confirmed with
 * a dialog, and the purchased flag then changes how the back button and dismiss listener behave.
 * While the screen is open, a looping preview video plays and the feature list scrolls on its own.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PremiumFeatureAdapter;
import app.iab.BillingIapService;
import app.databinding.VideoPreviewBindingBase;
import app.ui.dialog.ErrorDialog;
import app.ui.dialog.ExitPremiumDialog;
import app.ui.dialog.PurchaseSuccessDialog;
import app.util.IntentUtils;

import bazooka.optimizeEcpm.openad.OpenAdEcpm;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.ProductDetails;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import es.dmoral.toasty.Toasty;

public class PremiumFragment extends BaseFragment<VideoPreviewBindingBase>
    implements BillingIapService.PurchaseResultListener {

  /**
   * Shared by the scroll loop, the success dialog and the product-details callback; work posted
   * here runs on the looper of the thread that built the fragment.
   */
  @NonNull
  private final Handler handler = new Handler();
  /**
   * Set only once the VideoView is prepared and null before that, so the mute toggle checks it.
   */
  private MediaPlayer videoPlayer;
  /**
   * Empty until selectProduct runs, which refreshPurchaseState does after product details load;
   * while it is empty, continuePurchase finds no matching product.
   */
  private String selectedProductId = "";
  private DismissListener dismissListener;
  /**
   * Set true in recordPurchase; the back button then closes without the exit dialog, and
   * closeScreen passes the value to the dismiss listener.
   */
  private boolean purchased = false;
  /**
   * Starts true so the preview video begins silent.
   */
  private boolean muted = true;
  /**
   * Null until a successful product-details result; continuePurchase treats null or empty as
   * purchase unavailable.
   */
  private ArrayList<ProductDetails> productDetails;
  /**
   * Filled by queryProducts in fixed order: index 0 remove-ads, 1 unlock-content, 2 full item;
   * selectProduct, refreshPurchaseState, onClick and the price binding all depend on these
   * indexes.
   */
  private final ArrayList<String> productIds = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.fragment_premium;
  }

  @Override
  public void initViews(Bundle data) {

    // The service is initialized before queryProducts, later in this method, uses it.
    BillingIapService.getInstance().initialize(context);

    List<String> productImages = new ArrayList<>();
    // Builds seven drawable names, img_premium_feature1 through img_premium_feature7, for the
    // adapter.
    for (int i = 1; i <= 7; i++) {
      productImages.add("img_premium_feature" + i);
    }
    // Scroll distance covers seven items of _100sdp each; if the dimension resolves to 100 px,
    // that is 700 px.
    int totalWidth = 7 * context.getResources().getDimensionPixelSize(R.dimen._100sdp);
    PremiumFeatureAdapter premiumFeatureAdapter =
        new PremiumFeatureAdapter(context, productImages);
    binding.itemList.setAdapter(premiumFeatureAdapter);

    // Keeps the feature list scrolling back and forth
    binding.itemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Flips on each idle state, so successive scrolls alternate direction.
      boolean scrollRight = false;

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Reacting only to IDLE means a new scroll is queued only after the previous one, or a
        // user drag, has stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

          if (!scrollRight) {
            scrollRight = true;
            // After a one-second pause, scrolls left by the full width over 30 seconds at constant
            // speed.
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {

                recyclerView.smoothScrollBy(-totalWidth, 0, new LinearInterpolator(),
                    30000);
              }
            }, 1000);
          } else {
            scrollRight = false;
            // Same pause and speed, but to the right.
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                recyclerView.smoothScrollBy(totalWidth, 0, new LinearInterpolator(),
                    30000);
              }
            }, 1000);
          }
        }
      }
    });
    // Must run before anything calls selectProduct, because those calls index into productIds.
    queryProducts();

    // Starts the first movement; when it stops, the idle callback keeps the loop going.
    binding.itemList.smoothScrollBy(-totalWidth, 0, new LinearInterpolator(),
        30000);

    binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(MediaPlayer mp, int what, int extra) {
        // On a playback error the video and its mute button are hidden; returning true marks the
        // error handled, so VideoView shows no error dialog of its own.
        binding.videoView.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.GONE);
        return true;
      }
    });
    binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(MediaPlayer mp) {
        // Kept so onClick can change the volume after preparation.
        videoPlayer = mp;
        videoPlayer.setLooping(true);
        // Applies the current mute state, which the user may have toggled before the video was
        // ready.
        float volume = muted ? 0 : 1;
        videoPlayer.setVolume(volume, volume);
        videoPlayer.start();
      }
    });

    // Builds an android.resource URI from the package name and raw resource id, so VideoView plays
    // the bundled clip.
    String videoUri = ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
        + context.getPackageName() + "/"
        + R.raw.preview_premium;
    binding.videoView.setVideoPath(videoUri);
  }

  /**
   * Reports the purchase flag to the dismiss listener first, then pops the back stack to this
   * fragment's tag; any exception from the cast or the pop is printed and swallowed.
   */
  private void closeScreen() {

    if (dismissListener != null) {
      dismissListener.onDismissed(purchased);
    }

    try {
      if (context != null) {
        ((BaseActivity) context).popBackStackTo(PremiumFragment.class.getSimpleName());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private String getCurrencySymbol(String currencyCode) {
    // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217;
    // getSymbol returns the symbol for the default locale.
    Currency currency = Currency.getInstance(currencyCode);
    return currency.getSymbol();
  }

  /**
   * Logs the purchase id and sets purchased, then posts the success dialog to the handler instead
   * of showing it directly from the billing callback.
   */
  private void recordPurchase(@NonNull String purchaseId) {
    Bundle bundle = new Bundle();
    bundle.putString("purchase_id", purchaseId);
    logEvent("premium_fragment_purchase_done", bundle);
    purchased = true;

    handler.post(new Runnable() {
      @Override
      public void run() {
        showCancelableDialog(purchaseId);
      }
    });
  }

  /**
   * What a bought product gives, here and when the start restores purchases: the full item both
   * unlocks content and removes ads.
   */
  public static void grantProduct(Context context, String purchaseProductId) {
    // Any other id matches neither check and grants nothing.
    boolean full = purchaseProductId.equals("vizik.full.item");
    if (full || purchaseProductId.equals("vizik.unlock.content.item")) {
      SharedPreferencesUtils.setUnlockContent(context, true);
    }
    if (full || purchaseProductId.equals("vizik.remove.ads.item")) {
      SharedPreferencesUtils.setRemoveAd(context, true);
      // Besides the stored flag, the open-ad manager is updated in memory, and the EventBus event
      // lets subscribers react to ad removal at once.
      OpenAdEcpm.getInstance().setAdRemoved(true);
      OpenAdEcpm.getInstance().setAutoShowDisabled(true);
      EventBus.getDefault().post(new EventBusModel("on_remove_ad_purchased"));
    }
  }

  private void continuePurchase() {
    // With no loaded details, nothing can be launched, so the user gets an error toast.
    if (productDetails == null || productDetails.isEmpty()) {
      Toasty.error(context,
              context.getResources()
                  .getString(R.string.purchase_is_not_available_please_try_again_later))
          .show();
      return;
    }
    // Launches the flow only for the details whose id equals the selection; with no match nothing
    // happens. The fragment is set as listener first, so the result reaches onPurchaseResult.
    for (ProductDetails productDetail : productDetails) {
      if (productDetail.getProductId().equals(selectedProductId)) {
        BillingIapService.getInstance()
            .setPurchaseListener(this)
            .launchPurchaseFlow((AppCompatActivity) this.context, productDetail);
        return;
      }
    }
  }

  @Override
  public void setupViews(Bundle data, View parent) {
    // Every click listener below routes to onClick, which tells the views apart by identity.
    binding.itemList.setLayoutManager(
        new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    binding.itemList.setHasFixedSize(true);
    binding.itemList.setNestedScrollingEnabled(false);
    binding.videoView.setMediaController(null);
    // Playback will not request audio focus when the preview starts.
    binding.videoView.setShouldRequestAudioFocus(false);
    binding.videoView.setScaleX(1.00001f);
    binding.backButton.setOnClickListener(this);
    binding.nextButton.setOnClickListener(this);
    binding.rootContainer.setOnClickListener(this);
    binding.previewContainer.setOnClickListener(this);
    binding.controlContainer.setOnClickListener(this);
    binding.actionButton.setOnClickListener(this);
  }

  /**
   * The order of these adds defines the indexes used across the class.
   */
  private void queryProducts() {
    productIds.add("vizik.remove.ads.item");
    productIds.add("vizik.unlock.content.item");
    productIds.add("vizik.full.item");

    // The fragment is registered before querying so that onProductDetailsResult receives the
    // answer.
    BillingIapService.getInstance().setPurchaseListener(this).queryProducts(productIds);
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  private void selectProduct(String productId) {
    // Re-selecting the current id changes nothing.
    if (productId.equals(selectedProductId)) {
      return;
    }
    selectedProductId = productId;
    // The full item highlights logoImage, unlock-content highlights thumbnailImage and remove-ads
    // highlights previewImage; any other id only updates selectedProductId.
    if (productId.equals(productIds.get(2))) {

      binding.logoImage.setSelected(true);
      binding.thumbnailImage.setSelected(false);
      binding.previewImage.setSelected(false);
    } else if (productId.equals(productIds.get(1))) {
      binding.logoImage.setSelected(false);
      binding.thumbnailImage.setSelected(true);
      binding.previewImage.setSelected(false);
    } else if (productId.equals(productIds.get(0))) {
      binding.logoImage.setSelected(false);
      binding.thumbnailImage.setSelected(false);
      binding.previewImage.setSelected(true);
    }
  }

  /**
   * Hides cards for what is already owned and preselects the rest. Ad-free (checked first, so it
   * also wins when both are owned) hides contentContainer and selects unlock-content. Content
   * unlocked only hides previewContainer and selects remove-ads. Neither restores both containers
   * and selects the full item.
   */
  private void refreshPurchaseState() {
    boolean adFree = isAdFree();
    boolean unlockContent =
        SharedPreferencesUtils.isUnlockContent(context);
    if (adFree) {
      binding.contentContainer.setVisibility(View.GONE);
      selectProduct(productIds.get(1));
    } else if (unlockContent) {
      binding.previewContainer.setVisibility(View.GONE);
      selectProduct(productIds.get(0));
    } else {
      binding.contentContainer.setVisibility(View.VISIBLE);
      binding.previewContainer.setVisibility(View.VISIBLE);
      selectProduct(productIds.get(2));
    }
  }

  private void showCancelableDialog(String productId) {
    // Both flags are read when the dialog is built, not when it is cancelled.
    boolean adFree = isAdFree();
    boolean unlockContent =
        SharedPreferencesUtils.isUnlockContent(context);
    PurchaseSuccessDialog dialog =
        new PurchaseSuccessDialog(context, productId);
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Owning both closes the screen; owning one hides its container and selects the other
        // single product; owning neither leaves the screen unchanged.
        if (adFree && unlockContent) {
          closeScreen();
        } else if (adFree) {
          binding.contentContainer.setVisibility(View.GONE);
          selectProduct(productIds.get(1));
        } else if (unlockContent) {
          binding.previewContainer.setVisibility(View.GONE);
          selectProduct(productIds.get(0));
        }
      }
    });
    // The dialog is shown only while the activity is neither destroyed nor finishing.
    if (!((Activity) this.context).isDestroyed()
        && !((Activity) this.context).isFinishing()) {
      dialog.show();
    }
  }

  @Override
  public void onPurchaseResult(int responseCode,
      @Nullable List<? extends Purchase> purchases) {
    switch (responseCode) {
      case BillingClient.BillingResponseCode.OK:
        if (purchases != null) {
          // Only the first purchase in the list is handled.
          Purchase purchase = purchases.get(0);
          if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // An unacknowledged purchase is acknowledged first; the product is granted and
            // recorded only when that acknowledgement returns OK.
            if (!purchase.isAcknowledged()) {
              // Acknowledge purchase
              BillingIapService.getInstance()
                  .acknowledgePurchase(purchase.getPurchaseToken(), new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                      if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        String purchaseProductId = purchase.getProducts().get(0);
                        grantProduct(context, purchaseProductId);
                        recordPurchase(purchaseProductId);
                      } else {
                        Toasty.error(context,
                                context.getResources()
                                    .getString(
                                        R.string.acknowledge_purchase_failed_please_try_again_later))
                            .show();
                      }
                    }
                  });
            } else {
              // An already acknowledged purchase is recorded without calling grantProduct here.
              recordPurchase(purchase.getProducts().get(0));
            }
          } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // A pending payment grants nothing; the user is asked to complete it.
            Toasty.warning(context,
                    context.getResources()
                        .getString(R.string.purchase_not_completed_please_complete_the_payment_and_try_again))
                .show();
          }
        } else {
          // An OK code with a null list counts as failure.
          Toasty.error(context,
                  context.getResources()
                      .getString(R.string.purchase_failed_please_try_again))
              .show();
        }
        break;

      case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
        // Already owned only shows an info toast; nothing is granted in this path.
        Toasty.info(context, context.getResources()
                .getString(R.string.you_already_own_this_item))
            .show();
        break;
      case BillingClient.BillingResponseCode.ERROR:
      // ERROR and every other code, including a user cancel, show the generic failure toast.
      default:
        Toasty.error(context,
                context.getResources()
                    .getString(R.string.purchase_failed_please_try_again))
            .show();
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Returns early whenever AudioUtils.isClickAllowed says no.
    if (!AudioUtils.isClickAllowed()) {
      return;
    }
    if (v == binding.backButton) {
      logEvent("premium_fragment_close", null);
      // The exit confirmation appears only before a purchase; afterwards back closes at once.
      if (!purchased) {
        new ExitPremiumDialog(context, new ExitPremiumDialog.ExitPremiumListener() {
          @Override
          public void onConfirm() {
            closeScreen();
          }
        }).show();
      } else {
        closeScreen();
      }
    } else if (v == binding.nextButton) {
      logEvent("premium_fragment_mute_video", null);
      // The flag flips even before the video is prepared, and onPrepared then applies it.
      if (muted) {
        muted = false;
        binding.nextButton.setImageResource(R.drawable.ic_volume_unmute);
        if (videoPlayer != null) {
          videoPlayer.setVolume(1, 1);
        }
      } else {
        muted = true;
        binding.nextButton.setImageResource(R.drawable.ic_volume_mute);
        if (videoPlayer != null) {
          videoPlayer.setVolume(0, 0);
        }
      }
    } else if (v == binding.rootContainer) {
      // rootContainer selects the full item, previewContainer unlock-content and controlContainer
      // remove-ads.
      selectProduct(productIds.get(2));
    } else if (v == binding.previewContainer) {
      selectProduct(productIds.get(1));
    } else if (v == binding.controlContainer) {
      selectProduct(productIds.get(0));
    } else if (v == binding.actionButton) {
      Bundle bundle = new Bundle();
      // The logged id may still be empty if no product was selected yet.
      bundle.putString("purchase_pack_id", selectedProductId);
      logEvent("premium_fragment_purchase_continue", bundle);
      continuePurchase();
    }
  }

  @Override
  public void onDestroy() {
    // Playback is stopped before the superclass tears the fragment down.
    binding.videoView.stopPlayback();
    super.onDestroy();
  }

  @Override
  public void onProductDetailsResult(int responseCode,
      List<ProductDetails> details) {
    // Everything below runs on the handler, so view updates happen on its looper.
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (responseCode == BillingClient.BillingResponseCode.OK && details != null
            && !details.isEmpty()) {
          productDetails = new ArrayList<>(details);
          // The platform number format is forced to '.' and ',' separators, and the pattern #,###
          // keeps no fraction digits.
          DecimalFormat dfnd = (DecimalFormat) NumberFormat.getInstance();
          DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
          formatSymbols.setDecimalSeparator('.');
          formatSymbols.setGroupingSeparator(',');
          dfnd.setDecimalFormatSymbols(formatSymbols);
          dfnd.applyPattern("#,###");
          // For example, 49,000,000,000 micros doubled and scaled gives 98,000, shown as "98,000",
          // while 1,990,000 micros gives 3.98, shown as "4".
          for (ProductDetails productDetail : productDetails) {
            // Crossed-out "original" price shown as twice the real one
            double price =
                productDetail.getOneTimePurchaseOfferDetails().getPriceAmountMicros() * 2. * 0.000001;

            // The symbol comes from the offer's currency code through getCurrencySymbol.
            String priceFormatter = (dfnd.format(price)) + " " + getCurrencySymbol(
                productDetail.getOneTimePurchaseOfferDetails().getPriceCurrencyCode());
            String productId = productDetail.getProductId();
            // Each product fills its own three views: title, formatted real price and
            // struck-through doubled price.
            if (productId.equals(productIds.get(0))) {
              binding.dateText.setText(productDetail.getTitle());
              binding.sizeText.setText(productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice());
              binding.nameText.setText(priceFormatter);
              // The strike-through bit is OR-ed onto the existing paint flags so that other flags
              // are kept.
              binding.nameText.setPaintFlags(
                  binding.nameText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (productId.equals(productIds.get(1))) {
              binding.titleText.setText(productDetail.getTitle());
              binding.durationText.setText(productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice());
              binding.subtitleText.setText(priceFormatter);
              binding.subtitleText.setPaintFlags(
                  binding.subtitleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else if (productId.equals(productIds.get(2))) {
              binding.statusText.setText(productDetail.getTitle());
              binding.counterText.setText(productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice());
              binding.progressText.setText(priceFormatter);
              binding.progressText.setPaintFlags(
                  binding.progressText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
          }
          // Runs after the prices are bound, so the preselection reflects current ownership.
          refreshPurchaseState();
        } else {
          // On a failed or empty result, an error dialog closes the screen when dismissed; its
          // message depends on whether a network is connected.
          ErrorDialog errorDialog = new ErrorDialog(context,
              new ErrorDialog.OnErrorDismissListener() {
                @Override
                public void onDismiss() {
                  closeScreen();
                }
              });

          if (IntentUtils.isWifiOrMobileConnected(context)) {
            errorDialog.setMessage(context.getResources()
                .getString(R.string.cannot_load_purchases_item_from_google_play));
          } else {
            errorDialog.setMessage(context.getResources()
                .getString(R.string.error_no_internet_connection));
          }

          // The same activity-alive check as the success dialog.
          if (!((Activity) context).isDestroyed()
              && !((Activity) context).isFinishing()) {
            errorDialog.show();
          }
        }
      }
    });
  }

  public interface DismissListener {
    /**
     * Receives the purchased flag when the screen closes.
     */
    void onDismissed(boolean purchase);
  }
}
