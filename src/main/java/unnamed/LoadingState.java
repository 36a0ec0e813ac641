package unnamed;

/**
 * Progress shown while a web page loads.
 */
public class LoadingState extends BaseLoadingDialog {
}
