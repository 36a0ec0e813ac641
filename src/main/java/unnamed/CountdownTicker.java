package unnamed;

import android.os.Handler;

import com.vallenix.android.s.activity.misc.EditPasswordActivity;

/**
 * Countdown state for CodeLoginFragment and EditPasswordActivity. startCountdown creates the
 * handler on first use, and remainingSeconds ends at -1 once a countdown runs out.
 */
public final class CountdownTicker {

    final CodeLoginFragment fragment;

    /**
     * Set for EditPasswordActivity, whose button CountdownHandler refreshes.
     */
    EditPasswordActivity activity;

    public Handler handler;

  public int remainingSeconds;

  public CountdownTicker(CodeLoginFragment codeLoginFragment) {
      this.fragment = codeLoginFragment;
  }

  /**
   * CountdownHandler does the ticking for the activity, so no fragment is kept.
   */
  public CountdownTicker(EditPasswordActivity activity) {
      this.fragment = null;
      this.activity = activity;
  }

}
