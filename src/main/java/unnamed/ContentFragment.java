package unnamed;

/**
 * Declares no members; all behaviour comes from BaseContentFragment.
 */
public class ContentFragment extends BaseContentFragment {
}
