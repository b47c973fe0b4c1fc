/*
 * Turns each screen request into one call on the injected ApiModel, runs the resulting RxJava
 * stream through a shared transformer, and hands the outcome back through the view's single
 * showResult(flag, result) callback. Read calls compose RxHttpReponseCompat.compatResult() and
 * receive a bean or a list of beans. Write calls compose RxHttpReponseCommitCompat.compatResult()
 * and receive a CommitBean. The int flag goes unchanged from the caller to showResult, so one view
 * can run several requests and tell the answers apart. A failed request is reported with the same
 * flag and a null result. mModel, mView and mContext come from BasePresenter, and every onNext
 * casts mContext to Activity.
 */
package com.lornera.kitchenscale.presenter;

import android.app.Activity;

import com.lornera.kitchenscale.common.rx.RxHttpReponseCommitCompat;
import com.lornera.kitchenscale.common.rx.RxHttpReponseCompat;
import com.lornera.kitchenscale.common.rx.subscriber.ProgressDialogSubcriber;
import com.lornera.kitchenscale.data.ApiModel;
import com.lornera.kitchenscale.data.bean.AnalysisBean;
import com.lornera.kitchenscale.data.bean.AppLoginBean;
import com.lornera.kitchenscale.data.bean.BlogCatesBean;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.lornera.kitchenscale.data.bean.CommitBean;
import com.lornera.kitchenscale.data.bean.CommtentBean;
import com.lornera.kitchenscale.data.bean.CountBean;
import com.lornera.kitchenscale.data.bean.DeviceInfoBean;
import com.lornera.kitchenscale.data.bean.DietMainpageBean;
import com.lornera.kitchenscale.data.bean.EatDataForDayBean;
import com.lornera.kitchenscale.data.bean.EatInfoBean;
import com.lornera.kitchenscale.data.bean.EatTypeBean;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.data.bean.FileUploadBean;
import com.lornera.kitchenscale.data.bean.HealthRecordBean;
import com.lornera.kitchenscale.data.bean.MessageBean;
import com.lornera.kitchenscale.data.bean.MqttInfoBean;
import com.lornera.kitchenscale.data.bean.ReminderBean;
import com.lornera.kitchenscale.data.bean.StatisticsBean;
import com.lornera.kitchenscale.data.bean.TagBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.data.bean.VersionBean;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import io.reactivex.annotations.NonNull;

import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * Every public method follows one template: get an Observable from mModel, compose a transformer,
 * subscribe a ProgressDialogSubcriber that forwards onNext and onError to mView.showResult, and
 * override isNeedShowDialog. All of them are void, so a caller never gets a result back directly;
 * it arrives later through the view. Adding an endpoint means copying this template and choosing
 * the transformer, the bean type, the flag and the dialog setting.
 */
public class ApiPresenter extends BasePresenter<ApiModel, CommonContract.View> {

    /**
     * Both arguments come from the javax.inject graph and are passed to the superclass, whose
     * mModel and mView fields the methods below read.
     */
    @Inject
    public ApiPresenter(ApiModel model, CommonContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取设备信息
     *
     * @param deviceId
     * @param flag
     */
    public void deviceInfo(String deviceId, final int flag) {
        // The subscriber's generic type, DeviceInfoBean, must match what the composed stream
        // emits. If the model's return type changes, this generic and the onNext parameter must
        // change with it.
        mModel.deviceInfo(deviceId)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<DeviceInfoBean>(mContext) {
                    @Override
                    public void onNext(@NonNull DeviceInfoBean bean) {
                        // Once the host activity is finishing, the result is dropped and the view
                        // is not touched during teardown. The check reads mContext as an Activity.
                        if (((Activity) mContext).isFinishing()) return;
                        // flag tells the view which request answered. For example, a screen that
                        // calls deviceInfo(id, 1) and mqttInfo(2) gets showResult(1, deviceBean)
                        // and showResult(2, mqttBean), in whichever order the two complete.
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber's own error handling runs before the view hears of
                        // the failure.
                        super.onError(t);
                        // A null result under the same flag is how the view learns the request
                        // failed, so any showResult implementation must accept null for each flag
                        // it uses.
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // false here, so this lookup asks for no progress dialog, even though the
                        // subscriber is still built with mContext.
                        return false;
                    }
                });
    }

    /**
     * 获取设备信息
     *
     * @param deviceId
     * @param flag
     */
    public void deviceInfo2(String deviceId, final int flag) {
        // Same pipeline as deviceInfo, but it calls mModel.deviceInfo2. Both deliver a
        // DeviceInfoBean, so a caller that runs both should pass different flags, or the two
        // answers look identical to the view.
        mModel.deviceInfo2(deviceId)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<DeviceInfoBean>(mContext) {
                    @Override
                    public void onNext(@NonNull DeviceInfoBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }


    /**
     * 获取MQTT信息
     *
     * @param flag
     */
    public void mqttInfo(final int flag) {
        // Sends no request arguments. The MqttInfoBean reaches the view only under the caller's
        // flag, and a failure gives showResult(flag, null).
        mModel.mqttInfo()
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<MqttInfoBean>(mContext) {
                    @Override
                    public void onNext(@NonNull MqttInfoBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 获取食材明细
     *
     * @param flag
     * @param deviceId
     */
    public void getEat(final int flag, String deviceId) {
        // The parameter order here is flag first, then deviceId, the reverse of deviceInfo.
        // Swapping the arguments at a call site would not compile, because the types differ.
        mModel.getEat(deviceId)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<EatInfoBean>(mContext) {
                    @Override
                    public void onNext(@NonNull EatInfoBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // true, unlike the device and MQTT lookups above, so this read asks the
                        // subscriber to show its dialog while it runs.
                        return true;
                    }
                });
    }

    /**
     * 完成食物摄入
     *
     * @param flag
     * @param params
     */
    public void saveEat(final int flag, LinkedHashMap<String, Object> params) {
        // A write call. RxHttpReponseCommitCompat replaces the read transformer and the subscriber
        // is typed to CommitBean, so the view receives a commit result, not the saved record. The
        // params map goes to the model as the same object the caller passed.
        mModel.saveEat(params)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        // The view gets the CommitBean under the caller's flag. A screen that
                        // needs the saved data afterwards must request it again.
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 加载每日记录数据
     *
     * @param flag
     * @param params
     */
    public void getEatDataForDay(final int flag, LinkedHashMap<String, Object> params) {
        // Uses the read transformer with EatDataForDayBean. The caller's params map goes to the
        // model as is, so the caller decides which day and which filters are sent.
        mModel.getEatDataForDay(params)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<EatDataForDayBean>(mContext) {
                    @Override
                    public void onNext(@NonNull EatDataForDayBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // false, so this per-day load runs without the subscriber's dialog.
                        return false;
                    }
                });
    }

    /**
     * 全局体重
     *
     * @param flag
     */
    public void getGlobalWeight(final int flag) {
        // Reuses EatDataForDayBean as its result type. The view can tell this answer from
        // getEatDataForDay only by the flag, so the two calls need different flags when one view
        // uses both.
        mModel.getGlobalWeight()
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<EatDataForDayBean>(mContext) {
                    @Override
                    public void onNext(@NonNull EatDataForDayBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 保存指标
     *
     * @param params
     */
    public void saveHealthRecord(LinkedHashMap<String, Object> params) {
        // Has no flag parameter. Both success and failure are reported with the literal 0, so a
        // view that also gives 0 to another request cannot tell which one answered.
        mModel.saveHealthRecord(params)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        // Fixed flag 0 stands in for the caller's flag in this method, here and in
                        // onError below.
                        mView.showResult(0, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(0, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // A write that asks for the dialog, like most of the commit-style calls in
                        // this class.
                        return true;
                    }
                });
    }

    /**
     * 获取指标项
     *
     * @param params
     */
    public void getHealthRecord(LinkedHashMap<String, Object> params) {
        // Also reports under the fixed flag 0, and delivers a list of HealthRecordBean that may be
        // empty or, on failure, null.
        mModel.getHealthRecord(params)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<HealthRecordBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<HealthRecordBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(0, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(0, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // false, so fetching the record items runs without the dialog.
                        return false;
                    }
                });
    }

    /**
     * 补录指标项
     *
     * @param params
     */
    public void repHealthRecord(LinkedHashMap<String, Object> params, final int flag) {
        // Unlike saveHealthRecord, this call composes RxHttpReponseCompat and expects
        // List<HealthRecordBean>, so the view receives records rather than a CommitBean. The
        // parameters come as params first, then flag.
        mModel.repHealthRecord(params)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<HealthRecordBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<HealthRecordBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        // Unlike getHealthRecord, the caller's flag is used here, so this answer
                        // can be told apart from that method's fixed 0.
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 用餐类型
     */
    public void getEatType() {
        // Sends no arguments and reports under the fixed flag 0. A view that also calls
        // saveHealthRecord, getHealthRecord or analysis shares that same flag with them.
        mModel.getEatType()
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<EatTypeBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<EatTypeBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(0, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(0, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // true, so the meal-type list is fetched with the dialog on.
                        return true;
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param part
     * @param flag
     */
    public void uploadFile(MultipartBody.Part part, final int flag) {
        // The caller builds the OkHttp MultipartBody.Part, including its form name, file name and
        // body; this method only forwards it. The answer is a FileUploadBean under the caller's
        // flag.
        mModel.uploadFile(part)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<FileUploadBean>(mContext) {
                    @Override
                    public void onNext(@NonNull FileUploadBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // false, so the upload runs without the subscriber's dialog. Any progress
                        // feedback during the upload is up to the caller.
                        return false;
                    }
                });
    }

    /**
     * 设置个人信息
     *
     * @param map
     * @param flag
     */
    public void saveUser(LinkedHashMap map, final int flag) {
        // Takes a raw LinkedHashMap and passes it straight to the model, so the compiler checks
        // neither key nor value types. The view gets a CommitBean.
        mModel.saveUser(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 获取食物信息
     *
     * @param map
     * @param flag
     * @param isLoading
     */
    public void getEatVod(LinkedHashMap map, final int flag, boolean isLoading) {
        // The list of EatVodBean is delivered as received. An empty list means success with no
        // matches, while null means the request failed.
        mModel.getEatVod(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<EatVodBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<EatVodBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // Returns the caller's isLoading, so each call site chooses whether the
                        // dialog shows. For example, a first load might pass true and later
                        // refreshes false.
                        return isLoading;
                    }
                });
    }

    /**
     * 保存食物站内信息
     *
     * @param map
     * @param flag
     */
    public void saveEatRecord(java.util.Map map, final int flag) {
        // Accepts any java.util.Map and copies it into a new LinkedHashMap, because the model
        // takes a LinkedHashMap. The copy keeps the source map's iteration order and holds the
        // same key and value objects.
        mModel.saveEatRecord(new LinkedHashMap(map))
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        // The caller's flag comes back with a CommitBean once the record is saved.
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 编辑食物站内信息
     *
     * @param map
     * @param flag
     */
    public void editEatRecord(LinkedHashMap map, final int flag) {
        // Unlike saveEatRecord, this takes a LinkedHashMap and hands it to the model without
        // copying it.
        mModel.editEatRecord(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * Sends the map through the read transformer and reports the AnalysisBean, or null on failure,
     * under the fixed flag 0. It asks for the dialog.
     */
    public void analysis(LinkedHashMap map) {
        mModel.analysis(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<AnalysisBean>(mContext) {
                    @Override
                    public void onNext(@NonNull AnalysisBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        // The fixed 0 is the only way the view can recognise this answer, so it
                        // must not reuse 0 for another request that is in flight at the same time.
                        mView.showResult(0, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(0, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 登录
     *
     * @param map
     * @param flag
     */
    public void appLogin(LinkedHashMap map, final int flag) {
        // Uses the read transformer, not the commit one, so the view receives an AppLoginBean, not
        // a CommitBean. The call asks for the dialog while the login request runs.
        mModel.appLogin(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<AppLoginBean>(mContext) {
                    @Override
                    public void onNext(@NonNull AppLoginBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        // Storing anything from the login bean is up to the view's showResult;
                        // this presenter keeps nothing from it.
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * Same pipeline and result type as getHealthRecord, but it calls getLastHealthRecord on the
     * model, takes a caller flag and runs without the dialog.
     */
    public void getLastHealthRecord(LinkedHashMap map, final int flag) {
        mModel.getLastHealthRecord(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<HealthRecordBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<HealthRecordBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }


    /**
     * 获取饮食记录
     *
     * @param map
     * @param flag
     */
    public void getEatRecords(LinkedHashMap map, final int flag) {
        // Delivers a list of DietMainpageBean under the caller's flag, with no dialog. An empty
        // list and null mean different things: no records versus a failed request.
        mModel.getEatRecords(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<DietMainpageBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<DietMainpageBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 文章分类列表
     *
     * @param flag
     */
    public void getBlogCates(final int flag) {
        // Sends no request arguments. It returns the category list as BlogCatesBean items and asks
        // for the dialog.
        mModel.getBlogCates()
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<BlogCatesBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<BlogCatesBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }


    /**
     * 加载文章
     *
     * @param map
     * @param flag
     */
    public void getBlogs(LinkedHashMap map, final int flag) {
        // Delegates with isShow false, so the plain call never asks for the dialog. Callers that
        // want it use getBlogsShowProgress directly.
        getBlogsShowProgress(map, flag, false);
    }

    /**
     * Shared body behind getBlogs. isShow is read inside the anonymous subscriber, so it must stay
     * effectively final. Reassigning it in this method would stop the code from compiling.
     */
    public void getBlogsShowProgress(LinkedHashMap map, final int flag, boolean isShow) {
        mModel.getBlogs(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<Blogs>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<Blogs> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // Returns the caller's choice. getBlogs always passes false here.
                        return isShow;
                    }
                });
    }

    /**
     * 获取文章详情
     *
     * @param map
     * @param flag
     */
    public void getBlog(LinkedHashMap map, final int flag) {
        // Returns a single Blogs object rather than a list, under the caller's flag and without
        // the dialog. The view must handle null on failure.
        mModel.getBlog(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<Blogs>(mContext) {
                    @Override
                    public void onNext(@NonNull Blogs bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }


    /**
     * 获取文章评论
     *
     * @param map
     * @param flag
     */
    public void getBlogComments(LinkedHashMap map, final int flag) {
        // Delivers the list of CommtentBean items under the caller's flag and asks for the dialog.
        // The map decides which article's comments are fetched.
        mModel.getBlogComments(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<CommtentBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<CommtentBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 保存文章评论
     *
     * @param map
     * @param flag
     */
    public void saveBlogComment(LinkedHashMap map, final int flag) {
        // A commit-style write. The view receives a CommitBean and must reload the comments, for
        // example with getBlogComments, to show the new one.
        mModel.saveBlogComment(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }


    /**
     * 获取收藏的文章
     *
     * @param map
     * @param flag
     */
    public void getFavBlogs(LinkedHashMap map, final int flag) {
        // Produces the same List<Blogs> type as getBlogs. A view that shows both lists has to give
        // them different flags.
        mModel.getFavBlogs(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<Blogs>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<Blogs> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 收藏文章
     *
     * @param map
     * @param flag
     */
    public void blogFav(LinkedHashMap map, final int flag) {
        // Goes through the commit transformer, so the view gets a CommitBean, not the updated
        // article, and reloading is up to the caller.
        mModel.blogFav(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 获取通知/提醒
     *
     * @param map
     * @param flag
     */
    public void getMessages(LinkedHashMap map, final int flag) {
        // Delivers the list of MessageBean items with the dialog on, under the caller's flag. The
        // paging or filter keys come entirely from the caller's map.
        mModel.getMessages(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<MessageBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<MessageBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 删除消息
     *
     * @param map
     * @param flag
     */
    public void removeMessage(LinkedHashMap map, final int flag) {
        // A commit-style delete with the dialog on. The view receives a CommitBean and handles any
        // change to its own list.
        mModel.removeMessage(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 获取统计
     *
     * @param map
     * @param flag
     */
    public void statistics(LinkedHashMap map, final int flag) {
        // Delivers a StatisticsBean under the caller's flag, without the dialog. A failure reaches
        // the view as null under the same flag.
        mModel.statistics(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<StatisticsBean>(mContext) {
                    @Override
                    public void onNext(@NonNull StatisticsBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 获取个人信息
     */
    public void getUser(final int flag) {
        // Sends no request arguments. It returns the profile as a UserInfo under the caller's
        // flag, without the dialog.
        mModel.getUser()
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<UserInfo>(mContext) {
                    @Override
                    public void onNext(@NonNull UserInfo bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 意见反馈
     *
     * @param map
     * @param flag
     */
    public void feedback(LinkedHashMap map, final int flag) {
        // A commit-style call with the dialog off. Apart from this one, readMessage is the only
        // commit call in this class that passes false.
        mModel.feedback(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 保存提醒
     */
    public void saveReminder(LinkedHashMap map, final int flag) {
        // Commit-style save with the dialog on. The reminder's fields travel only inside the
        // caller's map.
        mModel.saveReminder(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 删除提醒
     */
    public void removeReminder(LinkedHashMap map, final int flag) {
        // Commit-style delete with the dialog on. The view receives a CommitBean, or null under
        // the same flag if the request fails.
        mModel.removeReminder(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 设置提醒状态
     */
    public void runReminder(LinkedHashMap map, final int flag) {
        // Commit-style status change with the dialog on. The new state is whatever the caller put
        // in the map.
        mModel.runReminder(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 获取提醒列表
     */
    public void getReminders(LinkedHashMap map, final int flag) {
        // Delivers the list of ReminderBean items, showing the dialog. This is the read call that
        // pairs with the save, remove and status calls above.
        mModel.getReminders(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<ReminderBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<ReminderBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 分享用户
     *
     * @param map
     * @param flag
     */
    public void updateGroupUser(LinkedHashMap map, final int flag) {
        // Commit-style update with the dialog on. It reports only a CommitBean under the caller's
        // flag.
        mModel.updateGroupUser(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }


    /**
     * 加载消息详情
     *
     * @param map
     * @param flag
     */
    public void getMessage(LinkedHashMap map, final int flag) {
        // Returns a single MessageBean, not a list, and asks for the dialog. Marking the message
        // as read is a separate call to readMessage.
        mModel.getMessage(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<MessageBean>(mContext) {
                    @Override
                    public void onNext(@NonNull MessageBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }

    /**
     * 标记为已读
     *
     * @param map
     * @param flag
     */
    public void readMessage(LinkedHashMap map, final int flag) {
        // Commit-style call with the dialog off, so it can run in the background, for example
        // after getMessage, without a second dialog.
        mModel.readMessage(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 删除食物记录
     */
    public void removeEatRecord(LinkedHashMap map, final int flag) {
        // Commit-style delete with the dialog on. Refreshing any list that showed the record is
        // left to the view.
        mModel.removeEatRecord(map)
                .compose(RxHttpReponseCommitCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CommitBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return true;
                    }
                });
    }


    /**
     * 获取最新版本信息
     *
     * @param flag
     * @param isShow
     */
    public void getAppVersion(final int flag, boolean isShow) {
        // Sends no request arguments. isShow lets the caller choose between a visible dialog and a
        // background check.
        mModel.getAppVersion()
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<VersionBean>(mContext) {
                    @Override
                    public void onNext(@NonNull VersionBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        // Returns the caller's isShow. For example, getAppVersion(f, false) runs
                        // with no dialog, and getAppVersion(f, true) shows one.
                        return isShow;
                    }
                });
    }

    /**
     * Reads a CountBean from getVoiceCount under the caller's flag, without the dialog. It uses
     * the same bean type as getMessageCount, so concurrent calls need distinct flags.
     */
    public void getVoiceCount(LinkedHashMap map, final int flag) {
        mModel.getVoiceCount(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CountBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CountBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * Reads a CountBean from getMessageCount under the caller's flag, without the dialog. The view
     * tells it apart from getVoiceCount only by flag.
     */
    public void getMessageCount(LinkedHashMap map, final int flag) {
        mModel.getMessageCount(map)
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<CountBean>(mContext) {
                    @Override
                    public void onNext(@NonNull CountBean bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 加载标签
     *
     * @param flag
     */
    public void tags(final int flag) {
        // Sends no request arguments. It delivers the list of TagBean items under the caller's
        // flag, without the dialog, and null on failure.
        mModel.tags()
                .compose(RxHttpReponseCompat.compatResult())
                .subscribe(new ProgressDialogSubcriber<List<TagBean>>(mContext) {
                    @Override
                    public void onNext(@NonNull List<TagBean> bean) {
                        if (((Activity) mContext).isFinishing()) return;
                        mView.showResult(flag, bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView.showResult(flag, null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });
    }

}
