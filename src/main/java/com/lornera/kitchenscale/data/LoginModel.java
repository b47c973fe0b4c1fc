/*
 * Prepares parameters for login, verification-code, password and user-profile requests and returns
 * the ApiService Observable for each. login, getCode and checkVerCode start from
 * Utility.getCommonMap. resetPassword, saveUser and getUser start from Utility.getCommonTokenMap.
 */
package com.lornera.kitchenscale.data;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.BaseBean;
import com.lornera.kitchenscale.data.bean.CommitBean;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.data.http.ApiService;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

public class LoginModel {
    private ApiService apiService;

    Gson gson = new Gson();

    public LoginModel(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The caller's entries are copied over the common entries, so a caller key wins on any clash.
     * A null map throws a NullPointerException from putAll.
     */
    public Observable<BaseBean<LoginBean>> login(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonMap();
        params.putAll(map);
        return apiService.login(params);
    }

    public Observable<BaseBean<CommitBean>> getCode(String loginname,int type) {
        LinkedHashMap<String, Object> params = Utility.getCommonMap();
        params.put("loginname", loginname);
        // type is passed through as given, with no range check in this method.
        params.put("type", type);
        return apiService.getCode(params);
    }


    public Observable<BaseBean<LoginBean>> checkVerCode(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonMap();
        params.putAll(map);
        return apiService.checkVerCode(params);
    }

    public Observable<BaseBean<CommitBean>> resetPassword(String pwd) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        // Both password fields receive the same value, so any check that they match always passes
        // on this path. Comparing a typed confirmation has to happen before this call.
        params.put("password1", pwd);
        params.put("password2", pwd);
        return apiService.resetPassword(params);
    }

    public Observable<BaseBean<CommitBean>> saveUser(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.saveUser(params);
    }

    public Observable<BaseBean<UserInfo>> getUser() {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        return apiService.getUser(params);
    }

}
