/*
 * Base for holders; subclasses store their wrapped view in the package-private view field.
 */
package unnamed;

public class ViewHolderBase {

    ViewWrapper view;

}
