// Stand-in for RxGalleryFinal's IRadioImageCheckedListener (not served): gets the picked image file.
package cn.finalteam.rxgalleryfinal.ui.base;

public interface IRadioImageCheckedListener {
    void cropAfter(Object t);

    boolean isActivityFinish();
}
