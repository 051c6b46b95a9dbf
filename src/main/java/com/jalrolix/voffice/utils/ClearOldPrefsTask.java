/*
 * Removes per-day entries from the shared AppUtils.prefs store on a background thread. Each day
 * index gets its own edit and commit, so a failure on one day is only logged and the remaining
 * days still run.
 */
package com.jalrolix.voffice.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.jalrolix.voffice.mb.R;

import java.util.Calendar;

final class ClearOldPrefsTask extends AsyncTask {
    final Context appContext;

    ClearOldPrefsTask(Context context){
        super();
        this.appContext = context;
    }

    protected Void clearOldPrefs(Void[] args){
        Calendar calendar = Calendar.getInstance();
        int oldMonth = calendar.get(Calendar.MONTH);
        int year = calendar.get(calendar.YEAR);
        calendar.set(Calendar.YEAR, year);
        // In January this sets month -1, which the lenient Calendar rolls to December of the year
        // before. The loop bound then counts the days of that month, for example 28 or 29 when run
        // in March.
        calendar.set(Calendar.MONTH, oldMonth - 1);
        for(int i = 0 ; i < calendar.getActualMaximum(Calendar.DATE); i++){
            try {
                SharedPreferences.Editor editor = AppUtils.prefs.edit();
                editor.remove(appContext.getString(R.string.wifi_text)+i+(oldMonth-2));
                editor.remove(appContext.getString(R.string.not_wifi_text)+i);
                editor.commit();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected Object doInBackground (Object[]args){
        return clearOldPrefs((Void[]) args);
    }
}
