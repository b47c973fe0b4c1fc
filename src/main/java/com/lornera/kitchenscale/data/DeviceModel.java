/*
 * Builds parameters for device calls — binding, granting, unbinding, listing, renaming, voice
 * entries and group data — and forwards each map to the matching ApiService method, returning its
 * Observable. Every call begins with the map from Utility.getCommonTokenMap and adds fixed or
 * caller-supplied entries. uploadRecord alone sends its parameters as a JSON text part beside a
 * multipart file. The class holds only the injected ApiService, so no call depends on another
 * having run first.
 */
package com.lornera.kitchenscale.data;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.BaseBean;
import com.lornera.kitchenscale.data.bean.CommitBean;
import com.lornera.kitchenscale.data.bean.DeviceBindBean;
import com.lornera.kitchenscale.data.bean.DeviceInfoBean;
import com.lornera.kitchenscale.data.bean.FileUploadBean;
import com.lornera.kitchenscale.data.bean.GroupInfoBean;
import com.lornera.kitchenscale.data.bean.MqttInfoBean;
import com.lornera.kitchenscale.data.bean.VoiceBean;
import com.lornera.kitchenscale.data.http.ApiService;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DeviceModel {

    private ApiService apiService;

    public DeviceModel(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The map is serialised by Gson into one JSON string sent beside the file part, as
     * ApiModel.uploadFile does, but with three extra entries. voiceSec and c_id are numbers, so
     * they appear unquoted in the JSON.
     */
    public Observable<BaseBean<FileUploadBean>> uploadRecord(MultipartBody.Part file, int voiceSec, String deviceId) {

        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        map.put("deviceId", deviceId);
        map.put("voiceSec", voiceSec);
        // c_id is fixed at 2 for every upload; callers cannot choose another value.
        map.put("c_id", 2);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // the request body carries the session token, so only non-secret fields are logged
        Logger.I("wshy1", "deviceId : " + deviceId + ", voiceSec : " + voiceSec);
        // Because the media type names no charset, OkHttp encodes the JSON string as UTF-8.
        RequestBody params = RequestBody.create
                (MediaType.parse("multipart/form-data"), json);
        return apiService.uploadRecord(file, params);
    }

    // 绑定设备
    public Observable<BaseBean<DeviceBindBean>> bindDevice(String deviceId) {
        // Only the common entries and deviceId are sent, and the DeviceBindBean result reaches the
        // caller unchanged.
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        map.put("deviceId", deviceId);
        return apiService.bindDevice(map);
    }

    // 分配设备
    public Observable<BaseBean<CommitBean>> grantDevice(String deviceId) {
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        map.put("deviceId", deviceId);
        // role and bindingtype are constants, so every grant through this method uses role 3 and
        // bindingtype "home". Granting with different values would need new parameters here.
        map.put("role", 3);
        map.put("bindingtype", "home");
        return apiService.grantDevice(map);
    }

    // 获取设备列表
    public Observable<BaseBean<List<DeviceInfoBean>>> deviceList() {
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        return apiService.deviceList(map);
    }

    // 获取云声音列表
    public Observable<BaseBean<List<VoiceBean>>> voiceList(String deviceId) {
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        // read is always 2; the caller chooses only the device.
        map.put("read", 2);
        map.put("deviceId", deviceId);
        return apiService.voiceList(map);
    }

    // 通知云声音已读
    public Observable<BaseBean<CommitBean>> voiceRead(String voiceId) {
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        // Identifies the item by voiceId rather than deviceId.
        map.put("voiceId", voiceId);
        return apiService.voiceRead(map);
    }

    // 解除绑定
    public Observable<BaseBean<CommitBean>> unbindDevice(String deviceId) {
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        map.put("deviceId", deviceId);
        return apiService.unbindDevice(map);
    }

    /**
     * Same parameters and ApiService method as ApiModel.deviceInfo.
     */
    public Observable<BaseBean<DeviceInfoBean>> deviceInfo(String deviceId) {
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        map.put("deviceId", deviceId);
        return apiService.deviceInfo(map);
    }

    public Observable<BaseBean<MqttInfoBean>> mqttInfo() {
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        return apiService.mqttInfo(map);
    }

    /**
     * The group and rename calls below copy the caller's raw map over the common entries, so a
     * caller key replaces a common key with the same name.
     */
    public Observable<BaseBean<GroupInfoBean>> getGroupInfo(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getGroupInfo(params);
    }

    public Observable<BaseBean<CommitBean>> updateGroupName(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.updateGroupName(params);
    }

    public Observable<BaseBean<CommitBean>> updateGroupUser(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.updateGroupUser(params);
    }

    public Observable<BaseBean<CommitBean>> updateDeviceName(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.updateDeviceName(params);
    }


}
