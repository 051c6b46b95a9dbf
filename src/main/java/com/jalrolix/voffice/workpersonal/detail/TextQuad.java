/*
 * Holds four string slots with plain getters and setters. Each slot starts as an empty string, so
 * reads return "" until it is set, and a setter given null stores null.
 */
package com.jalrolix.voffice.workpersonal.detail;

public class TextQuad {
    private String first = "";
    private String second = "";
    private String third = "";
    private String fourth = "";

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
    
}
