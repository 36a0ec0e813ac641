/*
 * BaseLoadingDialog that overrides nothing, so all of its text and behaviour come from the base
 * class.
 */
package unnamed;

public class MessageListLoadingDialog extends BaseLoadingDialog {

}
