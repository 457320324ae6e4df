/*
 * Collects a one-to-five star rating, highlights the stars, then either thanks the user or starts
 * the in-app review flow. Five buttons map in order to ratings one through five. selectStars
 * updates their selected state and schedules handleRating 500 ms later on the shared handler.
 * Ratings below five store the rated flag, switch to a thank-you view and close themselves after
 * two seconds. A five-star rating launches the review and dismisses at once, and the review
 * outcome is reported by toast.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.databinding.DialogRateBindingBase;
import base.BaseBindingDialog;
import es.dmoral.toasty.Toasty;

public class RateDialog extends BaseBindingDialog<DialogRateBindingBase> {

    /**
     * Created on the constructing thread, so it needs that thread's Looper, and every delayed
     * runnable here runs on that thread.
     */
    public final Handler handler = new Handler();


    public RateDialog(@NonNull Context context) {
        super(context);
        setCancelable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate;
    }

    @Override
    public void bindListeners() {
        binding.backButton.setOnClickListener(this);
        binding.applyButton.setOnClickListener(this);
        binding.star2Button.setOnClickListener(this);
        binding.star3Button.setOnClickListener(this);
        binding.star4Button.setOnClickListener(this);
    }

    /**
     * Buttons map by position, not by name: backButton is one star, applyButton two, star2Button
     * three, star3Button four and star4Button five. Each click logs its rating event before
     * selecting.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            logEvent("rate_dialog_1_star", null);
            selectStars(1);
        } else if (v == binding.applyButton) {
            logEvent("rate_dialog_2_star", null);
            selectStars(2);
        } else if (v == binding.star2Button) {
            logEvent("rate_dialog_3_star", null);
            selectStars(3);
        } else if (v == binding.star3Button) {
            logEvent("rate_dialog_4_star", null);
            selectStars(4);
        } else if (v == binding.star4Button) {
            logEvent("rate_dialog_5_star", null);
            selectStars(5);
        }
    }

    // Below five stars a thank-you message is shown; five stars opens the in-app review.
    public final void handleRating(int stars) {
        // Any value other than 5 takes this branch: the star row is hidden, and the image and both
        // texts switch to the thank-you state.
        if (stars != 5) {
            binding.starContainer.setVisibility(View.GONE);
            Glide.with(context)
                    .load(R.drawable.img_rate_thanks)
                    .into(binding.image);
            binding.content.setText(R.string.thank_you);
            binding.title.setText(R.string.your_opinion_matters_to_us_this_makes_us_develop_our_app_better);
            // A low rating stores the rated flag right away, the same preference a successful
            // review sets.
            SharedPreferencesUtils.setRated(context, true);
            // After 2000 ms the thank-you view closes itself.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 2000);
        } else {
            // Dismiss is called right after the request starts. The review callbacks then continue
            // asynchronously using context, not the dialog's views.
            requestInAppReview();
            dismiss();
        }
    }

    /**
     * context must be an Activity, because it is cast for launchReviewFlow, and any other context
     * throws ClassCastException inside the callback. If requestReviewFlow fails, nothing is shown
     * and nothing is stored.
     */
    public final void requestInAppReview() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = reviewManager.launchReviewFlow((Activity) context, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // Only when the launched flow completes successfully is the rated flag
                            // stored. Otherwise an error toast is shown.
                            if (task.isSuccessful()) {
                                Toasty.success(context, context
                                                .getResources().getString(R.string.thank_for_your_rate_app))
                                        .show();
                                SharedPreferencesUtils.setRated(context, true);
                            } else {
                                Toasty.error(context, context
                                        .getResources().getString(R.string.error_cannot_rate_app_now)).show();
                            }
                        }
                    });
                }
            }
        });
    }

    public final void selectStars(int stars) {
        // Selection is cumulative, so rating n selects the first n buttons in order. Any value
        // outside 2–5, such as 0 or 6, falls to the default group and shows one star, yet
        // handleRating still receives the original value.
        switch (stars) {
            case 1:
            default: {
                binding.backButton.setSelected(true);
                binding.applyButton.setSelected(false);
                binding.star2Button.setSelected(false);
                binding.star3Button.setSelected(false);
                binding.star4Button.setSelected(false);
                break;
            }
            case 2: {
                binding.backButton.setSelected(true);
                binding.applyButton.setSelected(true);
                binding.star2Button.setSelected(false);
                binding.star3Button.setSelected(false);
                binding.star4Button.setSelected(false);
                break;
            }
            case 3: {
                binding.backButton.setSelected(true);
                binding.applyButton.setSelected(true);
                binding.star2Button.setSelected(true);
                binding.star3Button.setSelected(false);
                binding.star4Button.setSelected(false);
                break;
            }
            case 4: {
                binding.backButton.setSelected(true);
                binding.applyButton.setSelected(true);
                binding.star2Button.setSelected(true);
                binding.star3Button.setSelected(true);
                binding.star4Button.setSelected(false);
                break;
            }
            case 5: {
                binding.backButton.setSelected(true);
                binding.applyButton.setSelected(true);
                binding.star2Button.setSelected(true);
                binding.star3Button.setSelected(true);
                binding.star4Button.setSelected(true);
                break;
            }
        }

        // The highlighted stars stay visible for 500 ms before handleRating swaps the view or
        // dismisses. The runnable captures stars, which must therefore be effectively final.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handleRating(stars);
            }
        }, 500);
    }
}
