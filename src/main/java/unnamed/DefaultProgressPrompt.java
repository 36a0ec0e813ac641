/*
 * A container fragment that keeps every inherited behaviour unchanged.
 */
package unnamed;

public class DefaultProgressPrompt extends ContainerFragment
{
}
