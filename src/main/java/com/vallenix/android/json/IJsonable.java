package com.vallenix.android.json;

/**
 * An object that the app sends and stores as JSON.
 */
public interface IJsonable {

    String writeJson();
}
