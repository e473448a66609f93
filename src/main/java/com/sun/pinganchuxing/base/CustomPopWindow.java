/*
 * Wraps a PopupWindow set up by PopupWindowBuilder. The builder creates the window at wrap-content
 * size, focusable and closable by touches outside it. Callers then set the content view, animation
 * and size, and create hands that same window to CustomPopWindow, whose showAsDropDown shows it
 * below an anchor view.
 */
package com.sun.pinganchuxing.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A focusable PopupWindow, dismissed by a touch outside it, built with PopupWindowBuilder.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    /**
     * Private, so instances come only from PopupWindowBuilder.create.
     */
    private CustomPopWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
        // Returns this so calls can be chained after create.
        return this;
    }

    public static class PopupWindowBuilder {

        private final PopupWindow popupWindow;

        public PopupWindowBuilder(Context context) {
            popupWindow = new PopupWindow(context);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focus lets the window take key events, so the back key closes it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A transparent background; PopupWindow needs one set for outside touches to dismiss
            // it on older Android versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
        }

        public PopupWindowBuilder setView(View view) {
            popupWindow.setContentView(view);
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            popupWindow.setAnimationStyle(animationStyle);
            return this;
        }

        /**
         * Takes pixel sizes or LayoutParams constants and replaces the wrap-content defaults set
         * in the constructor.
         */
        public PopupWindowBuilder size(int width, int height) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            return this;
        }

        /**
         * The window is handed over, not copied, so builder setters called after create still
         * change it.
         */
        public CustomPopWindow create() {
            return new CustomPopWindow(popupWindow);
        }
    }
}
