package unnamed;

final class BackPressHandler implements BackHandler {
    final BackHandlerFragment owner;
    BackPressHandler(BackHandlerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleBack() {
        // The callback decides whether back is allowed; a page recreated without one leaves back
        // to the activity.
        return owner.callback != null && owner.callback.isBackAllowed();
    }

}
