package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

/**
 * Serializable holder of a title, content and count; strings start empty rather than null.
 */
public class WorkPersonalInfo implements Serializable {
    int count = 0;
    String content = "";
    String title = "";

    public String getTitle(){
        return title;
    }

    public void setCount(int i){
        count = i;
    }

    public void setTitle(String name){
        title = name;
    }

    public int getCount(){
        return count;
    }

    public void setContent(String value){
        content = value;
    }

    public String getContent(){
        return content;
    }

}
