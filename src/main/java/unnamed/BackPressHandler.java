package unnamed;

final class BackPressHandler implements BackHandler {
    final BackHandlerFragment owner;
    BackPressHandler(BackHandlerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleBack() {
        // The callback decides whether back is allowed, so it must not be null.
        return owner.callback.isBackAllowed();
    }

}
