/*
 * Base for serialisable data objects: writeJson goes through JsonParser, printJson goes through
 * the shared Gson instance, and isValid returns true unless a subclass overrides it.
 */
package com.vallenix.android.common.data;

import com.vallenix.android.json.IJsonable;

import unnamed.GsonHolder;
import unnamed.JsonParser;
import unnamed.Validatable;

public class BaseData implements Validatable, IJsonable {

    @Override
    public String writeJson() {
        return JsonParser.toJson(this);
    }

    public String printJson() {
        return GsonHolder.getGson().toJson(this);
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
