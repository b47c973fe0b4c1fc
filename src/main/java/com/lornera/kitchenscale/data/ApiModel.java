/*
 * Builds the parameter map for each server call and hands it to the matching ApiService method,
 * returning that method's Observable unchanged. Almost every method starts from the map returned
 * by Utility.getCommonTokenMap and then adds one named argument or copies in every entry of a map
 * the caller supplies. getAppVersion starts from Utility.getCommonMap instead. uploadFile sends
 * its common map differently, as one JSON text part beside a multipart file part. The class keeps
 * no state besides the injected ApiService, so its methods can be called in any order.
 */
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

/**
 * Each method builds its map when it is called, before anything subscribes. An Observable created
 * early and subscribed later therefore carries the parameters as they stood at creation time.
 */
public class ApiModel {
    /**
     * Set once by the constructor and used by every method. A null service is not rejected here;
     * it fails with a NullPointerException only when a request method runs.
     */
    private ApiService apiService;

    public ApiModel(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * deviceId is added after the common entries. Because this is a LinkedHashMap, a deviceId key
     * already present in the common map would be overwritten in its original position rather than
     * sent twice.
     */
    public Observable<BaseBean<DeviceInfoBean>> deviceInfo(String deviceId) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.put("deviceId", deviceId);
        return apiService.deviceInfo(params);
    }

    /**
     * Sends exactly the same parameters as deviceInfo; only the ApiService method called is
     * different.
     */
    public Observable<BaseBean<DeviceInfoBean>> deviceInfo2(String deviceId) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.put("deviceId", deviceId);
        return apiService.deviceInfo2(params);
    }

    /**
     * Has no arguments of its own, so the request carries only the common entries.
     * getGlobalWeight, getEatType, getUser, getBlogCates and tags work the same way.
     */
    public Observable<BaseBean<MqttInfoBean>> mqttInfo() {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        return apiService.mqttInfo(params);
    }

    public Observable<BaseBean<EatInfoBean>> getEat(String deviceId) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.put("deviceId", deviceId);
        return apiService.getEat(params);
    }

    /**
     * The common entries go in first and putAll copies the caller's entries over them, so the
     * caller wins on any shared key. For example, a common map {a=1} merged with a caller map
     * {a=2, b=3} sends a=2 then b=3, in that order. A null caller map makes putAll throw a
     * NullPointerException before any request is built.
     */
    public Observable<BaseBean<CommitBean>> saveEat(LinkedHashMap<String,Object> map) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.saveEat(params);
    }

    /**
     * Uses the same merge as saveEat. Which day or range is fetched depends entirely on the keys
     * the caller passes, because nothing here adds or checks them.
     */
    public Observable<BaseBean<EatDataForDayBean>> getEatDataForDay(LinkedHashMap<String,Object> map) {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getEatDataForDay(params);
    }

    /**
     * Takes no date or device argument, unlike getEatDataForDay, even though both decode into
     * EatDataForDayBean.
     */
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


    /**
     * Has the same parameter handling and result type as getHealthRecord; only the ApiService
     * method differs.
     */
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


    /**
     * Unlike the map-based calls, the common entries are not sent as separate fields. Gson
     * serialises the whole map into one JSON string, and that string becomes a second body part
     * next to the file.
     */
    public Observable<BaseBean<FileUploadBean>> uploadFile(MultipartBody.Part file){
        LinkedHashMap<String, Object> map = Utility.getCommonTokenMap();
        Gson gson = new Gson();
        // The part's media type is multipart/form-data, not a JSON type. Since that media type
        // names no charset, OkHttp encodes the string as UTF-8.
        RequestBody params = RequestBody.create
                (MediaType.parse("multipart/form-data"),gson.toJson(map));
        return apiService.uploadFile(file,params);
    }


    /**
     * From here on the map parameters are raw LinkedHashMap types. The compiler therefore does not
     * check the key and value types that callers put in before the unchecked putAll merge.
     */
    public Observable<BaseBean<CommitBean>> saveUser(LinkedHashMap map) {

        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.saveUser(params);
    }

    public Observable<BaseBean<List<EatVodBean>>> getEatVod(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getEatVod(params);
    }

    public Observable<BaseBean<CommitBean>> saveEatRecord(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.saveEatRecord(params);
    }

    public Observable<BaseBean<CommitBean>> editEatRecord(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.editEatRecord(params);
    }

    public Observable<BaseBean<AnalysisBean>> analysis(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.analysis(params);
    }

    /**
     * Logs in using the token map, whereas LoginModel.login starts from Utility.getCommonMap.
     * Whatever the token map holds at the time is sent together with the caller's entries.
     */
    public Observable<BaseBean<AppLoginBean>> appLogin(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.appLogin(params);
    }

    /**
     * The result is a list, as with getHealthRecord. A caller that wants a single record has to
     * pick it from the list and handle the case where the list is empty.
     */
    public Observable<BaseBean<List<HealthRecordBean>>> getLastHealthRecord(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getLastHealthRecord(params);
    }

    public Observable<BaseBean<List<DietMainpageBean>>> getEatRecords(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getEatRecords(params);
    }

    public Observable<BaseBean<List<BlogCatesBean>>> getBlogCates() {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        return apiService.getBlogCates(params);
    }

    public Observable<BaseBean<List<Blogs>>> getBlogs(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getBlogs(params);
    }

    /**
     * Returns a single Blogs object, while getBlogs and getFavBlogs return lists of the same type
     * from the same kind of merged map.
     */
    public Observable<BaseBean<Blogs>> getBlog(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getBlog(params);
    }

    public Observable<BaseBean<List<CommtentBean>>> getBlogComments(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getBlogComments(params);
    }

    /**
     * The target post and the comment text come only from the caller's map. An empty map sends
     * just the common entries.
     */
    public Observable<BaseBean<CommitBean>> saveBlogComment(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.saveBlogComment(params);
    }

    public Observable<BaseBean<List<Blogs>>> getFavBlogs(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getFavBlogs(params);
    }

    /**
     * Nothing here fixes whether the call adds or removes a favourite; that is decided by whatever
     * keys the caller includes.
     */
    public Observable<BaseBean<CommitBean>> blogFav(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.blogFav(params);
    }

    public Observable<BaseBean<List<MessageBean>>> getMessages(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getMessages(params);
    }

    public Observable<BaseBean<CommitBean>> removeMessage(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.removeMessage(params);
    }

    public Observable<BaseBean<StatisticsBean>> statistics(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.statistics(params);
    }

    public Observable<BaseBean<CommitBean>> feedback(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.feedback(params);
    }

    public Observable<BaseBean<CommitBean>> saveReminder(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.saveReminder(params);
    }

    /**
     * runReminder, saveReminder and removeReminder all return a CommitBean and differ only in the
     * ApiService method called.
     */
    public Observable<BaseBean<CommitBean>> runReminder(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.runReminder(params);
    }

    public Observable<BaseBean<List<ReminderBean>>> getReminders(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getReminders(params);
    }

    public Observable<BaseBean<CommitBean>> removeReminder(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.removeReminder(params);
    }

    /**
     * Identical to DeviceModel.updateGroupUser, so either class produces the same request.
     */
    public Observable<BaseBean<CommitBean>> updateGroupUser(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.updateGroupUser(params);
    }

    /**
     * Returns one MessageBean, while getMessages returns a list; both merge the caller's map the
     * same way.
     */
    public Observable<BaseBean<MessageBean>> getMessage(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getMessage(params);
    }

    public Observable<BaseBean<CommitBean>> readMessage(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.readMessage(params);
    }

    /**
     * This is the only method in the class built on Utility.getCommonMap rather than
     * getCommonTokenMap. It adds no further parameters.
     */
    public Observable<BaseBean<VersionBean>> getAppVersion() {
        LinkedHashMap<String, Object> params = Utility.getCommonMap();
        return apiService.getAppVersion(params);
    }

    /**
     * getVoiceCount and getMessageCount both decode into CountBean and differ only in the
     * ApiService method called.
     */
    public Observable<BaseBean<CountBean>> getVoiceCount(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getVoiceCount(params);
    }

    public Observable<BaseBean<CountBean>> getMessageCount(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.getMessageCount(params);
    }

    public Observable<BaseBean<List<TagBean>>> tags() {
        LinkedHashMap<String, Object> params = Utility.getCommonTokenMap();
        return apiService.tags(params);
    }

    /**
     * Which record is removed comes only from the caller's map. An empty map still sends a request
     * carrying just the common entries.
     */
    public Observable<BaseBean<CommitBean>> removeEatRecord(LinkedHashMap map) {
        LinkedHashMap params = Utility.getCommonTokenMap();
        params.putAll(map);
        return apiService.removeEatRecord(params);
    }
}
