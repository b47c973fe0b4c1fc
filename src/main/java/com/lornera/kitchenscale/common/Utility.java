/*
 * Static helpers for an Android app: converting bitmaps to and from Base64 and decoding
 * downsampled images from files, storing login and profile records as JSON in shared preferences,
 * styling pickers, charts and shadows, and showing a diet-entry popup whose scale slider
 * recomputes calories. The account lives under the preference key "user" and the profile under
 * "userInfo". Getters re-read and parse that JSON on every call. Single-field setters read, change
 * and rewrite the whole record, so they do nothing until setAccountInfo or setUserInfo has stored
 * one. Logout clears these keys, stops push, broadcasts ACTION_LOGINOUT and then opens the login
 * screen.
 */
package com.lornera.kitchenscale.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.imageloader.GlideCircleTransform;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.data.bean.LoginBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.view.activity.DeviceInfoActivity;
import com.lornera.kitchenscale.view.activity.DietAddItemDetailActivity;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.fragment.TabHealthFragment;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;
import com.lornera.kitchenscale.view.weight.ShadowProperty;
import com.lornera.kitchenscale.view.weight.ShadowViewDrawable;
import com.youzan.androidsdk.YouzanSDK;
import com.zyyoona7.lib.EasyPopup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;

public class Utility {
    /**
     * Index 0 is Sunday and index 6 Saturday, so a java.util.Calendar DAY_OF_WEEK value (1 to 7)
     * maps here after subtracting one.
     */
    public static String[] weekLabel = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * Twelve labels, with index 0 for the first month, matching the zero-based java.util.Calendar
     * MONTH field.
     */
    public static String[] monthLabel = new String[]{"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};

    /**
     * Shared static formatters built with the default locale and time zone; each pattern is fixed
     * once when the class loads.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    public static SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
    public static SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * Carries only year and month fields, so parsing with it loses the day and time.
     */
    public static SimpleDateFormat sdf_device = new SimpleDateFormat("yyyy-MM");
    public static SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat sdf4 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat sdf5 = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat sdf_timeonly = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat sdf_month = new SimpleDateFormat("MM-dd");
    /**
     * Single-letter M and d print months and days without zero padding, unlike the two-letter
     * patterns above.
     */
    public static SimpleDateFormat sdf7 = new SimpleDateFormat("M月d日");

    /**
     * 将字符串转为图片
     *
     * @param string
     * @return bitmap
     */
    public static Bitmap stringtoBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Any exception, such as IllegalArgumentException from malformed Base64, is caught and
        // null is returned; decodeByteArray also returns null for bytes that are not an image.
        try {
            byte[] bitmapArray;
            // NO_WRAP matches the flag used by bitmapToBase64, so strings produced there decode
            // here.
            bitmapArray = Base64.decode(string, Base64.NO_WRAP);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips everything and the method returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Encodes as JPEG at quality 100, so any transparency in the source bitmap is not
                // kept.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();

                // NO_WRAP keeps the result on one line with no line breaks.
                result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);

                baos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


    public static Bitmap base64ToBitmap(String base64Data) {

        // Nothing is caught here, unlike stringtoBitmap, so malformed Base64 throws
        // IllegalArgumentException to the caller.
        byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * The options must come from a bounds-only decode so that outWidth and outHeight are filled
     * in.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image that fits within both limits keeps a sample size of 1 and decodes at full size.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            // Example: an 1200x800 source against 200x200 gives widthRatio 6 and heightRatio 4.
            // The smaller ratio, 4, is chosen and the image decodes at about 300x200. Because
            // Math.round is used, a 350-pixel side against 200 gives a ratio of 2 and decodes to
            // 175.
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 根据路径获得图片并压缩，返回bitmap用于显示
     *
     * @param filePath
     * @return
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and returns no bitmap. This method
        // then sets a fixed sample size, so those bounds go unused.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // 固定按1/4采样
        options.inSampleSize = 4;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // A sample size of 4 decodes each side at a quarter, so a 4000x3000 file becomes 1000x750
        // and uses one sixteenth of the pixel memory.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 根据路径获得图片并压缩，返回bitmap用于显示
     *
     * @param filePath
     * @return
     */
    public static Bitmap getSmallBitmap2(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds from this pass feed calculateInSampleSize before the real decode.
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 200, 200);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(filePath, options);
    }

    public static void setShadow(View view) {
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x77C8C9CD)
                .setShadowDy(ConvertUtils.dp2px(-0.5f))
                .setShadowRadius(ConvertUtils.dp2px(0.5f))
                .setShadowSide(ShadowProperty.TOP);
        // The drawable falls on the top side with a negative vertical offset, so the shadow sits
        // above the view; its transparent fill leaves the view body clear.
        ShadowViewDrawable shadowViewDrawable = new ShadowViewDrawable(shadowProperty, Color.TRANSPARENT, 0, 0);
        // Both this call and the next replace any background and layer type the view already had.
        ViewCompat.setBackground(view, shadowViewDrawable);
        ViewCompat.setLayerType(view, View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Same as setShadow except for the colour and a 3dp blur radius, which gives a wider, softer
     * top shadow.
     */
    public static void setShadow_3(View view) {
        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x77828282)
                .setShadowDy(ConvertUtils.dp2px(-0.5f))
                .setShadowRadius(ConvertUtils.dp2px(3.0f))
                .setShadowSide(ShadowProperty.TOP);
        ShadowViewDrawable shadowViewDrawable = new ShadowViewDrawable(shadowProperty, Color.TRANSPARENT, 0, 0);
        ViewCompat.setBackground(view, shadowViewDrawable);
        ViewCompat.setLayerType(view, View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 获取公共参数
     *
     * @return
     */
    public static LinkedHashMap<String, Object> getCommonMap() {
        // LinkedHashMap keeps insertion order, so the three common keys come first and keys added
        // later, such as userId and userToken, follow in the order they were put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("timestamp", "1234567");
        map.put("sign", "YOUR_SIGN");
        return map;
    }

    /**
     * 获取公共参数+用户id+token
     *
     * @return
     */
    public static LinkedHashMap<String, Object> getCommonTokenMap() {
        // Each call builds a fresh map, so callers can add their own parameters without affecting
        // other requests.
        LinkedHashMap<String, Object> map = getCommonMap();
        LoginBean loginBean = Utility.getAccountInfo();
        // With no stored account, only the common keys are returned and no error is raised.
        if (null != loginBean) {
            map.put("userId", loginBean.getUserId());
            map.put("userToken", loginBean.getUserToken());
        }
        return map;
    }
    /**
     * 获取本地账户信息
     */
    public static LoginBean getAccountInfo() {
        // SPUtils returns an empty string for a missing key, which the isEmpty check turns into
        // null.
        String userJson = SPUtils.getInstance().getString("user");
        if (!ObjectUtils.isEmpty(userJson)) {
            Gson gson = new Gson();
            // Gson parse errors are not caught here, so a corrupted "user" value throws
            // JsonSyntaxException to the caller.
            LoginBean result = gson.fromJson(userJson, LoginBean.class);
            if (result != null) {
                return result;
            }
        }
        return null;
    }
    /**
     * 获取用户信息
     */
    public static UserInfo getUserInfo() {
        // Same pattern as getAccountInfo, applied to the separate "userInfo" record.
        String userJson = SPUtils.getInstance().getString("userInfo");
        if (!ObjectUtils.isEmpty(userJson)) {
            Gson gson = new Gson();
            UserInfo result = gson.fromJson(userJson, UserInfo.class);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    public static boolean isLogin() {
        // Each getter re-reads and re-parses preferences, so this log line alone parses both
        // records once more per check.
        Logger.I("wshy", "getAccountInfo() : " + Utility.getAccountInfo() + "      getUserInfo() : " + Utility.getUserInfo());
        // Both records must exist: an account stored without a profile counts as logged out.
        if (Utility.getAccountInfo() != null && Utility.getUserInfo() != null) {
            return true;
        }
        return false;
    }

    /**
     * 检查用户信息，未登录进行登录
     *
     * @param context
     * @return true 已登录
     */
    public static boolean checkLogin(Context context) {
        // Uses the same two-record test as isLogin.
        if (Utility.getAccountInfo() != null && Utility.getUserInfo() != null) {
            return true;
        } else {
            // Opens the login screen with needToMainPage set to false, then reports false so the
            // caller can stop its action.
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("needToMainPage", false));
            return false;
        }
    }


    public static void setAccountInfo(LoginBean bean) {
        // Storing an account rewrites only "user"; any saved profile stays as it is.
        if (bean != null) {
            Gson gson = new Gson();
            SPUtils.getInstance().put("user", gson.toJson(bean));
        } else {
            // Passing null acts as logout: it also removes "userInfo" and "mobile", so the profile
            // is cleared along with the account.
            SPUtils.getInstance().remove("user");
            SPUtils.getInstance().remove("userInfo");
            SPUtils.getInstance().remove("mobile");
        }
    }

    /**
     * 保存用户信息
     */
    public static void setUserInfo(UserInfo bean) {
        // Null removes only the profile; the account under "user" stays.
        if (bean != null) {
            Gson gson = new Gson();
            SPUtils.getInstance().put("userInfo", gson.toJson(bean));
        } else {
            SPUtils.getInstance().remove("userInfo");
        }
    }

    public static String getUserId() {
        LoginBean account = Utility.getAccountInfo();
        if (null != account) {
            return account.getUserId();
        }

        // Returns an empty string rather than null when there is no account, so callers can test
        // with ObjectUtils.isEmpty, as checkDeviceId does.
        return "";
    }

    public static String getDeviceId() {
        LoginBean account = Utility.getAccountInfo();
        if (null != account) {
            // The stored field is returned as is and may itself be empty or null; checkDeviceId's
            // isEmpty test covers both cases.
            return account.getDeviceId();
        }
        return "";
    }

    public static String getGroupDev() {
        LoginBean account = Utility.getAccountInfo();
        if (null != account) {
            return account.getGroupDev();
        }
        return "";
    }

    public static void setGroupDev(String groupDev) {
        LoginBean account = Utility.getAccountInfo();
        // Does nothing without a stored account; otherwise the whole account JSON is parsed,
        // changed and written back under "user".
        if (null != account) {
            account.setGroupDev(groupDev);
            SPUtils.getInstance().put("user", new Gson().toJson(account));
        }

    }

    public static void setDeviceId(String devId) {
        LoginBean account = Utility.getAccountInfo();
        if (null != account) {
            // Same read-modify-write as setGroupDev. A bound device id recorded here is what
            // checkDeviceId later tests.
            account.setDeviceId(devId);
            SPUtils.getInstance().put("user", new Gson().toJson(account));
        }

    }

    public static void setMobile(String mobile) {
        UserInfo user = Utility.getUserInfo();
        // The mobile is written into the "userInfo" record, not into the separate "mobile" key
        // that setAccountInfo(null) removes.
        if (null != user) {
            user.setMobile(mobile);
            SPUtils.getInstance().put("userInfo", new Gson().toJson(user));
        }

    }

    /**
     * 未登录或者登录失效，直接引导登录界面
     *
     * @param activity
     */
    public static void showLoginPage(Activity activity) {
        // Adds only a toast telling the user the login has expired; all clearing is done by
        // showLoginPageNoToast.
        ToastUtils.showShort("登录信息过期，请重新登录");
        showLoginPageNoToast(activity);
    }

    /**
     * 未登录或者登录失效，直接引导登录界面
     *
     * @param activity
     */
    public static void showLoginPageNoToast(Activity activity) {
        // Must run before setAccountInfo(null), because colseReciveMessage only stops push while
        // an account is still stored.
        colseReciveMessage();
        //清空本地sp数据
        Utility.setAccountInfo(null);
        YouzanSDK.userLogout(activity);
        // Push is stopped again unconditionally through the activity, so it stops even when no
        // account was stored. The ACTION_LOGINOUT broadcast follows, and then the login screen is
        // opened with CLEAR_TOP.
        JPushInterface.stopPush(activity);
        //发送退出登录广播
        activity.sendBroadcast(new Intent(ACTION_LOGINOUT));
        //清除登录页之上的activity
        activity.startActivity(new Intent(activity, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    public static void colseReciveMessage() {
        LoginBean account = Utility.getAccountInfo();

        // Uses the application context from Utils.getApp(), so it needs no activity.
        if (null != account) {
            JPushInterface.stopPush(Utils.getApp());
        }
    }
    /**
     * 配置滚轮数据UI
     * @param wheelPicker
     * @param context
     */
    public static void setWheelConfig(WheelPicker wheelPicker,Context context){
        // The two colours are passed in the opposite order from the WheelView overload below.
        wheelPicker.setTextColor(context.getResources().getColor(R.color.comm_tv_color_gray_drak),context.getResources().getColor(R.color.light_gray));
        // With an offset of 2, two items show above and two below the selected one, five rows in
        // all.
        wheelPicker.setOffset(2);
        wheelPicker.setTextSize(30);
        // Passing false leaves cyclic scrolling on, so the list wraps from its last item back to
        // its first.
        wheelPicker.setCycleDisable(false);


        //设置分割线颜色
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(context.getResources().getColor(R.color.comm_tv_color_gray_drak));
        dividerConfig.setRatio(0f);
        wheelPicker.setDividerConfig(dividerConfig);


        // Wider line spacing than the default, applied after the divider setup.
        wheelPicker.setLineSpaceMultiplier(3);
    }
    /**
     * 配置滚轮数据UI
     * @param wheelView
     * @param context
     */
    public static void setWheelConfig(WheelView wheelView, Context context){
        wheelView.setTextColor(context.getResources().getColor(R.color.light_gray),context.getResources().getColor(R.color.comm_tv_color_gray_drak));
        // An offset of 3 shows seven rows, with smaller text than the picker overload (18 against
        // 30).
        wheelView.setOffset(3);
        wheelView.setTextSize(18f);
        wheelView.setCycleDisable(false);


        //设置分割线颜色
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(context.getResources().getColor(R.color.comm_tv_color_gray_drak));
        dividerConfig.setRatio(0f);
        wheelView.setDividerConfig(dividerConfig);


        wheelView.setLineSpaceMultiplier(3);
    }

    public static void setRegisterSex(View sexView,int gender){
        // A null view is ignored so callers can pass a view that may be missing from the layout.
        if(sexView ==null){
            return;
        }
        // Marks the view selected so any state-based drawables on it switch to their selected
        // look.
        sexView.setSelected(true);
        ImageView sex_img=sexView.findViewById(R.id.sex_img);
        TextView sex_tv=sexView.findViewById(R.id.sex_tv);
        // A gender of 0 means female; every other value, including negatives, is shown as male.
        if(gender==0){
            sex_tv.setText("女");
            sex_img.setImageResource(R.mipmap.girl_125_selected);
        }
        else {
            sex_tv.setText("男");
            sex_img.setImageResource(R.mipmap.boy_125_selected);
        }
    }

    public static String subZeroAndDot(String s){
        // Formats to two decimals first, then strips trailing zeros and a bare trailing period.
        // "12.50" becomes "12.5", "0" becomes "0.00" and then "0", and "100" becomes "100.00" then
        // "100.", then "100", because the zero strip stops at the period. Input that does not
        // parse throws NumberFormatException.
        String ss = String.format("%.2f",Double.parseDouble(s));
        // The strip runs only when the formatted text contains a period, so a locale that formats
        // with a comma keeps its trailing zeros.
        if(ss.indexOf(".") > 0){
            ss = ss.replaceAll("0+?$", "");//去掉多余的0
            ss = ss.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return ss;
    }

    public static boolean checkDeviceId(Context context){
        // Covers both an empty and a null device id; a missing account also counts as unbound.
        if(ObjectUtils.isEmpty(Utility.getDeviceId())){
            ToastUtils.showShort("请先绑定设备");
            context.startActivity(new Intent(context, DeviceInfoActivity.class));
            return false;
        }else{
            return true;
        }
    }

    public static void setChartStyle(LineChart mChart){
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.getDescription().setEnabled(false);
        // Touch stays on so values can be highlighted, while dragging, scaling and pinch zoom stay
        // off.
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.getXAxis().setGridColor(Color.TRANSPARENT);
        mChart.getAxisRight().setEnabled(false);
        mChart.animateX(500);
        // EMPTY draws no form symbol next to the legend entries.
        mChart.getLegend().setForm(Legend.LegendForm.EMPTY);
    }

    public static void setNoValue(LineChart mChart){
        // The chart must already hold data, because getData() is dereferenced, and every set is
        // cast to LineDataSet.
        for (ILineDataSet set : mChart.getData().getDataSets()) {
            LineDataSet lineDataSet = (LineDataSet) set;
            lineDataSet.setDrawValues(false);
        }
        // Invalidating redraws the chart so the hidden values take effect at once.
        mChart.invalidate();
    }

    public static void setOval(LineChart mChart){
        for (ILineDataSet set : mChart.getData().getDataSets()) {
            LineDataSet lineDataSet = (LineDataSet) set;
            // Switches each set between two curve modes: cubic-style horizontal bezier becomes
            // linear, and any other mode, stepped included, becomes bezier.
            lineDataSet.setMode(lineDataSet.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.HORIZONTAL_BEZIER);
        }
        mChart.invalidate();
    }

    public static void setLineDataSetStyle(LineDataSet dataSet,Context context,int circleHoleColor){
        dataSet.setColor(Color.WHITE);
        dataSet.setCircleColor(Color.WHITE);
        dataSet.setLineWidth(2f);
        dataSet.setCircleRadius(3.5f);
        dataSet.setDrawFilled(true);
        dataSet.setFormLineWidth(1f);
        dataSet.setCircleHoleRadius(2f);
        // The hole colour comes from the caller, while the line and circle stay white.
        dataSet.setCircleColorHole(circleHoleColor);
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setHighLightColor(context.getResources().getColor(R.color.white));
        dataSet.setDrawHorizontalHighlightIndicator(false);

        // Gradient fill drawables need API 18 or later; older devices get a solid white fill.
        if (com.github.mikephil.charting.utils.Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.fade_white);
            dataSet.setFillDrawable(drawable);
        }
        else {
            dataSet.setFillColor(Color.WHITE);
        }
    }

    public static void setLineDataSetStyle(LineDataSet dataSet,Context context,int circleHoleColor,int color){
        // Applies the base style first and then overrides only the line colour; the circles stay
        // white.
        setLineDataSetStyle(dataSet,context,circleHoleColor);
        dataSet.setColor(color);
    }

    public static void setLineHStyle(LimitLine limitLine,Context context){
        limitLine.setLineWidth(0.5f);
        limitLine.setTextColor(context.getResources().getColor(R.color.white));
        limitLine.setLineColor(context.getResources().getColor(R.color.white));
        // The label is drawn at the top right of the limit line, in 10-point white text.
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(10f);
    }

    public static void setDatePickerStyle(TimePickerBuilder builder,Context context){
        // Configures the builder in place, and the caller still calls build. isCyclic(true) makes
        // columns wrap, and the six labels cover year through second.
        builder
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(18)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(context.getResources().getColor(R.color.comm_tv_color_gray_drak))
                .setSubmitColor(context.getResources().getColor(R.color.comm_tv_color_green_dark))
                .setCancelColor(context.getResources().getColor(R.color.comm_tv_color_gray))
                .setTitleBgColor(context.getResources().getColor(R.color.white))
                .setBgColor(context.getResources().getColor(R.color.picker_bg))
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false);
    }

    public static void showHealthAddPop(EatVodBean bean, Context context, View v, boolean showActivity){
        // Opens a full-width popup with a dimmed background, inflated from the diet-add layout.
        EasyPopup mCirclePop = new EasyPopup(context)
                .setContentView(R.layout.view_pop_dietadd)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
        .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(context.getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();

        View contentView = mCirclePop.getContentView();
        LinearLayout lay = contentView.findViewById(R.id.pop_lay_detail);
        HorizontalScaleScrollView horizontalScaleScrollView = contentView.findViewById(R.id.horizontalScale);
        TextView tv_value = contentView.findViewById(R.id.tv_value);
        ImageView pop_x = contentView.findViewById(R.id.pop_x);
        TextView tvCommit = contentView.findViewById(R.id.pop_commit);
        TextView pop_name = contentView.findViewById(R.id.pop_name);
        TextView pop_daka = contentView.findViewById(R.id.pop_daka);
        TextView pop_num_weight = contentView.findViewById(R.id.pop_num_weight);
        pop_name.setText(bean.getName());
        // The calorie figure comes from the food's nutrient list, where "热量" holds the value per
        // 100 units. Both fields start with that per-100 value.
        pop_daka.setText(subZeroAndDot(getCalorieValue(bean)+""));
        pop_num_weight.setText(subZeroAndDot(getCalorieValue(bean)+"") + "大卡");
        pop_x.setOnClickListener(v1 -> mCirclePop.dismiss());
        tvCommit.setOnClickListener(v1 -> {
            mCirclePop.dismiss();
            EatVodBean eatVodBean = new EatVodBean();
            // The commit reads the amount from tv_value, which the scroll listener keeps in step
            // with the scale, and parses it as an integer.
            eatVodBean.setAddValue(Integer.parseInt(tv_value.getText().toString().trim()));
            eatVodBean.setId(bean.getId());
            eatVodBean.setName(bean.getName());
            eatVodBean.setF(bean.getF());
            // The entry is sent over the RxBus for subscribers; when showActivity is true, context
            // must be an Activity so it can be finished.
            RxBus.getDefault().post(eatVodBean);
            if(showActivity){
                ((Activity)context).finish();
            }
        });
        // The detail row opens DietAddItemDetailActivity with the current amount and leaves the
        // popup open.
        lay.setOnClickListener(v1 -> {
            EatVodBean eatVodBean = new EatVodBean();
            eatVodBean.setAddValue(Integer.parseInt(tv_value.getText().toString().trim()));
            eatVodBean.setId(bean.getId());
            eatVodBean.setName(bean.getName());
            eatVodBean.setF(bean.getF());
            context.startActivity(new Intent(context, DietAddItemDetailActivity.class).putExtra("bean",eatVodBean));
        });
        horizontalScaleScrollView.setOnScrollListener(progress -> {
            tv_value.setText(progress+"");
            // Calories scale linearly: a per-100 value of 250 at a progress of 150 gives
            // 250/100*150 = 375, shown as "375大卡".
            pop_num_weight.setText(subZeroAndDot(getCalorieValue(bean)/100*progress+"") + "大卡");
        });
        // The scale runs up to 3000 units.
        horizontalScaleScrollView.setMax(3000);
        // Starts the scale at 100 so it first matches the per-100 value shown, applied later
        // through setScale's delayed post.
        setScale(horizontalScaleScrollView,100);
        mCirclePop.showAtLocation(v, 4,0, ScreenUtils.getScreenHeight()/2);
    }

    public static void showHealthAddPopCallback(EatVodBean bean, Context context, View v, TabHealthFragment.DietListener callback){
        EasyPopup mCirclePop = new EasyPopup(context)
                .setContentView(R.layout.view_pop_dietadd)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(context.getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();

        View contentView = mCirclePop.getContentView();
        LinearLayout lay = contentView.findViewById(R.id.pop_lay_detail);
        HorizontalScaleScrollView horizontalScaleScrollView = contentView.findViewById(R.id.horizontalScale);
        TextView tv_value = contentView.findViewById(R.id.tv_value);
        ImageView pop_x = contentView.findViewById(R.id.pop_x);
        TextView tvCommit = contentView.findViewById(R.id.pop_commit);
        TextView pop_name = contentView.findViewById(R.id.pop_name);
        TextView pop_daka = contentView.findViewById(R.id.pop_daka);
        TextView pop_num_weight = contentView.findViewById(R.id.pop_num_weight);
        // The commit button is relabelled "修改" because this popup edits an existing entry and
        // reports it through the callback instead of the RxBus.
        tvCommit.setText("修改");
        pop_name.setText(bean.getName());
        pop_daka.setText(subZeroAndDot(getCalorieValue(bean)+""));
        pop_num_weight.setText(subZeroAndDot(getCalorieValue(bean)+"") + "大卡");
        pop_x.setOnClickListener(v1 -> {
            mCirclePop.dismiss();
        });
        tvCommit.setOnClickListener(v1 -> {
            mCirclePop.dismiss();
            EatVodBean eatVodBean = new EatVodBean();
            eatVodBean.setAddValue(Integer.parseInt(tv_value.getText().toString().trim()));
            eatVodBean.setId(bean.getId());
            eatVodBean.setName(bean.getName());
            eatVodBean.setF(bean.getF());
            // Weight and calories are read back from the displayed text, with the "大卡" suffix
            // removed from the calorie text.
            eatVodBean.setWeight(Double.parseDouble(tv_value.getText().toString().trim()));
            eatVodBean.setCalorie(pop_num_weight.getText().toString().replace("大卡",""));
            Logger.I("wshy1",eatVodBean.toString());
            // The popup is dismissed, but no activity is finished here; the listener decides what
            // to do next.
            callback.getVal(eatVodBean);
        });
        lay.setOnClickListener(v1 -> {
            EatVodBean eatVodBean = new EatVodBean();
            eatVodBean.setAddValue(Integer.parseInt(tv_value.getText().toString().trim()));
            eatVodBean.setId(bean.getId());
            eatVodBean.setName(bean.getName());
            eatVodBean.setF(bean.getF());
            // The detail screen receives the bean's own showValue and weight, not the amount
            // currently on the scale.
            eatVodBean.setShowValue(bean.getShowValue());
            eatVodBean.setWeight(bean.getWeight());
            context.startActivity(new Intent(context, DietAddItemDetailActivity.class).putExtra("bean",eatVodBean));
        });
        horizontalScaleScrollView.setOnScrollListener(progress -> {
            tv_value.setText(progress+"");
            pop_num_weight.setText(subZeroAndDot(getCalorieValue(bean)/100*progress+"") + "大卡");
        });
        horizontalScaleScrollView.setMax(3000);
        // The scale starts at the entry's weight truncated to an int, so 152.7 becomes 152.
        setScale(horizontalScaleScrollView,(int)bean.getWeight());
        mCirclePop.showAtLocation(v, 4,0, ScreenUtils.getScreenHeight()/2);
    }

    public static double getCalorieValue(EatVodBean bean){
        List<EatVodBean.EatVod> fList = bean.getF();
        double value = 0;
        // The first entry named "热量" wins; 0 is returned when none is found. getF() must not be
        // null, or size() throws.
        for(int i=0;i<fList.size();i++){
            if("热量".equals(fList.get(i).getName())){
                value = fList.get(i).getValue();
                return value;
            }
        }
        return value;
    }

    public static void setImageOval(Context context,String url,ImageView iv){
        // GlideCircleTransform crops the loaded image to a circle before it is placed in the view.
        Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(iv);
    }
    public static void setImageOval(Context context,String url,ImageView iv,int placeHolderId){
        Glide.with(context).load(url).transform(new GlideCircleTransform(context)).placeholder(placeHolderId).into(iv);
        Glide.with(context).load(url).load(url).transform(new GlideCircleTransform(context)).placeholder(placeHolderId).into(iv);
    }

    public static void setImage(Context context,String url,ImageView iv,int placeHolderId){
        // The placeholder shows until the load finishes.
        Glide.with(context).load(url).placeholder(placeHolderId).into(iv);
    }
    public static void setImage(Context context,String url,ImageView iv){
        Glide.with(context).load(url).into(iv);
    }

    public static void setScale(HorizontalScaleScrollView horizontalScaleScrollView,int scale){
        // new Handler() binds to the calling thread's Looper, so callers must be on a thread that
        // has one. The 100 ms delay means setCurScale runs after the popup methods above have
        // called showAtLocation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScaleScrollView.setCurScale(scale);
            }
        },100);
    }

    /**
     * Action broadcast by showLoginPageNoToast; receivers registered for it are told that the user
     * has been logged out.
     */
    public static final String ACTION_LOGINOUT = "com.lornera.kitchenscale.ACTION_LOGINOUT";
}
