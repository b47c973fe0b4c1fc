/*
 * Setters return this so calls can be chained. ShadowViewDrawable reads the colour, radius and dy
 * once in its constructor, and the radius and side flags each time its bounds change.
 */
package com.lornera.kitchenscale.view.weight;

/**
 * Shadow settings for ShadowViewDrawable. Side flags: LEFT 0x1, TOP 0x10, RIGHT 0x100, BOTTOM 0x1000.
 */
public class ShadowProperty {
    public static final int LEFT = 0x0001;
    public static final int TOP = 0x0010;
    public static final int RIGHT = 0x0100;
    public static final int BOTTOM = 0x1000;
    /**
     * Each side flag uses its own hex digit, so sides combine with | and are tested with &.
     */
    public static final int ALL = 0x1111;

    private int shadowColor;
    /**
     * Serves both as the shadow's blur radius and as the inset on each flagged side.
     */
    private int shadowRadius;
    /**
     * Vertical shadow offset; there is no horizontal offset.
     */
    private int shadowDy;
    /**
     * Every side gets a shadow unless set otherwise.
     */
    private int shadowSide = ALL;

    public int getShadowColor() {
        return shadowColor;
    }

    public ShadowProperty setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        return this;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public ShadowProperty setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
        return this;
    }

    public int getShadowDy() {
        return shadowDy;
    }

    public ShadowProperty setShadowDy(int shadowDy) {
        this.shadowDy = shadowDy;
        return this;
    }

    public int getShadowSide() {
        return shadowSide;
    }

    public ShadowProperty setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
        return this;
    }
}
