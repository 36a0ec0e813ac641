package com.vallenix.android.s.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Lets sibling apps read this app's login: one row with the columns "account" and "persistent",
 * or no row when the subclass has nothing to share. Read only.
 */
public abstract class SharedAccountProvider extends ContentProvider {

    /**
     * The account and its session token, or null.
     */
    protected abstract String[] getAccountCredentials();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"account", "persistent"});
        String[] credentials = getAccountCredentials();
        if (credentials != null) {
            cursor.addRow(credentials);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
