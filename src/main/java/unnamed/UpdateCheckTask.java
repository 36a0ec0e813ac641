package unnamed;

final class UpdateCheckTask extends VersionInfoApi {
    final AppController controller;

    UpdateCheckTask(AppController appController) {
        this.controller = appController;
    }

    /**
     * Stores the version info, then acts on the stored one through handleVersionInfo.
     */
    @Override
    protected final void saveCache(Object result) {
        super.saveCache(result);
        AppController.handleVersionInfo();
    }
}
