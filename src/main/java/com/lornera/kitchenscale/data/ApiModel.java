package com.lornera.kitchenscale.data;

import com.google.gson.Gson;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.data.bean.AnalysisBean;
import com.lornera.kitchenscale.data.bean.AppLoginBean;
import com.lornera.kitchenscale.data.bean.BaseBean;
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
import com.lornera.kitchenscale.data.http.ApiService;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiModel {
    private ApiService apiService;

    public ApiModel(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<BaseBean<DeviceInfoBean>> deviceInfo(String deviceId) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.put("deviceId", deviceId);
        return apiService.deviceInfo(params);
    }

    public Observable<BaseBean<DeviceInfoBean>> deviceInfo2(String deviceId) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.put("deviceId", deviceId);
        return apiService.deviceInfo2(params);
    }

    public Observable<BaseBean<MqttInfoBean>> mqttInfo() {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        return apiService.mqttInfo(params);
    }

    public Observable<BaseBean<EatInfoBean>> getEat(String deviceId) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.put("deviceId", deviceId);
        return apiService.getEat(params);
    }

    public Observable<BaseBean<CommitBean>> saveEat(LinkedHashMap<String,Object> map) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.saveEat(params);
    }

    public Observable<BaseBean<EatDataForDayBean>> getEatDataForDay(LinkedHashMap<String,Object> map) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getEatDataForDay(params);
    }

    public Observable<BaseBean<EatDataForDayBean>> getGlobalWeight() {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        return apiService.getGlobalWeight(params);
    }

    public Observable<BaseBean<CommitBean>> saveHealthRecord(LinkedHashMap<String,Object> map) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.saveHealthRecord(params);
    }

    public Observable<BaseBean<List<HealthRecordBean>>> getHealthRecord(LinkedHashMap<String,Object> map) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getHealthRecord(params);
    }


    public Observable<BaseBean<List<HealthRecordBean>>> repHealthRecord(LinkedHashMap<String,Object> map) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.repHealthRecord(params);
    }


    public Observable<BaseBean<List<EatTypeBean>>> getEatType() {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        return apiService.getEatType(params);
    }

    public Observable<BaseBean<UserInfo>> getUser() {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        return apiService.getUser(params);
    }


    public Observable<BaseBean<FileUploadBean>> uploadFile(MultipartBody.Part file){
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        Gson gson = new Gson();
        RequestBody params = RequestBody.create
                (MediaType.parse("multipart/form-data"),gson.toJson(map));
        return apiService.uploadFile(file,params);
    }


    public Observable<BaseBean<CommitBean>> saveUser(LinkedHashMap map) {

        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.saveUser(_map);
    }

    public Observable<BaseBean<List<EatVodBean>>> getEatVod(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getEatVod(_map);
    }

    public Observable<BaseBean<CommitBean>> saveEatRecord(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.saveEatRecord(_map);
    }

    public Observable<BaseBean<CommitBean>> editEatRecord(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.editEatRecord(_map);
    }

    public Observable<BaseBean<AnalysisBean>> analysis(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.analysis(_map);
    }

    public Observable<BaseBean<AppLoginBean>> appLogin(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.appLogin(_map);
    }

    public Observable<BaseBean<List<HealthRecordBean>>> getLastHealthRecord(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getLastHealthRecord(_map);
    }

    public Observable<BaseBean<List<DietMainpageBean>>> getEatRecords(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getEatRecords(_map);
    }

    public Observable<BaseBean<List<BlogCatesBean>>> getBlogCates() {
        LinkedHashMap<String, Object> _map = Utility.getCommonTokenMap();
        return apiService.getBlogCates(_map);
    }

    public Observable<BaseBean<List<Blogs>>> getBlogs(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getBlogs(_map);
    }

    public Observable<BaseBean<Blogs>> getBlog(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getBlog(_map);
    }

    public Observable<BaseBean<List<CommtentBean>>> getBlogComments(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getBlogComments(_map);
    }

    public Observable<BaseBean<CommitBean>> saveBlogComment(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.saveBlogComment(_map);
    }

    public Observable<BaseBean<List<Blogs>>> getFavBlogs(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getFavBlogs(_map);
    }

    public Observable<BaseBean<CommitBean>> blogFav(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.blogFav(_map);
    }

    public Observable<BaseBean<List<MessageBean>>> getMessages(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getMessages(_map);
    }

    public Observable<BaseBean<CommitBean>> removeMessage(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.removeMessage(_map);
    }

    public Observable<BaseBean<StatisticsBean>> statistics(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.statistics(_map);
    }

    public Observable<BaseBean<CommitBean>> feedback(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.feedback(_map);
    }

    public Observable<BaseBean<CommitBean>> saveReminder(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.saveReminder(_map);
    }

    public Observable<BaseBean<CommitBean>> runReminder(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.runReminder(_map);
    }

    public Observable<BaseBean<List<ReminderBean>>> getReminders(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getReminders(_map);
    }

    public Observable<BaseBean<CommitBean>> removeReminder(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.removeReminder(_map);
    }

    public Observable<BaseBean<CommitBean>> updateGroupUser(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.updateGroupUser(_map);
    }

    public Observable<BaseBean<MessageBean>> getMessage(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getMessage(_map);
    }

    public Observable<BaseBean<CommitBean>> readMessage(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.readMessage(_map);
    }

    public Observable<BaseBean<VersionBean>> getAppVersion() {
        LinkedHashMap<String, Object> _map = Utility.getCommonMap();
        return apiService.getAppVersion(_map);
    }

    public Observable<BaseBean<CountBean>> getVoiceCount(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getVoiceCount(_map);
    }

    public Observable<BaseBean<CountBean>> getMessageCount(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.getMessageCount(_map);
    }

    public Observable<BaseBean<List<TagBean>>> tags() {
        LinkedHashMap<String, Object> _map = Utility.getCommonTokenMap();
        return apiService.tags(_map);
    }

    public Observable<BaseBean<CommitBean>> removeEatRecord(LinkedHashMap map) {
        LinkedHashMap _map = Utility.getCommonTokenMap();
        _map.putAll(map);
        return apiService.removeEatRecord(_map);
    }
}
