/*
 * Wraps DeviceModel's device, voice, MQTT and group calls. Each method passes the model's
 * observable through one of two response transformers and subscribes a ProgressDialogSubcriber.
 * That subscriber reports the outcome to the view with showResult(code, data): the bean on
 * success, null on failure. Methods that yield a CommitBean use RxHttpReponseCommitCompat, and the
 * rest use RxHttpReponseCompat. A method either fixes the code or takes it from the caller as
 * flag, and several fixed codes are shared between methods.
 */
package com.lornera.kitchenscale.presenter;

import android.app.Activity;

import com.lornera.kitchenscale.common.rx.RxHttpReponseCommitCompat;
import com.lornera.kitchenscale.common.rx.RxHttpReponseCompat;
import com.lornera.kitchenscale.common.rx.subscriber.ProgressDialogSubcriber;
import com.lornera.kitchenscale.data.DeviceModel;
import com.lornera.kitchenscale.data.bean.CommitBean;
import com.lornera.kitchenscale.data.bean.DeviceBindBean;
import com.lornera.kitchenscale.data.bean.DeviceInfoBean;
import com.lornera.kitchenscale.data.bean.FileUploadBean;
import com.lornera.kitchenscale.data.bean.GroupInfoBean;
import com.lornera.kitchenscale.data.bean.MqttInfoBean;
import com.lornera.kitchenscale.data.bean.VoiceBean;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import io.reactivex.annotations.NonNull;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * mModel, mView and mContext are not declared here and come from BasePresenter. Every onNext casts
 * mContext to Activity, so a result arriving for a presenter whose context is not an Activity
 * throws a ClassCastException.
 */
public class DevicePresenter extends BasePresenter<DeviceModel, CommonContract.View> {

    @Inject
    public DevicePresenter(DeviceModel model, CommonContract.View view) {
        super(model, view);
     }

    /**
     * Uploads the multipart file with its duration in seconds and the device id. The outcome goes
     * out under code 1, which bindDevice and deviceList also use. A view that starts more than one
     * of these must tell them apart by the data's type, and a null failure from any of them looks
     * the same.
     */
    public void uploadRecord(MultipartBody.Part file,int voiceSec,String deviceId) {
        mModel.uploadRecord(file,voiceSec,deviceId).compose(RxHttpReponseCompat.<FileUploadBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<FileUploadBean>(mContext) {

                    @Override
                    public void onNext(@NonNull FileUploadBean data) {
                        // Checked before touching the view, so a response that arrives after the
                        // screen began closing is dropped instead of being delivered to a closing
                        // Activity.
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(1,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the subscriber's own error handling happens
                        // before the view sees the failure. The null then marks the failure under
                        // the same code a success would use.
                        super.onError(e);
                        mView.showResult(1,null);
                    }
                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });


    }
    /**
     * Binds by serial number and reports a DeviceBindBean or null under code 1, with the dialog
     * hook turned off.
     */
    public void bindDevice(String sn) {
        mModel.bindDevice(sn).compose(RxHttpReponseCompat.<DeviceBindBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<DeviceBindBean>(mContext) {

                    @Override
                    public void onNext(@NonNull DeviceBindBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(1,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(1,null);
                    }
                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });


    }
    /**
     * Produces a CommitBean, so it uses the commit transformer. It reports under code 2, which
     * voiceList and deviceInfo share.
     */
    public void grantDevice(String id) {
        mModel.grantDevice(id).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {

                    @Override
                    public void onNext(@NonNull CommitBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(2,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(2,null);
                    }
                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });


    }


    /**
     * Has no isNeedShowDialog override, so the base subscriber's default decides about the dialog.
     */
    public void deviceList() {
        mModel.deviceList().compose(RxHttpReponseCompat.<List<DeviceInfoBean>>compatResult())
                .subscribe(new ProgressDialogSubcriber<List<DeviceInfoBean>>(mContext) {

                    @Override
                    public void onNext(@NonNull List<DeviceInfoBean> data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(1,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(1,null);
                    }
                });


    }


    /**
     * Reports the voice list under code 2. An empty list is still a success and reaches the view
     * as a list, not as null.
     */
    public void voiceList(String sn) {
        mModel.voiceList(sn).compose(RxHttpReponseCompat.<List<VoiceBean>>compatResult())
                .subscribe(new ProgressDialogSubcriber<List<VoiceBean>>(mContext) {

                    @Override
                    public void onNext(@NonNull List<VoiceBean> data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(2,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(2,null);
                    }
                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });


    }

    /**
     * Reports under code 3, the same as unbindDevice. Both deliver a CommitBean, so the view
     * cannot tell them apart from the data alone.
     */
    public void voiceRead(String id) {
        mModel.voiceRead(id).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {

                    @Override
                    public void onNext(@NonNull CommitBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(3,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(3,null);
                    }
                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });


    }
    /**
     * Same code and result type as voiceRead but with no dialog override, so the base subscriber's
     * default applies.
     */
    public void unbindDevice(String id) {
        mModel.unbindDevice(id).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {

                    @Override
                    public void onNext(@NonNull CommitBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(3,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(3,null);
                    }

                });


    }
    /**
     * Reports a single DeviceInfoBean under code 2. deviceList delivers a List of the same bean
     * type under code 1.
     */
    public void deviceInfo(String id) {
        mModel.deviceInfo(id).compose(RxHttpReponseCompat.<DeviceInfoBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<DeviceInfoBean>(mContext) {

                    @Override
                    public void onNext(@NonNull DeviceInfoBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(2,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(2,null);
                    }

                });


    }


    /**
     * flag is final because the anonymous subscriber captures it. For example, mqttInfo(5) ends in
     * showResult(5, bean) or showResult(5, null).
     */
    public void mqttInfo(final int flag) {
        mModel.mqttInfo().compose(RxHttpReponseCompat.<MqttInfoBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<MqttInfoBean>(mContext) {

                    @Override
                    public void onNext(@NonNull MqttInfoBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(flag,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(flag,null);
                    }

                });


    }

    /**
     * The raw-typed map goes to the model unchanged, so its key and value types are not checked
     * here. The result or null is reported under the caller's flag.
     */
    public void getGroupInfo(LinkedHashMap map,final int flag) {
        mModel.getGroupInfo(map).compose(RxHttpReponseCompat.<GroupInfoBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<GroupInfoBean>(mContext) {

                    @Override
                    public void onNext(@NonNull GroupInfoBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(flag,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(flag,null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });


    }
    /**
     * Follows the same pattern as updateGroupUser: the map goes to the model as is, and a
     * CommitBean or null comes back under flag, with the dialog hook on.
     */
    public void updateGroupName(LinkedHashMap map,final int flag) {
        mModel.updateGroupName(map).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {

                    @Override
                    public void onNext(@NonNull CommitBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(flag,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(flag,null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });


    }
    /**
     * Reports under the caller's flag, so callers choose codes that don't clash with the other
     * requests they start.
     */
    public void updateGroupUser(LinkedHashMap map,final int flag) {
        mModel.updateGroupUser(map).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {

                    @Override
                    public void onNext(@NonNull CommitBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(flag,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(flag,null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });


    }

    /**
     * Accepts any Map and copies it into a new LinkedHashMap before calling the model. The model
     * gets entries in the source map's iteration order, and any changes it makes don't touch the
     * caller's map.
     */
    public void updateDeviceName(java.util.Map map,final int flag) {
        mModel.updateDeviceName(new LinkedHashMap(map)).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {

                    @Override
                    public void onNext(@NonNull CommitBean data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(flag,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showResult(flag,null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });


    }

}
