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

    public void setCount(int count){
        this.count = count;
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

    /*
     * An option of the mission lists' unit and status filters: its id (value) is the count, its
     * name the title, and the number of missions it holds (shown with the name) the content.
     */
    public void setId(int id){
        count = id;
    }

    public int getId(){
        return count;
    }

    public void setName(String name){
        title = name;
    }

    public String getName(){
        return title;
    }

    public void setCount(String missionCount){
        content = missionCount;
    }
}
