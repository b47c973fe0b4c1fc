/*
 * Shows the diet items already chosen, read straight from the static DietAddActivity.eatVodBeans,
 * in a swipe-menu list with a running calorie total. Swiping reveals a right-side delete item,
 * which removes the entry from the shared list and recomputes the total. Commit asks for
 * confirmation, turns each item into a CommitBean under the key "content" and sends it to
 * presenter.saveEatRecord. A non-null result sets RESULT_OK, finishes and posts an
 * RxHealthAnalysisAdd event. For each item, calories are the calorie value per 100 g multiplied by
 * the added grams and divided by 100.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.EatVodBean;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.base.BaseActivity;
import com.lornera.kitchenscale.view.weight.DialogUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 已添加
 */
public class DietAddAlreadyActivity extends BaseActivity<ApiPresenter> implements SwipeItemClickListener, CommonContract.View {
    SwipeMenuRecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected RecyclerView.ItemDecoration mItemDecoration;
    MainAdapter mAdapter;
    TextView tv_daka;
    LinearLayout btn_commit;
    /**
     * Kept as a field so the confirm callback can dismiss the same dialog it was opened from.
     */
    Dialog dialog;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_diet_add_already);
        tv_daka = findViewById(R.id.tv_daka);
        mRecyclerView = findViewById(R.id.mLRecyclerView);
    }

    @Override
    protected void initData() {
        mToolbarHelper.showBack();
        mToolbarHelper.setTitle("已添加");
        btn_commit = findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(view -> {
            // Refuses to commit an empty or cleared list and shows a toast instead.
            if (DietAddActivity.eatVodBeans == null || DietAddActivity.eatVodBeans.size() == 0) {
                showToastShort("请先添加饮食");
                return;
            }
            dialog = new DialogUtil(this).initCommonDialog("确定要提交吗？", view1 -> {
                dialog.dismiss();
                // The request body has the single key "content", which maps to one CommitBean per
                // chosen item, in list order.
                Map<String, List<CommitBean>> map = new LinkedHashMap<>();
                List<CommitBean> beans = new ArrayList<>();

                for (int i = 0; i < DietAddActivity.eatVodBeans.size(); i++) {
                    EatVodBean bean = DietAddActivity.eatVodBeans.get(i);
                    // Each record holds the item id, "curDate 00:00" as its timestamp, the added
                    // weight and its calories. For example, a value of 250 per 100 g with 40 g
                    // added gives 250 / 100.0 × 40 = 100.0, and both numbers pass through
                    // Utility.subZeroAndDot as strings.
                    beans.add(new CommitBean(bean.getId(), getIntent().getStringExtra("curDate") + " 00:00", Utility.subZeroAndDot(bean.getAddValue() + ""), Utility.subZeroAndDot(Utility.getCalorieValue(bean) / 100.0 * bean.getAddValue() + "")));
                }
                map.put("content", beans);
                // The result arrives in showResult with request code 0.
                mPresenter.saveEatRecord(map, 0);
            }
                    , "");
            dialog.show();
        });
        // 创建布局管理器（可以自定义，也可以用框架中的）
        mLayoutManager = createLayoutManager();
        // 创建ItemDecoration（可以自定义，也可以用框架中的）
        mItemDecoration = createItemDecoration();
        // 这里用自定义的Adapter
        mAdapter = new MainAdapter(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(mItemDecoration);

        mRecyclerView.setSwipeItemClickListener(this);
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        // The adapter holds the shared list itself, so a later remove on
        // DietAddActivity.eatVodBeans is what it displays.
        mAdapter.setData(DietAddActivity.eatVodBeans);
        mAdapter.notifyDataSetChanged();
        setAllData();
    }

    /**
     * Recomputes the total from the whole list on each call. For example, 100 kcal per 100 g × 50
     * g plus 200 per 100 g × 25 g gives 50 + 50 = 100.
     */
    void setAllData() {
        double totalCalorie = 0;
        for (int i = 0; i < DietAddActivity.eatVodBeans.size(); i++) {
            EatVodBean bean = DietAddActivity.eatVodBeans.get(i);
            totalCalorie += Utility.getCalorieValue(bean) / 100.0 * bean.getAddValue();
        }
        tv_daka.setText(Utility.subZeroAndDot(totalCalorie + ""));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int requestCode, Object data) {
        // A null result is ignored, so the screen stays open and the list is kept.
        if (data != null) {
            showToastShort("添加成功");
            // RESULT_OK makes DietAddActivity finish too, through its request 1001.
            setResult(RESULT_OK);
            finish();
            RxBus.getDefault().post(new RxHealthAnalysisAdd(3));
        }
    }

    /**
     * 创建布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A vertical list, one row per chosen item.
        return new LinearLayoutManager(this);
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DefaultItemDecoration(ContextCompat.getColor(this, R.color.split), 2, 2, -1);
    }

    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = menuBridge -> {
        // 先关闭菜单。
        menuBridge.closeMenu();
        // Only right-side menu clicks are acted on below, and this activity creates no left menu.
        final int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
        int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。

        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            // Removes the entry from the list shared with DietAddActivity, whose badge picks up
            // the new size in onResume.
            DietAddActivity.eatVodBeans.remove(adapterPosition);
            mAdapter.setData(DietAddActivity.eatVodBeans);
            mAdapter.notifyDataSetChanged();

            setAllData();
        }
    };


    /**
     * Item点击监听。
     */
    @Override
    public void onItemClick(View itemView, int position) {

    }


    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // Every row gets the same right-side menu, whose width comes from the dp_72 dimension.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_72);

        // MATCH_PARENT 自适应高度，保持和Item一样高
        {
            // MATCH_PARENT height makes the delete button as tall as the row.
            SwipeMenuItem deleteItem = new SwipeMenuItem(this).setBackground(new ColorDrawable(getResources().getColor(R.color.red))).setText("删除") // 文字
                    .setTextColor(Color.WHITE).setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };


    /**
     * One submitted record per chosen item. The values are strings already formatted for the
     * request.
     */
    class CommitBean {
        private int vodId;
        private String curDate;
        private String weight;
        private String calorie;

        public int getVodId() {
            return vodId;
        }

        public void setVodId(int vodId) {
            this.vodId = vodId;
        }

        public String getCurDate() {
            return curDate;
        }

        public void setCurDate(String curDate) {
            this.curDate = curDate;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getCalorie() {
            return calorie;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        public CommitBean(int vodId, String curDate, String weight, String calorie) {
            this.vodId = vodId;
            this.curDate = curDate;
            this.weight = weight;
            this.calorie = calorie;
        }
    }
    /**
     * RecyclerView的适配器
     */
    public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {
        // 数据列表
        private List<EatVodBean> mDataList;
        private LayoutInflater mInflater;

        public MainAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            this.mDataList = new ArrayList<>();
        }

        // 设置数据
        public void setData(List<EatVodBean> data) {
            // A null list is replaced with an empty one, so getItemCount and onBindViewHolder need
            // no null checks.
            this.mDataList = data == null ? new ArrayList<>() : data;
        }

        // 条目数量
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @NonNull
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(mInflater.inflate(R.layout.item_diet, parent, false));
        }

        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setData(mDataList.get(position));
        }

        // ViewHolder
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView item_name, item_weight, item_quantity;
            View item_line;

            public ViewHolder(View itemView) {
                super(itemView);
                item_name = itemView.findViewById(R.id.item_name);
                item_weight = itemView.findViewById(R.id.item_weight);
                item_quantity = itemView.findViewById(R.id.item_quantity);
                item_line = itemView.findViewById(R.id.item_line);
                // The row divider is hidden for every row, and the list's item decoration draws
                // the separators instead.
                item_line.setVisibility(View.GONE);

            }

            public void setData(EatVodBean bean) {
                item_name.setText(bean.getName());
                // Calories for the added weight, computed with the same formula as setAllData, so
                // the rows add up to the total.
                item_quantity.setText(Utility.subZeroAndDot(Utility.getCalorieValue(bean) / 100.0 * bean.getAddValue() + ""));
                // Shows the added weight with a "g" suffix.
                item_weight.setText(Utility.subZeroAndDot(bean.getAddValue() + "") + "g");
            }

        }
    }
}
