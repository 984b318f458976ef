/*
 * Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize.shareboard): the look of the
 * share board. The stand-in shows no board, so it only keeps the values. Only the members the app
 * calls.
 */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;

    private String titleText;
    private int menuItemBackgroundColor;
    private int menuItemBackgroundShape = BG_SHAPE_NONE;
    private boolean cancelButtonVisible = true;
    private int shareboardBackgroundColor;

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setMenuItemBackgroundColor(int color) {
        this.menuItemBackgroundColor = color;
    }

    public int getMenuItemBackgroundShape() {
        return menuItemBackgroundShape;
    }

    public void setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
    }

    public void setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
    }

    public void setShareboardBackgroundColor(int color) {
        this.shareboardBackgroundColor = color;
    }
}
