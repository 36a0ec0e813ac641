/*
 * Wraps a media panel view for a MaterialWrapper and keeps a reference to that wrapper. It reports
 * a fixed panel type of 2 to the MediaPanelHolder base.
 */
package com.vallenix.android.uni.ui.question;

import unnamed.AbstractStore;
import unnamed.MediaPanelHolder;

public final class MaterialAudioPanelHolder extends MediaPanelHolder {
    final MaterialWrapper wrapper;

    public MaterialAudioPanelHolder(MaterialWrapper wrapper, AbstractStore panelView) {
        super(panelView);
        this.wrapper = wrapper;
    }

    @Override
    public final int getPanelType() {
        return 2;
    }
}
