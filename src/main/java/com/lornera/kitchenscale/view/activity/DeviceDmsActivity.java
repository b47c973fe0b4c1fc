/*
 * Runs device network provisioning. It reads an SSID and password from the launching intent, then
 * starts two EasyLink sends with the same parameters. Progress shows as a list of steps whose
 * icons follow each step's type. Step 0 is marked done when sending starts and step 1 follows the
 * link callbacks. Step 2 exists only when the intent lacks a true hasDevice extra, and it follows
 * device binding: a UDPReceiveAndTCPSend callback parses the device id, stores it under
 * SP_DEVICE_ID and asks the presenter to bind it. showResult finishes with RESULT_OK on success,
 * and onDestroy stops both sends and closes the device listener.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.util.UDPReceiveAndTCPSend;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerKitChenComponent;
import com.lornera.kitchenscale.dagger.module.KitchenModule;
import com.lornera.kitchenscale.data.bean.DeviceBindBean;
import com.lornera.kitchenscale.data.bean.TimeListBean;
import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.BottomView;
import com.lornera.kitchenscale.view.weight.WaveView;

import io.fogcloud.sdk.easylink.api.EasyLink;
import io.fogcloud.sdk.easylink.api.EasylinkP2P;
import io.fogcloud.sdk.easylink.helper.EasyLinkCallBack;
import io.fogcloud.sdk.easylink.helper.EasyLinkParams;
import io.fogcloud.sdk.fog.api.Fog;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备配网页
 */

public class DeviceDmsActivity extends BaseActivity<DevicePresenter> implements CommonContract.View {

    @BindView(R.id.lay_bottom)
    BottomView layBottom;
    @BindView(R.id.wave_view)
    WaveView mWaveView;
    @BindView(R.id.listview)
    ListView listView;

    /**
     * The step list is shared by the adapter and every callback. Indexes 0, 1 and 2 have fixed
     * meanings, and index 2 exists only when hasDevice() is false.
     */
    List<TimeListBean> beans = new ArrayList<>();
    MyAdapter myAdapter = new MyAdapter();
    EasyLink easyLink;
    EasylinkP2P easyLinkP2P;
    EasyLinkParams easyLinkParams;
    Fog fog;
    UDPReceiveAndTCPSend udp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_device_dms);
    }

    @Override
    protected void initData() {
        mToolbarHelper.setToolbarLineVisible(false);
        // Rebuilt from the current intent. The first step starts at type 1 and the rest at type 0,
        // using the legend in MyAdapter.getView.
        beans = new ArrayList<>();
        beans.add(new TimeListBean("进入设备控制页面...", 1));
        beans.add(new TimeListBean("设备连接路由器...", 0));
        if (!hasDevice())
            beans.add(new TimeListBean("设备绑定中...", 0));
        listView.setAdapter(myAdapter);
        fog = new Fog(this);
        mToolbarHelper.setTitle("配网");
        mToolbarHelper.showBack();
        layBottom.setOnClickListener(view -> finish());
        layBottom.setBtnText("取消");
        mWaveView.setDuration(2000L);
        mWaveView.setInitialRadius(50);
        mWaveView.setMaxRadius(ConvertUtils.dp2px(300));
        mWaveView.setStyle(Paint.Style.FILL_AND_STROKE);
        mWaveView.setColor(getResources().getColor(R.color.comm_tv_color_green));
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        mWaveView.start();
        // The delayed stop fires after 100000000 ms. The waveStop calls in the failure and result
        // paths end the animation earlier.
        mWaveView.postDelayed(() -> mWaveView.stop(), 100000000L);
        easyLink = new EasyLink(this);
        easyLinkP2P = new EasylinkP2P(getApplication());
        easyLinkParams = new EasyLinkParams();
        // Both values come from the launching intent; a missing extra leaves the field null.
        easyLinkParams.ssid = getIntent().getStringExtra("ssid");
        easyLinkParams.password = getIntent().getStringExtra("password");
        easyLinkParams.sleeptime = 50;
        easyLinkParams.runSecond = 60 * 1000;
        // Must run after easyLinkParams is filled, because both sends read it.
        startLink();


    }

    /**
     * Posts the notify through runOnUiThread so library and listener callbacks can refresh the
     * list from any thread. showResult calls notifyDataSetChanged directly instead.
     */
    void myNotifyDataSetChanged() {
        runOnUiThread(() -> {
            myAdapter.notifyDataSetChanged();
        });
    }

    void startLink() {
        // Type 2 marks step 0 as done as soon as sending begins.
        beans.get(0).setType(2);
        myNotifyDataSetChanged();
        easyLink.startEasyLink(easyLinkParams, new EasyLinkCallBack() {
            @Override
            public void onSuccess(int code, String message) {
                // Success here only moves step 1 to type 1, in progress. Completion to type 2
                // comes from the P2P callback.
                beans.get(1).setType(1);
                myNotifyDataSetChanged();
            }

            //数据传输中出现错误时回调该接口
            @Override
            public void onFailure(int code, String message) {
                // Marks step 1 failed and stops the wave, leaving the screen open until the user
                // cancels.
                beans.get(1).setType(-1);
                waveStop();
                myNotifyDataSetChanged();
            }
        });
        easyLinkP2P.startEasyLink(easyLinkParams, new EasyLinkCallBack() {
            @Override
            public void onSuccess(int code, String message) {
                Log.d("wshy", "message : " + code + "     " + message);
                // Step 1 becomes 2 here, and the list shows it at the next notify, such as the one
                // in the UDP callback.
                beans.get(1).setType(2);
                // With an existing device no binding is needed, so provisioning ends with
                // RESULT_OK as soon as the P2P send succeeds.
                if (hasDevice()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else
                    (udp = new UDPReceiveAndTCPSend((json, extra) -> {
                        beans.get(2).setType(1);
                        myNotifyDataSetChanged();
                        Logger.I("wshy", "deviceBean.getFog_v3_deviceid() : " + json);
                        // Gson maps the JSON onto DeviceBean and reads data.fog_v3_deviceid. A
                        // null bean or missing data skips storing and binding, which leaves step 2
                        // at type 1.
                        DeviceBean deviceBean = new Gson().fromJson(json, DeviceBean.class);
                        if (deviceBean != null && deviceBean.getData() != null) {
                            Logger.I("wshy", "deviceBean : " + deviceBean.getData().getFog_v3_deviceid());
                            SPUtils.getInstance().put("SP_DEVICE_ID", deviceBean.getData().getFog_v3_deviceid());
                            // The bind call is moved onto the UI thread, and the presenter's
                            // answer comes back through showResult.
                            runOnUiThread(() -> {
                                mPresenter.bindDevice(deviceBean.getData().getFog_v3_deviceid());
                            });
                        }

                    })).start();
            }

            //数据传输中出现错误时回调该接口
            @Override
            public void onFailure(int code, String message) {
                // Marks step 1 failed and stops the wave, as the other send's failure path does.
                beans.get(1).setType(-1);
                myNotifyDataSetChanged();
                waveStop();
                Log.d("wshy", message);
            }
        });


    }


    /**
     * Stops both sends with callbacks that do nothing. Any exception is printed and swallowed, so
     * onDestroy still reaches super.onDestroy.
     */
    void stopLink() {
        try {
            easyLink.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });

            easyLinkP2P.stopEasyLink(new EasyLinkCallBack() {
                @Override
                public void onSuccess(int code, String message) {
                }

                @Override
                public void onFailure(int code, String message) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a KitchenModule bound to this view, then
        // injects the presenter.
        DaggerKitChenComponent//如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .kitchenModule(new KitchenModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onDestroy() {
        stopLink();
        if (udp != null && udp.datagramSocket != null) udp.datagramSocket.close();
        super.onDestroy();
    }


    /**
     * Both tag branches treat a null result as a failed step 2. Tag 1 stores the bound device id
     * through Utility.setDeviceId and setGroupDev, then finishes with RESULT_OK. Other tags finish
     * only when hasDevice() is true.
     */
    @Override
    public void showResult(int tag, Object resultBean) {
        // The wave stops before any branch runs, whatever the outcome.
        waveStop();
        if (tag == 1) {
            if (resultBean == null) {
                beans.get(2).setType(-1);
                myAdapter.notifyDataSetChanged();
            } else {
                beans.get(2).setType(2);
                myAdapter.notifyDataSetChanged();
                DeviceBindBean bindBean = (DeviceBindBean) resultBean;
                Utility.setDeviceId(bindBean.getDeviceId());
                Utility.setGroupDev(bindBean.getDeviceId());
                ToastUtils.showShort("设备绑定成功");
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            if (resultBean == null) {
                beans.get(2).setType(-1);
                myAdapter.notifyDataSetChanged();
            } else {
                beans.get(2).setType(2);
                myAdapter.notifyDataSetChanged();
                if (hasDevice()) {
                    ToastUtils.showShort("配网成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                }


            }
        }
    }

    /**
     * Null-guarded because it can run from library callbacks after the view fields are cleared.
     */
    void waveStop() {
        if (mWaveView != null)
            mWaveView.stop();
    }


    /**
     * Returns true only when the intent exists, carries hasDevice, and that value is true. An
     * absent extra counts as false.
     */
    boolean hasDevice() {
        Logger.I("wshy", "getIntent().getBooleanExtra(HAS_DEVICE,false)" + getIntent().getBooleanExtra("hasDevice", false));
        return getIntent() != null && getIntent().hasExtra("hasDevice") && getIntent().getBooleanExtra("hasDevice", false);
    }

    /**
     * Renders beans as the step list. Only getCount and getView read the data; getItem and
     * getItemId return fixed values.
     */
    class MyAdapter extends BaseAdapter {

        TextView item_tv;
        ImageView item_img;
        LinearLayout item_lay;
        View item_line;

        @Override
        public int getCount() {
            return beans.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // A fresh row is inflated on every call and the recycled view is ignored. The shared
            // item_* fields therefore always point at the row being built.
            view = LayoutInflater.from(DeviceDmsActivity.this).inflate(R.layout.item_device_time, null);
            item_tv = view.findViewById(R.id.item_tv);
            item_img = view.findViewById(R.id.item_img);
            item_lay = view.findViewById(R.id.item_lay);
            item_line = view.findViewById(R.id.item_line);
            item_tv.setText(beans.get(i).getMessage());
            int type = beans.get(i).getType();
            item_line.setVisibility(View.VISIBLE);
            // Hides the connector line on the last row. With three steps, row 2 has none.
            if (i == beans.size() - 1) {
                item_line.setVisibility(View.GONE);
            }
            //成功 2 失败 -1  进行中 1  未进行 0
            switch (type) {
                case -1:
                    item_img.setImageResource(R.mipmap.network_failure);
                    item_lay.setSelected(false);
                    break;
                case 0:
                    item_img.setImageResource(R.drawable.shape_oval_gray);
                    item_lay.setSelected(false);
                    break;
                case 1:
                    item_img.setImageResource(R.drawable.shape_oval_green);
                    item_lay.setSelected(true);
                    break;
                case 2:
                    item_img.setImageResource(R.mipmap.network_success);
                    item_lay.setSelected(true);
                    break;
            }
            // The connector is highlighted only after a successful step, so a failed or pending
            // step shows an unhighlighted line.
            if (type == 2) {
                item_line.setSelected(true);
            } else {
                item_line.setSelected(false);
            }
            Logger.I("wshy", i + "                " + type + "     " + item_lay.isSelected() + "       " + item_line.isSelected());

            return view;
        }
    }

    /**
     * The Gson target for the device JSON: an object with a data member that holds
     * fog_v3_deviceid. The field names must match the JSON keys.
     */
    class DeviceBean {
        DeviceDate data;

        public DeviceDate getData() {
            return data;
        }

        public void setData(DeviceDate data) {
            this.data = data;
        }

        class DeviceDate {
            private String fog_v3_deviceid;

            public String getFog_v3_deviceid() {
                return fog_v3_deviceid;
            }

            public void setFog_v3_deviceid(String fog_v3_deviceid) {
                this.fog_v3_deviceid = fog_v3_deviceid;
            }
        }
    }

}
