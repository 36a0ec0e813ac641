package unnamed;

/**
 * Declares no members; all behaviour comes from BaseLoadingDialog.
 */
public class ContainerFragment extends BaseLoadingDialog {
}
