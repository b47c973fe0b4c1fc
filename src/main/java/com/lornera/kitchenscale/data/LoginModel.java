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

    public Observable<BaseBean<LoginBean>> login(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonMap();
        _map.putAll(map);
        return apiService.login(_map);
    }

    public Observable<BaseBean<CommitBean>> getCode(String loginname,int type) {
        LinkedHashMap<String, Object> _map = Utility.getCommonMap();
        _map.put("loginname", loginname);
        _map.put("type", type);
        return apiService.getCode(_map);
    }


    public Observable<BaseBean<LoginBean>> checkVerCode(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonMap();
        _map.putAll(map);
        return apiService.checkVerCode(_map);
    }

    public Observable<BaseBean<CommitBean>> resetPassword(String pwd) {
        LinkedHashMap<String, Object> _map = Utility.getCommonTokenMap();
        _map.put("password1", pwd);
        _map.put("password2", pwd);
        return apiService.resetPassword(_map);
    }

    public Observable<BaseBean<CommitBean>> saveUser(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.saveUser(_map);
    }

    public Observable<BaseBean<UserInfo>> getUser() {
        LinkedHashMap<String, Object> _map = Utility.getCommonTokenMap();
        return apiService.getUser(_map);
    }

}
