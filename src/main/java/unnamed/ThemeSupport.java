package unnamed;

/**
 * Interface to implemented by the classes which uses theme aware api.
 */
public interface ThemeSupport {

  /**
   * Call the method to indicate current theme style is changed.
   */
  public void applyTheme();

  /**
   * @return Should show with current theme style.
   */
  public boolean isThemeEnabled();

}
