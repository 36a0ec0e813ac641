package unnamed;

import android.os.Handler;

import com.vallenix.android.s.activity.misc.EditPasswordActivity;

/**
 * Countdown state for CodeLoginFragment and EditPasswordActivity. startCountdown creates the
 * handler on first use, and remainingSeconds ends at -1 once a countdown runs out.
 */
public final class CountdownTicker {

    final CodeLoginFragment fragment;

    public Handler handler;

  public int remainingSeconds;

  public CountdownTicker(CodeLoginFragment codeLoginFragment) {
      this.fragment = codeLoginFragment;
  }

  /**
   * The activity's own handler does the ticking, so no fragment is kept.
   */
  public CountdownTicker(EditPasswordActivity activity) {
      this.fragment = null;
  }

}
