package unnamed;

import us.feras.ecogallery.EcoGalleryAdapterView;

public final class LayoutWaiter implements Runnable {
    final EcoGalleryAdapterView adapterView;

    private LayoutWaiter(EcoGalleryAdapterView adapterView) {
        this.adapterView = adapterView;
    }

    public LayoutWaiter(EcoGalleryAdapterView adapterView, byte marker) {
        this(adapterView);
    }

    /**
     * Keeps re-posting itself while dataChanged is true, and stops if the adapter becomes null. Once
     * dataChanged clears it calls EcoGalleryAdapterView.fireOnSelected.
     */
    @Override
    public final void run() {
        if (this.adapterView.dataChanged) {
            if (this.adapterView.getAdapter() != null) {
                this.adapterView.post(this);
            }
        } else {
            EcoGalleryAdapterView.fireOnSelected(this.adapterView);
        }
    }
}
