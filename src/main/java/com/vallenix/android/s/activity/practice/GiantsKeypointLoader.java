/*
 * Loader that feeds the Giants screen. loadData requests the category list filtered to GIANT for
 * the activity's course or subject id. onResult stores it in the activity's keypoints field, and
 * getCachedData hands that same field back. While loading, the content container is hidden and a
 * progress view shown, and the reverse happens when the result arrives. On success a new tree
 * adapter is built over the stored keypoints.
 */
package com.vallenix.android.s.activity.practice;

import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.ui.TransparentProgressView;
import com.vallenix.android.s.api.practice.ListCategoryApi;
import com.vallenix.android.s.data.keypoint.Keypoint;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.ApiLoader;
import unnamed.AppController;
import unnamed.CategoryListApi;
import unnamed.ContextPresenter;
import unnamed.DensityUtils;
import unnamed.GiantsKeypointTreeAdapter;
import unnamed.ListStateHelper;
import unnamed.BaseLoadingDialog;

final class GiantsKeypointLoader extends ApiLoader {
    final GiantsActivity activity;

    GiantsKeypointLoader(final GiantsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final void onResult(final Object data) {
        List<Keypoint> list = (List<Keypoint>) data;
        this.activity.keypoints = list;
    }

    @Override
    protected final Object getCachedData() {
        // Returns null until onResult has stored a list.
        return this.activity.keypoints;
    }

    @Override
    protected final Object loadData() {
        // request() returns the list itself, so this method waits for the response.
        List<Keypoint> list = (List<Keypoint>) new CategoryListApi(ListStateHelper.getInstance(), activity.getCourseOrSubjectId(), ListCategoryApi.Filter.GIANT).request();
        return list;
    }

    @Override
    protected final ContextPresenter getHost() {
        return this.activity.controller;
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getFragmentClass() {
        // No loading dialog is used; progress is shown through the in-layout views instead.
        return null;
    }

    @Override
    protected final void onLoadStart() {
        DensityUtils.hide((View)(ViewGroup) this.activity.findViewById(R.id.container_content));
        DensityUtils.show((TransparentProgressView) this.activity.findViewById(R.id.progress));
    }

    @Override
    protected final void onLoadResultFlag(final boolean b) {
        // The flag is not read: progress is hidden and content shown whatever its value.
        DensityUtils.hide((View)(TransparentProgressView) this.activity.findViewById(R.id.progress));
        DensityUtils.show((ViewGroup) this.activity.findViewById(R.id.container_content));
    }

    @Override
    protected final void onLoadSucceeded() {
        // A new adapter is built on each success, wired to the activity's itemListener.
        GiantsKeypointTreeAdapter adapter = new GiantsKeypointTreeAdapter(this.activity, this.activity.itemListener);
        this.activity.treeView.setAdapter(adapter);
        // Data is set after the adapter is attached, then the view is told to redraw.
        adapter.setData(this.activity.keypoints);
        adapter.notifyDataSetChanged();
    }
}
