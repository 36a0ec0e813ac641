/*
 * Common base type for phase parameters; it adds no members itself.
 */
package unnamed;

public abstract class PhaseParams extends AbstractCallback
{
}
