/*
 * Merges the text notes from one service response into the shared AppUtils.noteList, grouping them
 * into ListDrawNoteObject buckets by page and skipping any note already present. Page numbers are
 * shifted by AppUtils.lastOffset. After the merge it calls AppUtils.loadAttachmentComments on
 * every path. It then broadcasts "LoadListNoteDone" and sorts the list once an id list it checks
 * is empty. A failed or non-200 response resets noteOffset and nulls noteList, which drops notes
 * merged by earlier calls.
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

final class LoadAllNotesHandler implements ItemChangeListener {
    final Activity activity;

    LoadAllNotesHandler(Activity currentActivity){
        super();
        this.activity = currentActivity;
    }

    @Override
    public void onItemChanged(int position, ServiceResult serviceResult) {
        // Only code 200 counts as success; every other code takes the reset branch below.
        if (serviceResult.getCode() == 200) {
            try {
                // getData() must be a JSON array of note objects. Each field below is optional,
                // and a missing key leaves that setter uncalled.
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
                        // Example: page 2 with lastOffset 10 is stored as page 12. The duplicate
                        // and grouping checks compare this shifted page.
                        oneNote.setPage(objectNote.getInt("page")+ AppUtils.lastOffset);
                    }
                    if (objectNote.has("title")) {
                        oneNote.setTitle(objectNote.getString("title"));
                    }
                    if (objectNote.has("content")) {
                        oneNote.setContent(objectNote.getString("content"));
                    }
                    // Coordinates and width arrive as strings. A value that Float.parseFloat
                    // rejects is logged and its setter is skipped, but the note is still kept.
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
                    // noteList must be non-null here. A null list makes size() throw, and the
                    // outer catch then resets the shared state.
                    if (AppUtils.noteList.size() > 0) {
                        boolean addNewPage = true;
                        boolean duplicateNote = false;
                        // skip a note whose content and position already exist on the same page
                        for (int j = 0; j < AppUtils.noteList.size(); j++) {
                            // A duplicate needs the same shifted page, equal content and exactly
                            // equal float coordinates; a matching title or id alone does not
                            // count.
                            if (oneNote.getPage() == AppUtils.noteList.get(j).getPage() && AppUtils.noteList.get(j).getArrayListDrawNote().size() > 0) {
                                for (int k = 0; k < AppUtils.noteList.get(j).getArrayListDrawNote().size(); k++) {
                                    DrawNoteObject savedNote = (DrawNoteObject) AppUtils.noteList.get(j).getArrayListDrawNote().get(k);
                                    if (savedNote.getContent().equals(oneNote.getContent()) && savedNote.getxCoordi() == oneNote.getxCoordi() && savedNote.getyCoordi() == oneNote.getyCoordi()) {
                                        duplicateNote = true;
                                    }
                                }
                            }
                        }
                        if(duplicateNote){
                            // Skips only this note; the loop continues with the next array
                            // element.
                            continue;
                        }
                        // The note is appended to every bucket whose page matches. A new bucket is
                        // created only when none matched.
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
                // Any parse error discards the whole list, including notes merged from earlier
                // responses, not just the faulty entry.
                e.printStackTrace();
                AppUtils.noteOffset = 0;
                AppUtils.noteList = null;
            }
        } else {
            AppUtils.noteOffset = 0;
            AppUtils.noteList = null;
        }

        // Runs on success and on failure alike. The done checks below read the id lists after this
        // call returns.
        AppUtils.loadAttachmentComments(activity,AppUtils.attachmentIds, AppUtils.attachIds, AppUtils.pendingOffsets);
        // Done fires when attachmentIds is non-null and empty, or else when attachIds is non-null
        // and empty. If neither holds, nothing is broadcast.
        if (AppUtils.attachmentIds != null && AppUtils.attachmentIds.size() <= 0) {
            Intent done = new Intent("LoadListNoteDone");
            activity.sendBroadcast(done);
            if(AppUtils.noteList != null && AppUtils.noteList.size() > 0 ) {
                // The sort runs after sendBroadcast returns and is skipped for a null or empty
                // list.
                Collections.sort(AppUtils.noteList, new PageOrderComparator());
            }
        } else if(AppUtils.attachIds != null && AppUtils.attachIds.size() <= 0){
            Intent done = new Intent("LoadListNoteDone");
            activity.sendBroadcast(done);
            if(AppUtils.noteList != null && AppUtils.noteList.size() > 0 ) {
                Collections.sort(AppUtils.noteList, new PageOrderComparator());
            }
        }
    }
}
