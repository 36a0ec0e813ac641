package com.vallenix.android.s.api.practice;

import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.keypoint.Keypoint;
import com.google.gson.JsonObject;

import unnamed.CategoryFilterParams;
import unnamed.JsonParser;
import unnamed.KeypointUrls;
import unnamed.ObjectListRequest;

/**
 * The keypoint tree of a course (or subject), as a list of root keypoints with their children,
 * narrowed by a filter.
 */
public class ListCategoryApi extends ObjectListRequest {

    public enum Filter {
        GIANT("giant");

        public final String name;

        Filter(String name) {
            this.name = name;
        }
    }

    public ListCategoryApi(int id, Filter filter) {
        super(KeypointUrls.getKeypointBase(id) + "/categories", new CategoryFilterParams(filter));
    }

    @Override
    protected IJsonable parseItem(JsonObject json) {
        return JsonParser.fromJson(json, Keypoint.class);
    }

    @Override
    protected String getApiName() {
        return "ListCategoryApi";
    }
}
