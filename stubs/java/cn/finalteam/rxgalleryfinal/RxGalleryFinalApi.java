// Stand-in for RxGalleryFinal's RxGalleryFinalApi (not served): opens the system image picker
// (ACTION_GET_CONTENT, image/*) from a headless fragment, copies the picked image into
// <external storage>/<save dir>, then hands it to the subscriber (ImageRadioResultEvent) and to
// the crop listener (cropAfter with the File); no cropping.
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class RxGalleryFinalApi {

    private static final String TAG = "rxgalleryfinal_pick";
    private static String saveDir = "";
    private static RxBusResultDisposable<ImageRadioResultEvent> subscriber;
    private static IRadioImageCheckedListener cropListener;

    private final Activity activity;

    private RxGalleryFinalApi(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    public static void setImgSaveRxCropSDCard(String dir) {
        saveDir = dir;
    }

    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> rxBusResultDisposable) {
        subscriber = rxBusResultDisposable;
        PickFragment fragment = new PickFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        return this;
    }

    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        cropListener = listener;
        return this;
    }

    public static class PickFragment extends Fragment {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            File dir = new File(Environment.getExternalStorageDirectory(), saveDir);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            dir.mkdirs();
            try (InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (subscriber != null && !subscriber.isDisposed()) {
                subscriber.onNext(new ImageRadioResultEvent(file.getPath()));
            }
            if (cropListener != null) {
                cropListener.cropAfter(file);
            }
        }
    }
}
