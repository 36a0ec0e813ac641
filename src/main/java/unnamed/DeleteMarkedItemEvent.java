package unnamed;

/**
 * Asks the marked-question screen to delete the item its menu was opened for.
 */
public final class DeleteMarkedItemEvent extends IntentWrapper {

    public DeleteMarkedItemEvent() {
        super("marked_question.delete_item");
    }
}
