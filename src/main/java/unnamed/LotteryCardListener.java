package unnamed;

/**
 * What the user does with a lottery card shown after an exercise.
 */
public interface LotteryCardListener {

    void onClose();

    void onShare();

    void onConfirm();
}
