/*
 * Holds one note id and its text, and builds a list of notes from the "note" array of a server
 * response; noteId -1 and empty content are the defaults before parsing.
 */
package com.jalrolix.voffice.document;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentNote implements Serializable {
    int noteId = -1;
    String content = "";

    public DocumentNote() {
    }

    public DocumentNote(int noteId, String content) {
        this.noteId = noteId;
        this.content = content;
    }

    /**
     * Never returns null: a null object or a missing or JSON-null "note" key gives an empty list.
     * A missing noteId or content throws JSONException.
     */
    public static List parseNotes(JSONObject json) throws JSONException {
        ArrayList<DocumentNote> list = new ArrayList<DocumentNote>();
        if (json != null) {
            if (json.isNull("note")) {
                return list;
            }
            JSONArray jsonarray = json.getJSONArray("note");
            int i = 0;
            while (i < jsonarray.length()) {
                JSONObject jo = jsonarray.getJSONObject(i);
                DocumentNote note = new DocumentNote();
                note.setNoteId(jo.getInt("noteId"));
                // Only the literal text "null" is cleared to ""; other content is kept as sent.
                note.setContent(json.getJSONArray("note").getJSONObject(i).getString("content").equals("null") ? "" : json.getJSONArray("note").getJSONObject(i).getString("content"));
                list.add(note);
                ++i;
            }
        }
        return list;
    }

    public int getNoteId() {
        return this.noteId;
    }

    public void setNoteId(int id) {
        this.noteId = id;
    }

    public void setContent(String s) {
        this.content = s;
    }

    public String getContent() {
        return this.content;
    }
}
