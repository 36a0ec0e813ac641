package unnamed;

/**
 * Declares no members; all behaviour comes from LoadingDialog2.
 */
public class ContainerFragment extends LoadingDialog2 {
}
