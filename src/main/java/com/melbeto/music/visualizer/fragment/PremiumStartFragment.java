/*
 * Shows a 30-minute countdown, started in initViews, that refreshes the minute and second text
 * each second and calls the listener's onClose when time runs out. Either button first cancels the
 * timer, so onFinish cannot fire later, then reports to the listener: getVipButton through
 * onClose, closeButton through onContinue.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.Nullable;

import app.databinding.FragmentPremiumStartBindingBase;

import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.DurationFormatter;

public class PremiumStartFragment extends BaseFragment<FragmentPremiumStartBindingBase> {

  /**
   * Null until startCountdown runs.
   */
  @Nullable
  private CountDownTimer countDownTimer;
  /**
   * May be unset, so every call on it is guarded.
   */
  private CountdownListener listener;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_premium_start;
  }

  @Override
  public void initViews(Bundle data) {
    startCountdown();
  }

  @Override
  public void setupViews(Bundle data, View parent) {
    binding.closeButton.setOnClickListener(this);
    binding.getVipButton.setOnClickListener(this);
  }

  public void setListener(CountdownListener listener) {
    this.listener = listener;
  }

  private void startCountdown() {
    // 1,800,000 ms in total, ticking every 1,000 ms.
    countDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) { // 30 minutes
      @Override
      public void onTick(long millisUntilFinished) {
        // For example, 125,000 ms gives 125 s, so minutes is 2 and seconds is 5 before padding.
        long minutes = (millisUntilFinished / 1000) / 60;
        long seconds = (millisUntilFinished / 1000) % 60;
        binding.minuteText.setText(DurationFormatter.padTwoDigits((int) minutes));
        binding.secondText.setText(DurationFormatter.padTwoDigits((int) seconds));
      }

      @Override
      public void onFinish() {
        // Fires only if neither button cancelled the timer first.
        if (listener != null) {
          listener.onClose();
        }
      }
    }.start();
  }

  @Override
  public void onClick(View v) {
    if (!AudioUtils.isClickAllowed()) {
      return;
    }
    if (v == binding.getVipButton) {
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      if (listener != null) {
        listener.onClose();
      }
    } else if (v == binding.closeButton) {
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      if (listener != null) {
        listener.onContinue();
      }
    }
  }

  public interface CountdownListener {
    void onContinue();

    void onClose();
  }
}
