package unnamed;

import java.util.Set;

/**
 * Hears the choices made on an option view, and the options the user excludes. The view reports
 * choices through the onChoice* hooks; a listener may override those or the names they lead to.
 */
public abstract class ChoiceListener {

    protected OptionAdapterBase view;

    /**
     * Binds this listener to the option view whose choices it hears.
     */
    public void attachView(OptionAdapterBase view) {
        this.view = view;
        view.setChoiceListener(this);
    }

    public void attachOptions(OptionAdapterBase view) {
        attachView(view);
    }

    public void bindView(OptionAdapterBase view) {
        attachView(view);
    }

    public void onChoiceSelected(int index) {
        onOptionSelected(index);
    }

    public void onChoiceDeselected(int index) {
        onOptionDeselected(index);
    }

    public void onChoiceSetChanged(Set<Integer> choices) {
        onChoicesChanged(choices);
    }

    public void onChoiceArrayChanged(int[] choices) {
        onChoiceChanged(choices);
    }

    public void onChoiceCleared() {
        onReset();
    }

    public void onSubmitStateChanged(boolean submitted) {
    }

    public void onOptionSelected(int index) {
    }

    public void onOptionDeselected(int index) {
    }

    public void onChoicesChanged(Set<Integer> choices) {
    }

    public void onChoiceChanged(int[] choices) {
    }

    public void onReset() {
    }

    public void onExcludedOptionsChanged(Set<Integer> excluded) {
    }

    public void onOptionExcluded(int index) {
    }

    public void onOptionIncluded(int index) {
    }

    public void onExcludedOptionsCleared() {
    }

    public void onAutoExcludeChanged(boolean autoExclude) {
    }
}
