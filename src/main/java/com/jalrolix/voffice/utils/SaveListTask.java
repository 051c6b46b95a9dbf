/*
 * Runs AppUtils2.saveSignedComments off the UI thread with the activity, list and keyword captured
 * at construction. The task returns null and defines no onPostExecute, so callers get no
 * completion callback.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.List;

final class SaveListTask extends AsyncTask
{
    final Activity activity;
    final List contacts;
    final String keyword;

    SaveListTask(Activity activity, List contacts, String keyword)
    {
        this.activity = activity;
        this.contacts = contacts;
        this.keyword = keyword;
    }

    protected Void saveInBackground(Void... params)
    {
        AppUtils2.saveSignedComments(activity, contacts, keyword);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return saveInBackground((Void[])params);
    }
}
