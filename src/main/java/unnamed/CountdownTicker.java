package unnamed;

import android.os.Handler;

/**
 * Countdown state for CodeLoginFragment. startCountdown creates the handler on first use, and
 * remainingSeconds ends at -1 once a countdown runs out.
 */
final class CountdownTicker {

    final CodeLoginFragment fragment;

    Handler handler;

  int remainingSeconds;

  public CountdownTicker(CodeLoginFragment codeLoginFragment) {
      this.fragment = codeLoginFragment;
  }

}
