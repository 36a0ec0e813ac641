/*
 * Supplies a fixed loading text to its ContainerFragment base.
 */
package unnamed;

public class CreatingExerciseDialog extends ContainerFragment {

    @Override
    public String getLoadingMessage() {
        return "正在生成练习";
    }
}
