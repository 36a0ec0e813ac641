package unnamed;

final class UpdateCheckTask extends VersionInfoApi {
    final AppController controller;

    UpdateCheckTask(AppController appController) {
        this.controller = appController;
    }

    /**
     * Acts on the stored version info through handleVersionInfo, not on obj.
     */
    @Override
    protected final void saveCache(Object obj) {
        AppController.handleVersionInfo();
    }
}
