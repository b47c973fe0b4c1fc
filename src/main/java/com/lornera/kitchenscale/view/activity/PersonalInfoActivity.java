/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, activity level,
 * height, weight and family size. initData loads the cached UserInfo into the rows and builds the
 * two scale popups. Each row click opens a picker, popup, editor screen or gallery crop, writes
 * the choice into the shared userInfo and calls commitData, which sends every field through the
 * presenter. Results come back through showResult by flag: an avatar upload sets the logo and
 * commits again, and a successful save writes userInfo back to the local cache.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.FileUtils;
import com.lornera.kitchenscale.common.PictureUtil;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.FileUploadBean;
import com.lornera.kitchenscale.data.bean.UserInfo;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.HorizontalScaleScrollView;
import com.zyyoona7.lib.EasyPopup;

import java.io.File;
import java.util.Calendar;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料
 */
public class PersonalInfoActivity extends BaseActivity<ApiPresenter> implements CommonContract.View {

    private final int FLAG_USER_INFO = 3;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_info);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with an ApiModule bound to this view and injects this
        // activity, which fills mPresenter through PersonalInfoActivity_MembersInjector; every
        // presenter call below depends on this having run.
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("个人资料");
        // userInfo is the single working copy that every edit mutates before commitData sends it;
        // when it is null the rows keep their layout text and neither scale popup is built.
        userInfo = Utility.getUserInfo();
        // Loading dialog shown while a cropped avatar is processed and uploaded; it cannot be
        // dismissed by tapping outside, and only the upload branch of showResult closes it.
        mProgressDialog = new Dialog(this, R.style.custom_dialog);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setContentView(R.layout.view_loading_dialog);
        if (userInfo != null) {
            tvNicknae.setText(userInfo.getNickname());
            // A stored sex of 1 shows the first option and any other value shows the second; the
            // sex picker writes index + 1 back, so index 0 stores 1 and index 1 stores 2.
            tvSex.setText(userInfo.getSex() == 1 ? "男" : "女");
            tvBirthday.setText(userInfo.getBirthday());
            tvHeight.setText(Utility.subZeroAndDot(userInfo.getHeight()) + "cm");
            tvWeight.setText(Utility.subZeroAndDot(userInfo.getWeight()) + "kg");
            tvPersonNum.setText(userInfo.getFamilyCount() + "人");
            // Sports is stored as a numeric string indexing RegisterSportsActivity.sportLevels,
            // e.g. "2" shows sportLevels[2]; an empty value leaves the row's layout text.
            if (ObjectUtils.isNotEmpty(userInfo.getSports()))
                tvSports.setText(RegisterSportsActivity.sportLevels[Integer.parseInt(userInfo.getSports())]);
            // The fallback avatar image is chosen by sex, using the same 1-means-first-option rule
            // as the sex row.
            Utility.setImageOval(this, userInfo.getLogo(), imgHead, userInfo.getSex() == 1 ? R.mipmap.boy_64 : R.mipmap.girl_64);
            initHeightPop();
            initWeightPop();
        }
    }


    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nicknae)
    TextView tvNicknae;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_person_num)
    TextView tvPersonNum;
    @BindView(R.id.lay_sex)
    LinearLayout laySex;
    @BindView(R.id.lay_birthday)
    LinearLayout layBirthday;
    @BindView(R.id.lay_height)
    LinearLayout layHeight;
    @BindView(R.id.lay_nickname)
    LinearLayout layNickname;
    @BindView(R.id.lay_person_num)
    LinearLayout layPersonNum;
    @BindView(R.id.lay_sports)
    LinearLayout laySports;
    @BindView(R.id.lay_weight)
    LinearLayout layWeight;
    @BindView(R.id.rootView)
    LinearLayout rootView;

    @OnClick({R.id.img_head, R.id.lay_sex,R.id.lay_birthday, R.id.lay_height, R.id.lay_nickname, R.id.lay_person_num, R.id.lay_sports, R.id.lay_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head:

                // Deletes the compressed copy from the previous pick before a new one is chosen,
                // so repeated picks do not accumulate files.
                if (file_photo != null) {
                    file_photo.delete();
                }
                // Crop output is saved under a "kitchen/" folder on external storage.
                RxGalleryFinalApi.setImgSaveRxCropSDCard("kitchen/");
                RxGalleryFinalApi
                        .getInstance(this)
                        .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            // The raw selection event is ignored; all processing happens in
                            // cropAfter once cropping is done.
                            @Override
                            protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) {

                            }
                        })
                        .onCropImageResult(new IRadioImageCheckedListener() {
                            @Override
                            public void cropAfter(Object t) {
                                // Showing the dialog is posted to the UI thread so it works
                                // whichever thread invokes cropAfter.
                                runOnUiThread(() -> {
                                    mProgressDialog.show();
                                });
                                // Compresses the cropped image into kitchen/image/ under the same
                                // file name; that copy, not the crop itself, is what gets
                                // uploaded.
                                String path = getSmallBitmap(t.toString());

                                File file = new File(path);
                                Bitmap bitmap = Utility.getSmallBitmap2(file.getPath());
                                // A second, separately downscaled copy of the compressed image is
                                // written to a fixed header.jpg.
                                FileUtils.writeToSDFromBitmap(bitmap, new File(FileUtils.SDCardRoot + "kitchen/image/header.jpg"));
                                file_photo = new File(path);
                                // file and file_photo point at the same compressed path; the
                                // multipart part is named "avatar" and carries that file's name.
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                // MultipartBody.Part is used to send also the actual file name
                                MultipartBody.Part body = MultipartBody.Part.createFormData("avatar", file_photo.getName(), requestBody);
                                // The server answer arrives in showResult with FLAG_UPLOAD, which
                                // then stores the returned logo and saves the profile.
                                mPresenter.uploadFile(body, FLAG_UPLOAD);

                                // The local image is shown in the header right away, before the
                                // upload finishes.
                                Utility.setImageOval(PersonalInfoActivity.this, path, imgHead);
                            }

                            @Override
                            public boolean isActivityFinish() {
                                return true;
                            }
                        });
                break;
            case R.id.lay_nickname:
                // Request code 1001 is matched in onActivityResult; the editor receives the
                // current trimmed nickname as "data" plus a title.
                startActivityForResult(new Intent(this, NickNameEditActivity.class).putExtra("data", tvNicknae.getText().toString().trim()).putExtra("title", "昵称"), 1001);
                break;
            case R.id.lay_sex:
                OptionPicker sexPicker = new OptionPicker(this, new String[]{
                        "男","女"
                });
                setPickerStyle(sexPicker);
                sexPicker.setTitleText("性别");
                sexPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvSex.setText(item);
                        // Converts the picker position to the stored sex code, index 0 to 1 and
                        // index 1 to 2.
                        userInfo.setSex(index + 1);
                        commitData();
                    }
                });
                if (userInfo != null) {
                    // Preselects the stored sex, e.g. sex 2 selects index 1.
                    sexPicker.setSelectedIndex(userInfo.getSex() - 1);
                }
                sexPicker.show();
                break;
            case R.id.lay_birthday:
                // The chosen date is formatted with Utility.sdf2 and that displayed string is what
                // gets stored as the birthday.
                TimePickerBuilder pvTime = new TimePickerBuilder(this, (date, v) -> {
                    tvBirthday.setText(Utility.sdf2.format(date));
                    userInfo.setBirthday(tvBirthday.getText().toString().trim());
                    commitData();
                });
                if (userInfo != null)
                    if (ObjectUtils.isNotEmpty(userInfo.getBirthday())) {
                        // Expects year-month-day separated by "-", e.g. "1990-05-12" sets year
                        // 1990, Calendar month 4 (Calendar months start at 0) and day 12.
                        String[] split = userInfo.getBirthday().split("-");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, Integer.parseInt(split[2]));
                        pvTime.setDate(calendar);
                    }
                Utility.setDatePickerStyle(pvTime, this);
                // Only the year, month and day wheels are shown; hour, minute and second are
                // hidden.
                pvTime.setType(new boolean[]{true, true, true, false, false, false})
                        .setTitleText("出生年月");
                pvTime.build().show();

                break;
            case R.id.lay_height:
                // The popup is anchored to rootView; the scale is then moved to the stored height,
                // or to 170 when there is none.
                easyPopupHeight.showAtLocation(rootView, 4, 0, ScreenUtils.getScreenHeight() / 2);
                if (userInfo != null && ObjectUtils.isNotEmpty(userInfo.getHeight())) {
                    // The stored height goes through Utility.subZeroAndDot before
                    // Integer.parseInt, so it must reduce to a whole-number string.
                    Utility.setScale(horizontalScale, Integer.parseInt(Utility.subZeroAndDot(userInfo.getHeight())));
                }else{
                    Utility.setScale(horizontalScale, 170);
                }
                break;
            case R.id.lay_weight:
                easyPopupWeight.showAtLocation(rootView, 4, 0, ScreenUtils.getScreenHeight() / 2);
                // Same scheme as height, with a default of 60 when no weight is stored.
                if (userInfo != null && ObjectUtils.isNotEmpty(userInfo.getWeight())) {
                    Utility.setScale(horizontalScaleW, Integer.parseInt(Utility.subZeroAndDot(userInfo.getWeight())));
                }else{
                    Utility.setScale(horizontalScaleW, 60);
                }
                break;
            case R.id.lay_person_num:
                OptionPicker familyCountPicker = new OptionPicker(this, RegisterNumsActivity.familyCounts);
                // Index 4 is the default only when userInfo is null; otherwise the block below
                // searches for the stored count and falls back to index 3.
                familyCountPicker.setSelectedIndex(4);
                setPickerStyle(familyCountPicker);
                familyCountPicker.setTitleText("家庭人数");
                familyCountPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvPersonNum.setText(item + "人");
                        // Family count is stored as the option text itself, whereas sports is
                        // stored as an index.
                        userInfo.setFamilyCount(item);
                        commitData();
                    }
                });
                if (userInfo != null) {
                    int index = 3;
                    for (int i = 0; i < RegisterNumsActivity.familyCounts.length; i++) {
                        if (userInfo.getFamilyCount().equals(RegisterNumsActivity.familyCounts[i])) {
                            index = i;
                            break;
                        }
                    }
                    familyCountPicker.setSelectedIndex(index);
                }
                familyCountPicker.show();
                break;
            case R.id.lay_sports:
                OptionPicker sportsPicker = new OptionPicker(this, RegisterSportsActivity.sportLevels);
                setPickerStyle(sportsPicker);
                sportsPicker.setTitleText("运动情况");
                // Index 2 is preselected unless a stored activity level overrides it below.
                sportsPicker.setSelectedIndex(2);
                sportsPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        tvSports.setText(item);
                        // Stores the chosen position as a string, matching how initData indexes
                        // sportLevels.
                        userInfo.setSports(index + "");
                        commitData();
                    }
                });
                if (userInfo != null) {
                    if (ObjectUtils.isNotEmpty(userInfo.getSports())) {
                        sportsPicker.setSelectedIndex(Integer.parseInt(userInfo.getSports()));
                    }
                }
                sportsPicker.show();
                break;
        }
    }


    /**
     * Applies the shared colours, header height and divider to every OptionPicker on this screen.
     */
    void setPickerStyle(WheelPicker picker) {
        picker.setTextColor(getResources().getColor(R.color.comm_tv_color_gray_drak), getResources().getColor(R.color.comm_tv_color_gray));
        picker.setCancelTextColor(getResources().getColor(R.color.comm_tv_color_gray));
        picker.setSubmitTextColor(getResources().getColor(R.color.comm_tv_color_green));
        picker.setBackgroundColor(getResources().getColor(R.color.picker_bg));
        picker.setTopHeight(50);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.comm_tv_color_gray_drak));
        config.setRatio(0);
        picker.setDividerConfig(config);
        picker.setTopLineVisible(false);
    }

    /**
     * Height popup views, assigned in initHeightPop from the popup's own content view.
     */
    HorizontalScaleScrollView horizontalScale;
    TextView tvValue;
    ImageView pop_x;
    TextView pop_commit;
    EasyPopup easyPopupHeight;

    /**
     * The height and weight popups inflate the same view_pop_scale layout, so each looks up its
     * views inside its own content view and relabels the title and unit.
     */
    void initHeightPop() {
        easyPopupHeight = new EasyPopup(this)
                .setContentView(R.layout.view_pop_scale)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //背景变暗
                .setBackgroundDimEnable(true)
                //控制亮度
                .setDimValue(0.8f)
                //控制宽度
                .setWidth(ScreenUtils.getScreenWidth())
                //背景变暗的颜色
                .setDimColor(getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();
        View view = easyPopupHeight.getContentView();
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title.setText("身高");
        TextView tv_value_flag = view.findViewById(R.id.tv_value_flag);
        tv_value_flag.setText("cm");
        horizontalScale = view.findViewById(R.id.horizontalScale);
        tvValue = view.findViewById(R.id.tv_value);
        pop_x = view.findViewById(R.id.pop_x);
        pop_commit = view.findViewById(R.id.pop_commit);
        pop_commit.setText("确认");

        pop_x.setOnClickListener(v -> easyPopupHeight.dismiss());

        // Commit reads the number from tvValue, which the scroll listener keeps current, rather
        // than from the scale view.
        pop_commit.setOnClickListener(v -> {
            easyPopupHeight.dismiss();
            tvHeight.setText(tvValue.getText().toString().trim() + "cm");
            userInfo.setHeight(tvValue.getText().toString().trim());
            commitData();
        });
        horizontalScale.setOnScrollListener(new HorizontalScaleScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scale) {
                // A scroll to 0 snaps the scale back to 1 and shows "1", so the smallest value
                // that can be committed is 1.
                if (scale == 0) {
                    horizontalScale.setCurScale(1);
                    tvValue.setText("1");
                } else {
                    tvValue.setText(scale + "");
                }
            }
        });
    }

    /**
     * Weight popup views, the counterpart of the height fields above.
     */
    HorizontalScaleScrollView horizontalScaleW;
    TextView tvValueW;
    ImageView popXW;
    TextView pop_commitW;
    EasyPopup easyPopupWeight;

    /**
     * Mirrors initHeightPop for weight, with the "kg" unit and its own field set.
     */
    void initWeightPop() {
        easyPopupWeight = new EasyPopup(this)
                .setContentView(R.layout.view_pop_scale)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //背景变暗
                .setBackgroundDimEnable(true)
                //控制亮度
                .setDimValue(0.8f)
                //控制宽度
                .setWidth(ScreenUtils.getScreenWidth())
                //背景变暗的颜色
                .setDimColor(getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();
        View view = easyPopupWeight.getContentView();
        TextView dialog_title = view.findViewById(R.id.dialog_title);
        dialog_title.setText("体重");
        TextView tv_value_flag = view.findViewById(R.id.tv_value_flag);
        tv_value_flag.setText("kg");
        horizontalScaleW = view.findViewById(R.id.horizontalScale);
        tvValueW = view.findViewById(R.id.tv_value);
        popXW = view.findViewById(R.id.pop_x);
        pop_commitW = view.findViewById(R.id.pop_commit);
        pop_commitW.setText("确认");

        popXW.setOnClickListener(v -> easyPopupWeight.dismiss());

        pop_commitW.setOnClickListener(v -> {
            easyPopupWeight.dismiss();
            tvWeight.setText(tvValueW.getText().toString().trim() + "kg");
            userInfo.setWeight(tvValueW.getText().toString().trim());
            commitData();
        });
        horizontalScaleW.setOnScrollListener(new HorizontalScaleScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scale) {
                if (scale == 0) {
                    horizontalScaleW.setCurScale(1);
                    tvValueW.setText("1");
                } else {
                    tvValueW.setText(scale + "");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Only confirmed results are handled; request 1001 is the nickname editor, whose new value
        // comes back in the "data" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    String data = intent.getStringExtra("data");
                    tvNicknae.setText(data);
                    userInfo.setNickname(data);
                    commitData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Compressed avatar from the latest pick, deleted before the next pick.
     */
    File file_photo;
    private static final int FLAG_UPLOAD = 1;
    private static final int FLAG_SAVEUSER = 2;
    UserInfo userInfo;
    Dialog mProgressDialog;

    @Override
    public void showResult(int flag, Object response) {
        // Results that arrive after the activity has begun finishing are dropped.
        if (isFinishing()) {
            return;
        }
        if (flag == FLAG_UPLOAD) {
            mProgressDialog.dismiss();
            // The dialog closes on any upload result, but the logo and profile change only when
            // the response is non-null.
            if (response != null) {
                FileUploadBean fileUploadBean = (FileUploadBean) response;
                // The stored logo is the server URL followed directly by the uploaded file name,
                // then the full profile is saved again.
                userInfo.setLogo(fileUploadBean.getServerUrl() + fileUploadBean.getFileName());
                commitData();
            }
        } else if (flag == FLAG_SAVEUSER) {
            if (response != null) {
                ToastUtils.showShort("修改成功");
                // The local cache is updated only after the server accepts the save.
                Utility.setUserInfo(userInfo);
            }
        }
    }

    void commitData() {
        // Nothing is sent without a cached user; mobile is read from that cache, while every other
        // field comes from the edited userInfo.
        if(Utility.getUserInfo()==null)
            return;
        // A LinkedHashMap keeps the keys in the order they are put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("logo", userInfo.getLogo());
        map.put("nickname", userInfo.getNickname());
        map.put("mobile", Utility.getUserInfo().getMobile());
        map.put("sex", userInfo.getSex());
        map.put("birthday", userInfo.getBirthday());
        map.put("height", userInfo.getHeight());
        map.put("weight", userInfo.getWeight());
        map.put("familyCount", userInfo.getFamilyCount());
        map.put("sports", userInfo.getSports());
        mPresenter.saveUser(map, FLAG_SAVEUSER);
    }

    //设置相册压缩
    String getSmallBitmap(String url) {
        // Writes a downscaled copy into kitchen/image/ under the source file name, e.g. a crop
        // named a.jpg becomes SDCardRoot + "kitchen/image/a.jpg", and returns that path.
        File file = new File(url);
        String path = FileUtils.SDCardRoot + "kitchen/image/" + file.getName();
        FileUtils.writeToSDFromBitmap(PictureUtil.getSmallBitmap(file.getPath()), new File(path));
        return path;
    }

}
