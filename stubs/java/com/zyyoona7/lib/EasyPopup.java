// Stand-in for EasyPopup (not served): builder-style PopupWindow wrapper that dims the window behind it.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Setters store settings; createPopup copies them onto the PopupWindow, except the dismiss
 * listener, which is read at dismiss time. With dimming on, showAtLocation puts a colour overlay
 * of alpha 255×dimValue (0.7 gives 178) over the parent's root view, removed on dismiss before the
 * caller's listener runs.
 */
public class EasyPopup {
    private final Context context;
    private final PopupWindow popup = new PopupWindow();
    private View contentView;
    private boolean focusAndOutside, dimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private PopupWindow.OnDismissListener dismissListener;
    private ViewGroup dimRoot;
    private ColorDrawable dim;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        dimColor = color;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup createPopup() {
        popup.setContentView(contentView);
        popup.setWidth(width);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(focusAndOutside);
        popup.setOutsideTouchable(focusAndOutside);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOnDismissListener(() -> {
            if (dim != null) {
                dimRoot.getOverlay().remove(dim);
                dim = null;
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popup.isShowing()) {
            return;
        }
        View root = parent.getRootView();
        if (dimEnable && root instanceof ViewGroup) {
            dimRoot = (ViewGroup) root;
            dim = new ColorDrawable(dimColor);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimRoot.getOverlay().add(dim);
        }
        popup.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
