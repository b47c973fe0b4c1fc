/*
 * Shows the members of the device group in a four-column grid, with a footer holding the group
 * name and a QR-code entry. initData adds the footer, then getData requests the group of
 * Utility.getGroupDev(). The FLAG_LIST answer fills groupInfo, the name, the members and the list
 * height. Renaming is offered only to the group device, and its result is sent under FLAG_EDIT.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerKitChenComponent;
import com.lornera.kitchenscale.dagger.module.KitchenModule;
import com.lornera.kitchenscale.data.bean.GroupInfoBean;
import com.lornera.kitchenscale.presenter.DevicePresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.ListBaseAdapter;
import com.lornera.kitchenscale.view.adapter.SuperViewHolder;
import com.lornera.kitchenscale.view.base.BaseListActivity;
import com.lornera.kitchenscale.view.weight.RippleView;

import java.util.LinkedHashMap;

public class GroupActivity extends BaseListActivity<DevicePresenter> implements CommonContract.View {
    /**
     * Request codes that the presenter returns as flag in showResult.
     */
    private final int FLAG_LIST = 1;
    private final int FLAG_DELETE = 2;
    private final int FLAG_EDIT = 3;
    TextView tv_name;
    RippleView btn_name, btn_code;
    ImageView img_name_flag;
    /**
     * Null until the first FLAG_LIST answer. Both footer clicks return early while it is null.
     */
    GroupInfoBean groupInfo;

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        listAdapter = new MyAdapter(this);
        return listAdapter;
    }

    @Override
    protected void initData() {
        mToolbarHelper.setTitle("群组管理");
        mToolbarHelper.showBack();
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        lRecyclerView.setPullRefreshEnabled(false);
        // The footer must exist before getData, because showResult writes to tv_name, which
        // getFooterView sets.
        lRecyclerViewAdapter.addFooterView(getFooterView());
        getData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerKitChenComponent.builder()
                .appComponent(appComponent)
                .kitchenModule(new KitchenModule(this)).build().inject(this);
    }

    @Override
    public void showResult(int flag, Object data) {
        if (flag == FLAG_LIST) {
            if (data != null) {
                groupInfo = (GroupInfoBean) data;
                tv_name.setText(groupInfo.getName());
                listAdapter.setDataList(groupInfo.getUsers());
                notifyDataSetChanged();
                if (groupInfo.getUsers() != null) {
                    // Row count is the member count divided by four, rounded up; height is 115.5dp
                    // plus 80dp per row. Example: 5 members gives 5 / 4 + 1 = 2 rows, so 275.5dp.
                    // 8 members also gives 2 rows.
                    int row = groupInfo.getUsers().size() % 4 == 0 ? groupInfo.getUsers().size() / 4 :
                            groupInfo.getUsers().size() / 4 + 1;
                    ViewGroup.LayoutParams layoutParams = lRecyclerView.getLayoutParams();
                    layoutParams.height = ConvertUtils.dp2px(115.5f + 80 * row);
                    lRecyclerView.setLayoutParams(layoutParams);
                }
            }
        } else if (flag == FLAG_EDIT) {
            if (data != null) {
                showToastShort("修改成功");
                getData();
            }
        }
    }

    void getData() {
        LinkedHashMap<String, Object> fieldMaps = new LinkedHashMap<>();
        fieldMaps.put("deviceId", Utility.getGroupDev());
        mPresenter.getGroupInfo(fieldMaps, FLAG_LIST);
    }

    /**
     * Each cell shows a member's nickname and the logo passed to Utility.setImageOval with boy_64.
     * The item fields are reused for each bind and hold no per-item state.
     */
    class MyAdapter extends ListBaseAdapter<GroupInfoBean.GroupUser> {
        ImageView item_img;
        TextView item_name;

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_groupinfo;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            item_img = holder.getView(R.id.item_img);
            item_name = holder.getView(R.id.item_name);
            item_name.setText(mDataList.get(position).getNickname());
            Utility.setImageOval(GroupActivity.this, mDataList.get(position).getLogo(), item_img, R.mipmap.boy_64);
        }
    }

    /**
     * Inflated against lRecyclerView without attaching, so the footer keeps its layout params
     * until the adapter adds it.
     */
    View getFooterView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_footer_groupinfo, lRecyclerView, false);
        tv_name = view.findViewById(R.id.tv_name);
        btn_name = view.findViewById(R.id.btn_name);
        btn_code = view.findViewById(R.id.btn_code);
        img_name_flag = view.findViewById(R.id.img_name_flag);
        // Needs a non-empty device id equal to the group device. Otherwise the edit marker is
        // hidden and the name row gets no listener.
        if (ObjectUtils.isNotEmpty(Utility.getDeviceId()) && Utility.getDeviceId().equals(Utility.getGroupDev())) {
            btn_name.setOnRippleCompleteListener(v -> {
                if (groupInfo == null) return;
                // Request code 1001 is matched in onActivityResult.
                startActivityForResult(new Intent(this, NickNameEditActivity.class).putExtra("data", groupInfo.getName()).putExtra("title", "群名称"), 1001);
            });
            img_name_flag.setVisibility(View.VISIBLE);
        } else {
            img_name_flag.setVisibility(View.GONE);
        }

        btn_code.setOnRippleCompleteListener(v -> {
            if (groupInfo == null) return;
            startActivity(new Intent(this, QrCodeActivity.class).putExtra("url", groupInfo.getQrCode()).putExtra("name", groupInfo.getName()));
        });
        return view;
    }

    /**
     * Shows the new name at once, then sends it with Utility.getDeviceId() under FLAG_EDIT, and
     * showResult toasts on a non-null reply and reloads the group. Other codes and cancelled results
     * only reach the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            final String value = data.getStringExtra("data");
            tv_name.setText(value);
            LinkedHashMap<String, Object> fieldMaps = new LinkedHashMap<>();
            fieldMaps.put("deviceId", Utility.getDeviceId());
            fieldMaps.put("name", value);
            mPresenter.updateGroupName(fieldMaps, FLAG_EDIT);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The four columns here are what the row count in showResult divides by.
        return new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void onLoadMore() {

    }
}
