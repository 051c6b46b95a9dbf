/*
 * Replaces the shared AppUtils.noteList with the notes from one service response, grouped into
 * ListDrawNoteObject buckets by their page number as sent. If the result is null or empty, it
 * repeats the same request through AppUtils.loadTextNotes while AppUtils.requestCount is below 2.
 * Otherwise it sorts by page and broadcasts "LoadListNoteDone". Errors and non-200 codes reset
 * noteOffset and null the list before that check.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.content.Intent;

import com.artifex.mupdfdemo.DrawNoteObject;
import com.artifex.mupdfdemo.ListDrawNoteObject;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.network.ServiceResult;

final class LoadNotesHandler implements ItemChangeListener {
    /**
     * The token, key and page are kept only so a retry can repeat the request with the same
     * arguments.
     */
    final String token;
    final Activity activity;
    final String fileKey;
    final int pageNumber;

    LoadNotesHandler(Activity currentActivity, String accessToken, String key, int page){
        super();
        this.activity = currentActivity;
        this.token = accessToken;
        this.fileKey = key;
        this.pageNumber = page;
    }

    @Override
    public void onItemChanged(int position, ServiceResult serviceResult) {
        if (serviceResult.getCode() == 200) {
            try {
                // Clearing first leaves only this response's notes in the list. A null list makes
                // clear() throw, and the catch turns that into the reset state.
                AppUtils.noteList.clear();
                JSONArray arrayNotes = new JSONArray(serviceResult.getData());
                for (int i = 0; i < arrayNotes.length(); i++) {
                    JSONObject objectNote = arrayNotes.getJSONObject(i);
                    DrawNoteObject oneNote = new DrawNoteObject();

                    if (objectNote.has("textNoteId")) {
                        oneNote.setTextNoteId(objectNote.getLong("textNoteId"));
                    }
                    if (objectNote.has("attachId")) {
                        oneNote.setAttachId(objectNote.getLong("attachId"));
                    }
                    if (objectNote.has("page")) {
                        // The page is stored exactly as received, with no lastOffset shift.
                        oneNote.setPage(objectNote.getInt("page"));
                    }
                    if (objectNote.has("title")) {
                        oneNote.setTitle(objectNote.getString("title"));
                    }
                    if (objectNote.has("content")) {
                        oneNote.setContent(objectNote.getString("content"));
                    }
                    // A coordinate or width that fails to parse is logged and its setter skipped;
                    // the note is still grouped.
                    if (objectNote.has("xCoordi")) {
                        try {
                            oneNote.setxCoordi(Float.parseFloat(objectNote.getString("xCoordi")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (objectNote.has("yCoordi")) {
                        try {
                            oneNote.setyCoordi(Float.parseFloat(objectNote.getString("yCoordi")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (objectNote.has("noteTime")) {
                        oneNote.setNoteTime(objectNote.getString("noteTime"));
                    }
                    if (objectNote.has("width")) {
                        try {
                            oneNote.setWidth(Float.parseFloat(objectNote.getString("width")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // There is no duplicate check, because the list was just cleared. Each note
                    // joins every bucket with its page, or a new bucket if none matches.
                    if (AppUtils.noteList.size() > 0) {
                        boolean addNewPage = true;
                        for (int n = 0; n < AppUtils.noteList.size(); n++) {
                            if (oneNote.getPage() == AppUtils.noteList.get(n).getPage()) {
                                AppUtils.noteList.get(n).getArrayListDrawNote().add(oneNote);
                                addNewPage = false;
                            }
                        }
                        if (addNewPage) {
                            ListDrawNoteObject obj = new ListDrawNoteObject();
                            obj.setPage(oneNote.getPage());
                            obj.getArrayListDrawNote().add(oneNote);
                            AppUtils.noteList.add(obj);
                        }
                    } else {
                        ListDrawNoteObject obj = new ListDrawNoteObject();
                        obj.setPage(oneNote.getPage());
                        obj.getArrayListDrawNote().add(oneNote);
                        AppUtils.noteList.add(obj);
                    }
                }
            } catch (Exception e) {
                // One bad element discards every note already parsed from this response.
                e.printStackTrace();
                AppUtils.noteOffset = 0;
                AppUtils.noteList = null;
            }
        } else {
            AppUtils.noteOffset = 0;
            AppUtils.noteList = null;
        }
        // retry loading while no notes arrived and fewer than two requests were made
        if ((AppUtils.noteList == null || AppUtils.noteList.size() <= 0) && AppUtils.requestCount < 2) {
            // requestCount is not changed here, so retries end only when other code raises it.
            // Example: at 0 or 1 an empty result repeats the call; at 2 it falls through to the
            // broadcast.
            AppUtils.loadTextNotes(activity, token, fileKey, pageNumber, true);
        } else {
            // This branch is also reached when the list is still null or empty after retries run
            // out, so receivers of the broadcast may get no notes.
            if (AppUtils.noteList != null && AppUtils.noteList.size() > 0) {
                // Sorting happens before the broadcast is sent.
                Collections.sort(AppUtils.noteList, new PageOrderComparator());
            }
            Intent done = new Intent("LoadListNoteDone");
            activity.sendBroadcast(done);
        }
    }
}
