package com.ixdelin.greenshop.model;

/**
 * One dashboard tile: its icon, its label and the number that MainActivity's branches test.
 */
public class DashboardItemModel {
    private final int drawable;
    private final String title;
    private final int number;

    public DashboardItemModel(int drawable, String title, int number) {
        this.drawable = drawable;
        this.title = title;
        this.number = number;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }

    public int getNumber() {
        return number;
    }
}
