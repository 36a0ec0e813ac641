package unnamed;

/**
 * Supplies the subject id.
 */
public interface ItemCountProvider
{
    int getContextSubjectId();
}
