/*
 * Lists the reminders of the type given by the launching intent in a swipe-menu RecyclerView, and
 * lets the user add, delete and switch them on or off. Each action goes to the presenter with a
 * flag. showResult uses that flag either to load the returned list into MainAdapter or to reload
 * after a delete or a switch. The add button opens RemindAddActivity with request code 1001, and a
 * RESULT_OK for that code triggers a reload. dayNames is shared with the view holders, which use
 * it to turn stored day ids into labels.
 */
package com.lornera.kitchenscale.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.ReminderBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RemindListActivity extends BaseActivity<ApiPresenter> implements CommonContract.View, SwipeItemClickListener {

    SwipeMenuRecyclerView mRecyclerView;
    private TextView tv_emptyData;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    protected MainAdapter mAdapter;
    /**
     * Flags passed with each presenter request and handed back to showResult so it can tell the
     * responses apart.
     */
    private final int FLAG_LIST = 1, FLAG_RUN = 2, FLAG_REMOVE = 3;
    LinearLayout btn_add;
    /**
     * Maps weekday ids "1" to "7" to their labels; it has no entries for any other id.
     */
    Map<String, String> dayNames;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_remind_list);
        mRecyclerView = findViewById(R.id.mLRecyclerView);
        tv_emptyData = findViewById(R.id.tv_emptyData);
        btn_add = findViewById(R.id.btn_add);
    }

    @Override
    protected void initData() {
        dayNames = new HashMap<>();
        dayNames.put("1", "周一");
        dayNames.put("2", "周二");
        dayNames.put("3", "周三");
        dayNames.put("4", "周四");
        dayNames.put("5", "周五");
        dayNames.put("6", "周六");
        dayNames.put("7", "周日");
        mToolbarHelper.showBack();
        // Type 1, which is also the default when the extra is missing, gives the first title; any
        // other value gives the second.
        mToolbarHelper.setTitle(getIntent().getIntExtra("type",1)==1?"吃药提醒":"测量提醒");
        mLayoutManager = createLayoutManager();
        mItemDecoration = createItemDecoration();
        mAdapter = new MainAdapter(RemindListActivity.this);
        // 必须指定布局管理器。
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 添加分割线。
        mRecyclerView.addItemDecoration(mItemDecoration);
        // 注册Item点击监听。
        mRecyclerView.setSwipeItemClickListener(this);
        // 菜单创建器，一定要在setAdapter前面调用。
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);
        btn_add.setOnClickListener(view -> {
            // Passes the same type on, so the new reminder is saved under this list's type; 1001
            // is the code checked in onActivityResult.
            startActivityForResult(new Intent(RemindListActivity.this,RemindAddActivity.class).putExtra("type",getIntent().getIntExtra("type",1)),1001);
        });
        // The first load runs only after mAdapter is attached, so the list response always has an
        // adapter to fill.
        getData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent
                .builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    /**
     * 创建LayoutManager。
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 创建ItemDecoration。
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.split), 2, 2, -1);
    }


    @Override
    public void showResult(int flag, Object res) {
        // Routes each response by the flag given in its request.
        switch (flag) {
            case FLAG_LIST:
                if (res != null) {
                    // Casts the list response to ReminderBean items; the adapter then keeps this
                    // list instance itself.
                    List<ReminderBean> list = (List<ReminderBean>) res;
                    mAdapter.setData(list);
                    mAdapter.notifyDataSetChanged();
                    // An empty list or a null response shows the empty text; a null response also
                    // leaves the previous rows on screen.
                    if(list.size()==0)
                    {
                        tv_emptyData.setText("没有添加闹钟");
                    }
                }else{
                    tv_emptyData.setText("没有添加闹钟");
                }
                break;
            case FLAG_REMOVE:
                // A null delete response shows no toast and triggers no reload.
                if(res!=null){
                    showToastShort("删除成功");
                    getData();
                }
                // 继续执行FLAG_RUN的处理
            case FLAG_RUN:
                // After a reminder is switched on or off, the list is reloaded, so the toggle
                // shows the state from the fresh list rather than a local flip.
                if (res != null) {
                    getData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the empty text first, so it only comes back if this request returns nothing. The
     * request asks for reminders of type 1 or 2, mapped the same way as in the add screen.
     */
    void getData() {
        tv_emptyData.setText("");
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", getIntent().getIntExtra("type", 1)==1?1:2);
        mPresenter.getReminders(map, FLAG_LIST);
    }

    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = (menuBridge) -> {
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        menuBridge.closeMenu();

        // 左侧还是右侧菜单：
        int direction = menuBridge.getDirection();

        // 菜单在RecyclerView的Item中的Position：
        int adapterPosition = menuBridge.getAdapterPosition();

        // Only the right-hand menu has items, so only that direction deletes. The reminder id is
        // read from the adapter's live list at the swiped position.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            // 删除。
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("reId", mAdapter.getmDataList().get(adapterPosition).getId());
            mPresenter.removeReminder(map, FLAG_REMOVE);
        }
    };

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // The button width comes from the dp_72 dimension resource, already converted to pixels.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_72);
        // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
        // 2. 指定具体的高，比如80;
        // 3. WRAP_CONTENT，自身高度，不推荐;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        ColorDrawable background = new ColorDrawable(getResources().getColor(R.color.red));
        SwipeMenuItem deleteItem = new SwipeMenuItem(RemindListActivity.this)
                .setBackground(background)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(height);
        // Each row gets a single delete button on its right side.
        rightMenu.addMenuItem(deleteItem);


    };

    @Override
    public void onItemClick(View itemView, int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the add screen, request 1001, reloads the list.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            getData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adapter over the reminder list. setData stores the passed list itself, and getmDataList
     * hands that same list to the listeners that read ids by position.
     */
    public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
        private List<ReminderBean> mDataList;
        private LayoutInflater mInflater;

        public List<ReminderBean> getmDataList() {
            return mDataList;
        }

        public MainAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            mDataList = new ArrayList<>();
        }

        public void setData(List<ReminderBean> list) {
            // A null list becomes an empty one, so the count and the position lookups keep
            // working.
            mDataList = list == null ? new ArrayList<>() : list;
        }

        public void clearData() {
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            } else {
                mDataList.clear();
            }
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.item_remind_list,parent,false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.setData(mDataList.get(position), position);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView item_date, item_time;
            ImageView item_toggle;
            LinearLayout item_lay;
            /**
             * The position comes from the tag that setData sets, so it follows recycling. The
             * listener sends run 1 when runType is 0 and run 0 otherwise, which flips the current
             * state; for example, runType 0 sends run 1.
             */
            View.OnClickListener clickListener = view -> {
                int position = Integer.parseInt(view.getTag().toString());
                ReminderBean bean= mAdapter.getmDataList().get(position);
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                map.put("reId", bean.getId());
                map.put("run", bean.getRunType() == 0 ? 1 : 0);
                mPresenter.runReminder(map, FLAG_RUN);
            };


            public ViewHolder(View itemView) {
                super(itemView);
                item_date = itemView.findViewById(R.id.item_date);
                item_time = itemView.findViewById(R.id.item_time);
                item_toggle = itemView.findViewById(R.id.item_toggle);
                item_lay = itemView.findViewById(R.id.item_lay);

            }

            public void setData(ReminderBean bean, int position) {
                // Stores the bound position for clickListener; it is overwritten on each rebind
                // because holders are recycled.
                item_toggle.setTag(position);
                item_toggle.setOnClickListener(clickListener);
                item_time.setText(bean.getCurTime());
                // The row layout is shown as selected only while runType is 1.
                item_lay.setSelected(bean.getRunType()==1);
                // remind 1 is the value the add screen sends for a no-repeat reminder.
                if (bean.getRemind() == 1) {
                    // 重复模式为仅一次
                    item_date.setText("仅一次");
                } else {
                    // Looks up each id in dayNames; daySet "1,3" gives the Monday and Wednesday
                    // labels joined by a comma, and the trailing comma is cut below.
                    String[] split = bean.getDaySet().split(",");
                    String days = "";
                    for (int i = 0; i < split.length; i++) {
                        days += dayNames.get(split[i]) + ",";
                    }
                    if (days.length() > 0) {
                        days = days.substring(0, days.length() - 1);
                    }
                    item_date.setText(days);
                }

            }
        }
    }
}
