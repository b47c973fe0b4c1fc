/*
 * Shows a chat-style list of voice clips for the current device, or for the group when no device
 * id is stored, and lets the user record new clips. RecorderButton callbacks switch between the
 * wave overlay and the list. When a recording stops, a VoiceBean is appended locally and the file
 * is uploaded through the presenter 500 ms later. The presenter answers through showResult: flag 2
 * replaces the list with the server's clips and flag 1 confirms an upload. The adapter sizes each
 * bubble by clip length, puts the user's own clips on the right and plays clips through the shared
 * MediaManager. RxBus events with flag 5 reload the list, and onDestroy releases the player and
 * the subscription.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.imageloader.GlideCircleTransform;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.common.util.MediaManager;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerKitChenComponent;
import com.lornera.kitchenscale.dagger.module.KitchenModule;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.data.bean.VoiceBean;
import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.ListBaseAdapter;
import com.lornera.kitchenscale.view.adapter.SuperViewHolder;
import com.lornera.kitchenscale.view.base.BaseListActivity;
import com.lornera.kitchenscale.view.weight.RecorderButton;
import com.lornera.kitchenscale.view.weight.WaveViewLine;

import io.fogcloud.sdk.fog.api.Fog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//群聊
public class DeviceRecordActivity extends BaseListActivity<DevicePresenter> implements CommonContract.View {

    @BindView(R.id.btn_recorder)
    RecorderButton mBtnRecorder;
    @BindView(R.id.wave_view)
    WaveViewLine mWaveView;
    @BindView(R.id.voice_lay)
    RelativeLayout voiceLay;
    @BindView(R.id.list_lay)
    LinearLayout listLay;

    Fog fog;
    /**
     * The list handed to the adapter. Local recordings are appended to it, and showResult flag 2
     * replaces it with the presenter's list, so the adapter must be given it again after each
     * replacement.
     */
    List<VoiceBean> beans;

    /**
     * Shows exactly one of the two layers: the recording overlay while recording, otherwise the
     * message list.
     */
    void setVoiceRecord(boolean recording) {
        if (recording) {
            voiceLay.setVisibility(View.VISIBLE);
            listLay.setVisibility(View.GONE);
        } else {
            voiceLay.setVisibility(View.GONE);
            listLay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_record);
        initRecycle();
        beans = new ArrayList<>();
    }

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        // Kept in listAdapter because the recorder callback, the click handler and showResult all
        // update the same instance.
        listAdapter = new MyAdapter(this);
        return listAdapter;
    }

    @Override
    protected void initData() {
        fog = new Fog(this);
        beans = new ArrayList<>();
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("群聊");
        // The right toolbar icon opens GroupActivity.
        mToolbarHelper.showRightImg(R.mipmap.chat_set, v -> startActivity(new Intent(this, GroupActivity.class)));
        // The whole list comes from a single voiceList call, so pull refresh and paging are off
        // and onRefresh and onLoadMore stay empty.
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerView.setLoadMoreEnabled(false);

        getData();

        //录音波纹
        mWaveView.setDuration(2000);
        mWaveView.setInitialRadius(ConvertUtils.dp2px(50));
        mWaveView.setMaxRadius(ConvertUtils.dp2px(200));
        mWaveView.setStyle(Paint.Style.STROKE);
        mWaveView.setColor(getResources().getColor(R.color.comm_tv_color_green_dark));
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        initRecorder();
        startListenDevice();
    }

    /**
     * Uses the stored device id, or the group device id when that is empty. The result comes back
     * in showResult with flag 2.
     */
    void getData() {
        mPresenter.voiceList(ObjectUtils.isEmpty(Utility.getDeviceId())?Utility.getGroupDev():Utility.getDeviceId());
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Supplies mPresenter, which getData, uploadRecord and voiceRead all call.
        DaggerKitChenComponent.builder()
                .appComponent(appComponent)
                .kitchenModule(new KitchenModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void onRefresh() {
    }

    @Override
    protected void onLoadMore() {
    }

    private void initRecorder() {
        mBtnRecorder.setOnRecorderListener(new RecorderButton.OnRecorderListener() {
            @Override
            public void onUpdate(int volume, long time) {
                setVoiceRecord(true);
                mWaveView.start();
                Logger.I("wshy", time / 1000 + "s");
            }

            @Override
            public void onStop(String filePath, long time) {
                mWaveView.stop();
                setVoiceRecord(false);
                // Truncates rather than rounds, so 4900 ms becomes 4 s. The same value is shown in
                // the bubble and sent with the upload.
                int seconds = (int) (time / 1000);
                VoiceBean bean = new VoiceBean();
                bean.setPlaying(false);
                bean.setUrl(filePath);
                bean.setVoiceSec(seconds);
                // The sender is the current user, so the adapter draws this bean on the right. It
                // has no voiceId until the list is reloaded from the server.
                bean.setUserClientId(Utility.getUserId());
                bean.setPlaying(false);
                beans.add(bean);
                listAdapter.setDataList(beans);
                // Passing the item count, one past the last index, scrolls the new clip into view.
                lRecyclerView.smoothScrollToPosition(listAdapter.getItemCount());

                // The upload runs on a main-thread Handler after 500 ms and is skipped if the file
                // no longer exists at that path.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    File uploadFile = new File(filePath.toString());
                    if (uploadFile.exists()) {
                        // The file goes out as the multipart part "file" with its own name, along
                        // with the duration and the same device or group id that getData uses.
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", uploadFile.getName(), fileBody);
                        mPresenter.uploadRecord(body, seconds,ObjectUtils.isEmpty(Utility.getDeviceId())?Utility.getGroupDev():Utility.getDeviceId());
                    }
                }, 500);

            }

            @Override
            public void onCancle() {
                setVoiceRecord(false);
                mWaveView.stop();
            }
        });
    }

    /**
     * Binds VoiceBean rows. The view fields are reassigned on every bind, so they only refer to
     * the views of the row bound most recently.
     */
    class MyAdapter extends ListBaseAdapter<VoiceBean> {
        ImageView ivBubble;
        ImageView img_head;
        ImageView img_head_right;
        TextView tvBubble;
        LinearLayout itemLayLeft;
        TextView tvBubbleRight;
        ImageView ivBubbleRight;
        LinearLayout itemLayRight;
        LinearLayout item_lay_inner;
        LinearLayout item_lay_inner_right;
        View item_flag;
        ImageView flag_right_read;
        ImageView flag_left_read;

        public MyAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_record;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            ivBubble = holder.getView(R.id.iv_bubble);
            img_head = holder.getView(R.id.img_head);
            img_head_right = holder.getView(R.id.img_head_right);
            tvBubble = holder.getView(R.id.tv_bubble);
            itemLayLeft = holder.getView(R.id.item_lay_left);
            tvBubbleRight = holder.getView(R.id.tv_bubble_right);
            ivBubbleRight = holder.getView(R.id.iv_bubble_right);
            itemLayRight = holder.getView(R.id.item_lay_right);
            item_lay_inner = holder.getView(R.id.item_lay_inner);
            item_lay_inner_right = holder.getView(R.id.item_lay_inner_right);
            item_flag = holder.getView(R.id.item_flag);
            flag_right_read = holder.getView(R.id.flag_right_read);
            flag_left_read = holder.getView(R.id.flag_left_read);
            VoiceBean bean = mDataList.get(position);

            // item_flag is reset on every bind because holders are reused, and it is shown only on
            // the last row.
            item_flag.setVisibility(View.GONE);
            if (position == mDataList.size() - 1) item_flag.setVisibility(View.VISIBLE);

            // A clip whose sender id matches the current user goes in the right-hand layout. All
            // others go in the left-hand layout with an avatar and an unread marker.
            if (Utility.getUserId().equals(bean.getUserClientId())) {
                itemLayLeft.setVisibility(View.GONE);
                itemLayRight.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = item_lay_inner_right.getLayoutParams();
                // The bubble width comes from max = 60% of the screen width and lessSize = max/3.
                // Clips up to 10 s get lessSize, clips of 11 to 60 s grow linearly toward max, and
                // longer clips get the full max. Example on a 1080 px screen: max is 648 and
                // lessSize is 216. For 35 s, perCent is 0.5, and the integer step 648*2/3 gives
                // 432, so the width is 432*0.5+216 = 432.
                int max = (int) (ScreenUtils.getScreenWidth() * 0.6);

                int lessSize = max / 3;
                if (bean.getVoiceSec() < 11) max = lessSize;
                else if (bean.getVoiceSec() <= 60) {
                    double perCent = (bean.getVoiceSec() - 10) / 50.0;
                    max = (int) (max * 2 / 3 * perCent + lessSize);
                }

                layoutParams.width = max;
                layoutParams.height = ConvertUtils.dp2px(40f);
                item_lay_inner_right.setLayoutParams(layoutParams);
                tvBubbleRight.setText(bean.getVoiceSec() + "''");

                // A playing clip starts the frame animation. Otherwise the animation is stopped
                // and replaced with a static icon. The drawable resource must be an
                // AnimationDrawable for the cast to work.
                if (bean.isPlaying()) {
                    ivBubbleRight.setImageResource(R.drawable.record_animlist);
                    AnimationDrawable d = (AnimationDrawable) ivBubbleRight.getDrawable();
                    d.start();
                } else {
                    ivBubbleRight.setImageResource(R.drawable.record_animlist);
                    AnimationDrawable d = (AnimationDrawable) ivBubbleRight.getDrawable();
                    d.stop();
                    ivBubbleRight.setImageResource(R.mipmap.voice_playback_three_right);
                }
                // The user's own avatar comes from the stored user info and is skipped when that
                // info is absent.
                if (Utility.getUserInfo() != null)
                    Utility.setImageOval(DeviceRecordActivity.this, Utility.getUserInfo().getLogo(), img_head_right, R.mipmap.boy_40);
            } else {
                // Another sender's logo is used when present; otherwise the launcher icon is
                // shown, cropped to a circle.
                if (ObjectUtils.isNotEmpty(bean.getUserLogo())) {
                    Utility.setImageOval(DeviceRecordActivity.this, bean.getUserLogo(), img_head, R.mipmap.boy_40);
                } else Glide.with(DeviceRecordActivity.this)
                        .load(R.mipmap.ic_launcher)
                        .transform(new GlideCircleTransform(DeviceRecordActivity.this))
                        .into(img_head);

                itemLayLeft.setVisibility(View.VISIBLE);
                itemLayRight.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = item_lay_inner.getLayoutParams();
                int max = (int) (ScreenUtils.getScreenWidth() * 0.6);

                int lessSize = max / 3;
                if (bean.getVoiceSec() < 11) max = lessSize;
                else if (bean.getVoiceSec() <= 60) {
                    double perCent = (bean.getVoiceSec() - 10) / 50.0;
                    max = (int) (max * 2 / 3 * perCent + lessSize);
                }
                layoutParams.width = max;

                layoutParams.height = ConvertUtils.dp2px(40f);
                item_lay_inner.setLayoutParams(layoutParams);
                tvBubble.setText(bean.getVoiceSec() + "''");
                if (bean.isPlaying()) {
                    ivBubble.setImageResource(R.drawable.record_left_animlist);
                    AnimationDrawable d = (AnimationDrawable) ivBubble.getDrawable();
                    d.start();
                } else {
                    ivBubble.setImageResource(R.drawable.record_animlist);
                    AnimationDrawable d = (AnimationDrawable) ivBubble.getDrawable();
                    d.stop();
                    ivBubble.setImageResource(R.mipmap.voice_playback_three);
                }
                // The unread marker stays visible unless voiceRead is exactly 1.
                flag_left_read.setVisibility(bean.getVoiceRead() == 1 ? View.GONE : View.VISIBLE);
            }

            // The position is stored as a tag so the shared click listener can find the bean.
            item_lay_inner_right.setTag(position);
            item_lay_inner.setTag(position);
            item_lay_inner_right.setOnClickListener(click);
            item_lay_inner.setOnClickListener(click);
        }

        /**
         * The listener remembers whether the tapped bean was playing, then clears the playing mark
         * on every bean, so at most the tapped one ends up marked. It also marks the clip read
         * locally.
         */
        View.OnClickListener click = v -> {
            int i = Integer.parseInt(v.getTag() + "");
            Logger.I("wshy", "po : " + i);
            VoiceBean bean = mDataList.get(i);
            Logger.I("wshy", "bean.getUrl()0 : " + bean.getUrl());
            boolean playing = bean.isPlaying();
            for (VoiceBean b : mDataList) {
                b.setPlaying(false);
            }
            if (bean.getVoiceRead() == 0) bean.setVoiceRead(1);
            // Only left-side bubbles, which hold other senders' clips, report the read to the
            // server.
            if (v.getId() == R.id.item_lay_inner) {
                mPresenter.voiceRead(bean.getVoiceId());
            }

            listAdapter.notifyDataSetChanged();
            Logger.I("wshy", "bean.getUrl()1 : " + bean.getUrl());
            // Tapping the clip that is already playing toggles pause or resume based on
            // MediaManager.isPause. Any other clip starts fresh playback from its url.
            if (playing) {
                Logger.I("wshy", "bean.getUrl()2 : " + bean.getUrl());
                if (!MediaManager.isPause) {
                    MediaManager.pause();
                    bean.setPlaying(false);
                } else {
                    MediaManager.resume();
                    bean.setPlaying(true);
                }
                listAdapter.notifyDataSetChanged();
            } else {
                bean.setPlaying(true);
                listAdapter.notifyDataSetChanged();
                Logger.I("wshy", "bean.getUrl()3 : " + bean.getUrl());
                try {
                    // The completion callback clears the playing mark. If playSound throws, the
                    // mark is cleared at once, so no bubble stays animated.
                    MediaManager.playSound(bean.getUrl(), mediaPlayer -> {
                        bean.setPlaying(false);
                        listAdapter.notifyDataSetChanged();
                    });
                } catch (Exception e) {
                    bean.setPlaying(false);
                    listAdapter.notifyDataSetChanged();
                    e.printStackTrace();
                }
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        // Playback follows the activity: it resumes on resume and pauses on pause.
        MediaManager.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaManager.pause();
    }

    @Override
    public void showResult(int flag, Object o) {
        // Flag 1 is the upload result and flag 2 is the clip list from voiceList. Other flags are
        // ignored.
        if (flag == 1) {
            if (o != null) {
                ToastUtils.showShort("上传成功");
            }
        } else if (flag == 2) {
            // The current list is cleared first. If o is null, nothing else happens after the
            // clear.
            beans.clear();
            if (o != null) {
                // This cast is unchecked, so the presenter must pass a List<VoiceBean> for flag 2.
                beans = (List<VoiceBean>) o;
                listAdapter.setDataList(beans);
                listAdapter.notifyDataSetChanged();
                lRecyclerView.smoothScrollToPosition(listAdapter.getItemCount());
            }
        }
    }

    void startListenDevice() {
        // The subscription is kept in disposable and disposed in onDestroy. Events that arrive
        // while the activity is finishing are dropped, and only flag 5 reloads the list.
        disposable = RxBus.getDefault().toObservable(RxHealthAnalysisAdd.class).subscribe(rxHealthAnalysisAdd -> {
            if(isFinishing())return;
            if (rxHealthAnalysisAdd.getFlag() == 5) {
                getData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The player is released and the subscription disposed before super.onDestroy, so no
        // callback reaches the activity after it is torn down.
        MediaManager.release();
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = null;
        super.onDestroy();
    }


}
