/*
 * Plain holder that RingProgress reads for each ring's progress and colours.
 */
package com.lornera.kitchenscale.view.weight.ringprogress;

/**
 * One ring of a RingProgress: progress in percent (0-100), drawn with a start-to-end colour gradient.
 */
public class Ring {
    /**
     * RingProgress draws any value above 100 as a full circle, and 0 or less as the track only.
     */
    private int progress;
    /**
     * Gradient colour at the start of the arc; endColor is reached at the arc's end.
     */
    private int startColor;
    private int endColor;
    private String value;
    private String name;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
