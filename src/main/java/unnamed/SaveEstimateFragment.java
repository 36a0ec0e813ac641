/*
 * Adds nothing to EstimateSaveTitleFragment, so it behaves exactly like it.
 */
package unnamed;

public class SaveEstimateFragment extends EstimateSaveTitleFragment {

}
