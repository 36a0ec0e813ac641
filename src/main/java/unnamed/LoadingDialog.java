/*
 * ContainerFragment subclass with no additions of its own.
 */
package unnamed;

public class LoadingDialog extends ContainerFragment {
}
