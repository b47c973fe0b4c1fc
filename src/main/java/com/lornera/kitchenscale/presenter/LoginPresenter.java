/*
 * Drives LoginModel's login, verification code, password and user profile calls. Each method
 * passes the model's observable through the transformer matching its result type, then reports the
 * bean or null to the view with showResult. A success is ignored once the hosting Activity is
 * finishing. getCode, checkVerCode and resetPassword use fixed codes, while loginCommit, saveUser
 * and getUser take the code from the caller.
 */
package com.lornera.kitchenscale.presenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.rx.RxHttpReponseCommitCompat;
import com.lornera.kitchenscale.common.rx.RxHttpReponseCompat;
import com.lornera.kitchenscale.common.rx.subscriber.ProgressDialogSubcriber;
import com.lornera.kitchenscale.data.LoginModel;
import com.lornera.kitchenscale.data.bean.CommitBean;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.presenter.contract.CommonContract;

import io.reactivex.annotations.NonNull;

import java.util.LinkedHashMap;

import javax.inject.Inject;

public class LoginPresenter extends BasePresenter<LoginModel, CommonContract.View> {

    /**
     * Set by member injection after the constructor has returned, so it is still null while the
     * constructor runs.
     */
    @Inject
    Gson mGson;

    @Inject
    public LoginPresenter(LoginModel model, CommonContract.View view) {
        super(model, view);
     }


    /**
     * The caller's flag tags both outcomes. For example, loginCommit(map, 4) ends in showResult(4,
     * bean) or showResult(4, null), with the dialog hook off.
     */
    public void loginCommit(LinkedHashMap hashMap,final int flag) {
        mModel.login(hashMap).compose(RxHttpReponseCompat.<LoginBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<LoginBean>(mContext) {

                    @Override
                    public void onNext(@NonNull LoginBean data) {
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
                        return false;
                    }
                });


    }

    /**
     * Phone and type go to the model unchanged. The CommitBean or null is reported under code 1,
     * which resetPassword also uses.
     */
    public void getCode(String phone,int type) {
        mModel.getCode(phone,type).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {

                    @Override
                    public void onNext(@NonNull CommitBean data) {
                        // Guards only the success path, so a result for a closing screen is
                        // discarded.
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(1,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base subscriber's error handling before the view receives null
                        // under code 1.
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
     * Verification answers with a LoginBean rather than a CommitBean, so it uses
     * RxHttpReponseCompat and reports under code 2.
     */
    public void checkVerCode(LinkedHashMap hashMap) {
        mModel.checkVerCode(hashMap).compose(RxHttpReponseCompat.<LoginBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<LoginBean>(mContext) {

                    @Override
                    public void onNext(@NonNull LoginBean data) {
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
     * Sends only the new password. The result is reported under code 1 with no dialog, and the
     * view must distinguish it from getCode's result by context.
     */
    public void resetPassword(String password) {
        mModel.resetPassword(password).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
                .subscribe(new ProgressDialogSubcriber<CommitBean>(mContext) {

                    @Override
                    public void onNext(@NonNull CommitBean data) {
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
     * Turns the dialog hook on, unlike loginCommit and getUser. The map is passed to the model as
     * given.
     */
    public void saveUser(LinkedHashMap hashMap, final int flag) {
        mModel.saveUser(hashMap).compose(RxHttpReponseCommitCompat.<CommitBean>compatResult())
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
     * Needs only the code. The UserInfo result passes through RxHttpReponseCompat and is reported
     * under flag.
     */
    public void getUser(final int flag) {

        mModel.getUser().compose(RxHttpReponseCompat.<UserInfo>compatResult())
                .subscribe(new ProgressDialogSubcriber<UserInfo>(mContext) {

                    @Override
                    public void onNext(@NonNull UserInfo data) {
                        if (((Activity)mContext).isFinishing()) return;
                        mView.showResult(flag,data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports null under the same flag, so the view treats null as the failure
                        // case for a user fetch.
                        super.onError(e);
                        mView.showResult(flag,null);
                    }

                    @Override
                    protected boolean isNeedShowDialog() {
                        return false;
                    }
                });



    }

}
