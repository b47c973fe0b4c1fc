/*
 * Declares the backend HTTP calls for Retrofit, which builds the implementation from the
 * annotations; each method is one POST to a path relative to the base URL set where Retrofit is
 * built. Every method returns an RxJava Observable of BaseBean wrapping the typed payload, and the
 * request is sent when that Observable is subscribed. Two upload methods send multipart forms; all
 * others send a LinkedHashMap body whose keys the caller picks and which iterates in insertion
 * order. fogCloud paths cover accounts, devices, groups and voice, while gx and rep paths cover
 * recipes, meals, health records, reminders and messages.
 */
package com.lornera.kitchenscale.data.http;

import com.lornera.kitchenscale.data.bean.AnalysisBean;
import com.lornera.kitchenscale.data.bean.AppLoginBean;
import com.lornera.kitchenscale.data.bean.BaseBean;
import com.lornera.kitchenscale.data.bean.BlogCatesBean;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.lornera.kitchenscale.data.bean.CommitBean;
import com.lornera.kitchenscale.data.bean.CommtentBean;
import com.lornera.kitchenscale.data.bean.CountBean;
import com.lornera.kitchenscale.data.bean.DeviceBindBean;
import com.lornera.kitchenscale.data.bean.DeviceInfoBean;
import com.lornera.kitchenscale.data.bean.DietMainpageBean;
import com.lornera.kitchenscale.data.bean.EatDataForDayBean;
import com.lornera.kitchenscale.data.bean.EatInfoBean;
import com.lornera.kitchenscale.data.bean.EatTypeBean;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.data.bean.FileUploadBean;
import com.lornera.kitchenscale.data.bean.GroupInfoBean;
import com.lornera.kitchenscale.data.bean.HealthRecordBean;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.MessageBean;
import com.lornera.kitchenscale.data.bean.MqttInfoBean;
import com.lornera.kitchenscale.data.bean.ReminderBean;
import com.lornera.kitchenscale.data.bean.StatisticsBean;
import com.lornera.kitchenscale.data.bean.TagBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.data.bean.VersionBean;
import com.lornera.kitchenscale.data.bean.VoiceBean;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The compiler cannot check the keys in any map body, since every map is typed String to Object; a
 * wrong or missing key shows up only in the server's reply. getMessageCount and getVoiceCount both
 * decode into CountBean, and getAppVersion into VersionBean.
 */
public interface ApiService {

    @Multipart
    @POST("common/fileUpload")
    Observable<BaseBean<FileUploadBean>> uploadFile(@Part MultipartBody.Part file, @Part("content") RequestBody content);

    /**
     *上传录音文件的
     */
    @Multipart
    @POST("common/voiceUpload")
    Observable<BaseBean<FileUploadBean>> uploadRecord(@Part MultipartBody.Part formData, @Part("content") RequestBody content);

    /**
     * appLogin and login take the same kind of map but decode to different payloads, AppLoginBean
     * and LoginBean, so swapping one call for the other also changes the reply type the caller
     * handles.
     */
    @POST("fogCloud/appLogin/2")
    Observable<BaseBean<AppLoginBean>> appLogin(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/login/2")
    Observable<BaseBean<LoginBean>> login(@Body LinkedHashMap<String, Object> map);

    /**
     * List payloads are declared as BaseBean of List; Retrofit passes this full generic type to
     * the converter, which lets each element become a DeviceInfoBean here and a VoiceBean in
     * voiceList.
     */
    @POST("fogCloud/deviceList/2")
    Observable<BaseBean<List<DeviceInfoBean>>> deviceList(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/voiceList/2")
    Observable<BaseBean<List<VoiceBean>>> voiceList(@Body LinkedHashMap<String, Object> map);

    /**
     * Calls typed with CommitBean, such as voiceRead, unbindDevice and the update and grant calls
     * below, get an empty payload type, so only the BaseBean wrapper carries anything the caller
     * can read.
     */
    @POST("fogCloud/voiceRead/2")
    Observable<BaseBean<CommitBean>> voiceRead(@Body LinkedHashMap<String, Object> map);

    /**
     * deviceInfo and deviceInfo2 differ only in path; both decode into DeviceInfoBean.
     */
    @POST("fogCloud/deviceInfo/2")
    Observable<BaseBean<DeviceInfoBean>> deviceInfo(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/deviceInfo2/2")
    Observable<BaseBean<DeviceInfoBean>> deviceInfo2(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/getGroupInfo/2")
    Observable<BaseBean<GroupInfoBean>> getGroupInfo(@Body LinkedHashMap<String, Object> map);

    /**
     * Binding returns a DeviceBindBean payload, while unbinding on the next method returns only a
     * CommitBean.
     */
    @POST("fogCloud/bindDevice/2")
    Observable<BaseBean<DeviceBindBean>> bindDevice(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/unbindDevice/2")
    Observable<BaseBean<CommitBean>> unbindDevice(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/updateDeviceName/2")
    Observable<BaseBean<CommitBean>> updateDeviceName(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/grantDevice/2")
    Observable<BaseBean<CommitBean>> grantDevice(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/updateGroupUser/2")
    Observable<BaseBean<CommitBean>> updateGroupUser(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/mqttInfo/2")
    Observable<BaseBean<MqttInfoBean>> mqttInfo(@Body LinkedHashMap<String, Object> map);

    @POST("fogCloud/updateGroupName/2")
    Observable<BaseBean<CommitBean>> updateGroupName(@Body LinkedHashMap<String, Object> map);

    //------------for help
    //获取食谱分类列表
    @POST("gx/getBlogCates/2")
    Observable<BaseBean<List<BlogCatesBean>>> getBlogCates(@Body LinkedHashMap<String, Object> map);
    //获取食谱内容列表
    @POST("gx/getBlogs/2")
    Observable<BaseBean<List<Blogs>>> getBlogs(@Body LinkedHashMap<String, Object> map);
    //获取收藏的食谱列表
    @POST("gx/getFavBlogs/2")
    Observable<BaseBean<List<Blogs>>> getFavBlogs(@Body LinkedHashMap<String, Object> map);
    //获取单项食谱
    @POST("gx/getBlog/2")
    Observable<BaseBean<Blogs>> getBlog(@Body LinkedHashMap<String, Object> map);
    //获取单项食谱的评论列表
    @POST("gx/getBlogComments/2")
    Observable<BaseBean<List<CommtentBean>>> getBlogComments(@Body LinkedHashMap<String, Object> map);
    //收藏/取消收藏食谱
    @POST("gx/blogFav/2")
    Observable<BaseBean<CommitBean>> blogFav(@Body LinkedHashMap<String, Object> map);
    //发表食谱评论
    @POST("gx/saveBlogComment/2")
    Observable<BaseBean<CommitBean>> saveBlogComment(@Body LinkedHashMap<String, Object> map);
    //获取营养分析对比接口
    @POST("rep/analysis/2")
    Observable<BaseBean<AnalysisBean>> analysis(@Body LinkedHashMap<String, Object> map);

    /**
     * Shares the rep prefix with analysis and repHealthRecord, and its reply decodes into
     * StatisticsBean. The three health-record calls that follow all decode into a List of
     * HealthRecordBean despite their different paths.
     */
    @POST("rep/statistics/2")
    Observable<BaseBean<StatisticsBean>> statistics(@Body LinkedHashMap<String, Object> map);
    //添加/修改健康记录接口
    @POST("gx/saveHealthRecord/2")
    Observable<BaseBean<CommitBean>> saveHealthRecord(@Body LinkedHashMap<String, Object> map);
    //筛选健康档案记录
    @POST("rep/healthRecord/2")
    Observable<BaseBean<List<HealthRecordBean>>> repHealthRecord(@Body LinkedHashMap<String, Object> map);
    //获取健康档案记录类型
    @POST("gx/getHealthRecord/2")
    Observable<BaseBean<List<HealthRecordBean>>> getHealthRecord(@Body LinkedHashMap<String, Object> map);
    //获取要上传的最新健康记录信息
    @POST("gx/getLastHealthRecord/2")
    Observable<BaseBean<List<HealthRecordBean>>> getLastHealthRecord(@Body LinkedHashMap<String, Object> map);
    //获取标签列表
    @POST("gx/tags/2")
    Observable<BaseBean<List<TagBean>>> tags(@Body LinkedHashMap<String, Object> map);
    //获取用餐记录
    @POST("gx/getEatRecords/2")
    Observable<BaseBean<List<DietMainpageBean>>> getEatRecords(@Body LinkedHashMap<String, Object> map);
    //修改、添加
    @POST("gx/saveEatRecord/2")
    Observable<BaseBean<CommitBean>> editEatRecord(@Body LinkedHashMap<String, Object> map);

    /**
     * editEatRecord and saveEatRecord are the same request, a POST to gx/saveEatRecord/2 with a
     * map body, so whether a record is added or changed depends only on the keys and values put in
     * the map; either method name sends the same thing.
     */
    @POST("gx/saveEatRecord/2")
    Observable<BaseBean<CommitBean>> saveEatRecord(@Body LinkedHashMap<String, Object> map);
    //删除记录
    @POST("gx/removeEatRecord/2")
    Observable<BaseBean<CommitBean>> removeEatRecord(@Body LinkedHashMap<String, Object> map);

    //获取记录用餐类型
    @POST("gx/getEatType/2")
    Observable<BaseBean<List<EatTypeBean>>> getEatType(@Body LinkedHashMap<String, Object> map);
    //获取用餐提醒
    @POST("gx/getReminders/2")
    Observable<BaseBean<List<ReminderBean>>> getReminders(@Body LinkedHashMap<String, Object> map);
    //添加修改提醒
    @POST("gx/saveReminder/2")
    Observable<BaseBean<CommitBean>> saveReminder(@Body LinkedHashMap<String, Object> map);
    //提醒删除
    @POST("gx/removeReminder/2")
    Observable<BaseBean<CommitBean>> removeReminder(@Body LinkedHashMap<String, Object> map);
    //获取消息列表
    @POST("gx/getMessages/2")
    Observable<BaseBean<List<MessageBean>>> getMessages(@Body LinkedHashMap<String, Object> map);
    //保存用餐信息
    @POST("gx/saveEat/2")
    Observable<BaseBean<CommitBean>> saveEat(@Body LinkedHashMap<String, Object> map);
    //获取记录用餐详细重量营养（日）
    @POST("gx/getEatDataForDay/2")
    Observable<BaseBean<EatDataForDayBean>> getEatDataForDay(@Body LinkedHashMap<String, Object> map);
    //获取当前称重（0）或记录用餐实时称重（1）的营养数据
    @POST("gx/getEat/2")
    Observable<BaseBean<EatInfoBean>> getEat(@Body LinkedHashMap<String, Object> map);

    /**
     * getGlobalWeight reuses EatDataForDayBean, the payload of getEatDataForDay, so both replies
     * are read with one type. The methods from here to the end follow the same map-body pattern;
     * resetPassword and getCode return CommitBean, while checkVerCode returns LoginBean like
     * login.
     */
    @POST("gx/getGlobalWeight/2")
    Observable<BaseBean<EatDataForDayBean>> getGlobalWeight(@Body LinkedHashMap<String, Object> map);
    //保存用户信息
    @POST("gx/saveUser/2")
    Observable<BaseBean<CommitBean>> saveUser(@Body LinkedHashMap<String, Object> map);
    //获取用户信息
    @POST("gx/getUser/2")
    Observable<BaseBean<UserInfo>> getUser(@Body LinkedHashMap<String, Object> map);
    //获取消息内容
    @POST("gx/getMessage/2")
    Observable<BaseBean<MessageBean>> getMessage(@Body LinkedHashMap<String, Object> map);
    //提醒执行
    @POST("gx/runReminder/2")
    Observable<BaseBean<CommitBean>> runReminder(@Body LinkedHashMap<String, Object> map);
    //已读消息
    @POST("gx/readMessage/2")
    Observable<BaseBean<CommitBean>> readMessage(@Body LinkedHashMap<String, Object> map);
    //消息删除
    @POST("gx/removeMessage/2")
    Observable<BaseBean<CommitBean>> removeMessage(@Body LinkedHashMap<String, Object> map);
    //获取视频列表
    @POST("gx/getEatVod/2")
    Observable<BaseBean<List<EatVodBean>>> getEatVod(@Body LinkedHashMap<String, Object> map);
    //未读消息
    @POST("gx/getMessageCount/2")
    Observable<BaseBean<CountBean>> getMessageCount(@Body LinkedHashMap<String, Object> map);
    //意见反馈/发送意见
    @POST("gx/feedback/2")
    Observable<BaseBean<CommitBean>> feedback(@Body LinkedHashMap<String, Object> map);
    //语音记录数
    @POST("fogCloud/getVoiceCount/2")
    Observable<BaseBean<CountBean>> getVoiceCount(@Body LinkedHashMap<String, Object> map);

    /**
     * 修改密码
     */
    @POST("fogCloud/resetPassword/2")
    Observable<BaseBean<CommitBean>> resetPassword(@Body LinkedHashMap<String, Object> map);
    /**
     * 获取验证码
     */
    @POST("fogCloud/getVerCode/2")
    Observable<BaseBean<CommitBean>> getCode(@Body LinkedHashMap<String, Object> map);
    /**
     * 检查验证码
     */
    @POST("fogCloud/checkVerCode/2")
    Observable<BaseBean<LoginBean>> checkVerCode(@Body LinkedHashMap<String, Object> map);

    /**
     * 更新检查
     */
    @POST("fogCloud/getAppVersion/2")
    Observable<BaseBean<VersionBean>> getAppVersion(@Body LinkedHashMap<String, Object> map);
}
