/*
 * Lets the adapter notify its host of list changes; CommentTemplateActivity implements it.
 */
package com.jalrolix.templatecomment;

public interface TemplateListCallback {
    void onScrollBottom();
    void onDataChanged();
    void onEmptyChanged();
}
