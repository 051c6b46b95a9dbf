package com.jalrolix.voffice.data;

import android.graphics.Bitmap;

/**
 * Holds one application's display data: texts, sort order, size and an optional icon.
 */
public class AppEntry {
    String title = "";
    String subtitle = "";
    String packageName = "";
    String version = "";
    String installer = "";
    /**
     * Sort order is stored only; this class does no ordering itself.
     */
    int sortOrder = 0;
    int size = 0;
    String summary = "";
    /**
     * Stays null until setIcon is called, so callers of getIcon must handle null.
     */
    Bitmap icon;

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int v) {
        sortOrder = v;
    }

    /**
     * Keeps the given bitmap reference as is.
     */
    public void setIcon(Bitmap v) {
        icon = v;
    }

    public void setTitle(String v) {
        title = v;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String v) {
        subtitle = v;
    }

    public void setSize(int v) {
        size = v;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPackageName(String v) {
        packageName = v;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setVersion(String v) {
        version = v;
    }

    public String getVersion() {
        return version;
    }

    public void setInstaller(String v) {
        installer = v;
    }

    public String getInstaller() {
        return installer;
    }

    public void setSummary(String v) {
        summary = v;
    }

    public int getSize() {
        return size;
    }

    public String getSummary() {
        return summary;
    }

    public Bitmap getIcon() {
        return icon;
    }

    /*
     * A chart image entry keeps its download url in title, imageOrd in size (the order the images
     * are shown in), imageId in sortOrder, repType in subtitle, repTypeDetail in packageName,
     * departmentCode in version, departmentName in installer and type in summary; the accessors
     * below use those meanings.
     */

    public void setUrl(String v) {
        title = v;
    }

    public void setImageOrd(int v) {
        size = v;
    }

    public void setImageId(int v) {
        sortOrder = v;
    }

    public void setRepType(String v) {
        subtitle = v;
    }

    public void setRepTypeDetail(String v) {
        packageName = v;
    }

    public void setDepartmentCode(String v) {
        version = v;
    }

    public void setDepartmentName(String v) {
        installer = v;
    }

    public void setType(String v) {
        summary = v;
    }

    /**
     * The report the image belongs to (its repType).
     */
    public String getReportId() {
        return subtitle;
    }

    /**
     * The image's name within the report (its repTypeDetail).
     */
    public String getImageKey() {
        return packageName;
    }

    public String getDepartmentId() {
        return version;
    }
}
