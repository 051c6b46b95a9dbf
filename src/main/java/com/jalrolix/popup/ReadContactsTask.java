/*
 * Runs ContactsDialog.readContacts on AsyncTask's background thread; nothing is done before or
 * after, and the result is always null.
 */
package com.jalrolix.popup;

import android.os.AsyncTask;

class ReadContactsTask extends AsyncTask<Void, Void, Void> {
    final ContactsDialog owner;

    ReadContactsTask(ContactsDialog owner) {
        super();
        this.owner = owner;
    }

    protected Void doInBackground(Void... params) {
        owner.readContacts();
        return null;
    }

    protected void onPreExecute() {
    }

    protected void onPostExecute(Void result) {
        onResult(result);
    }

    private void onResult(Void result) {

    }
}
