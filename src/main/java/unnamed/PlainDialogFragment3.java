package unnamed;

/**
 * Overrides nothing, so every ProgressPromptBase default applies.
 */
public class PlainDialogFragment3 extends BaseLoadingDialog {

}
