/*
 * Shows one blog post from the "bean" intent extra: a header with title, stats, HTML body and
 * either a cover image or a video, then the post's comment list, with a bottom bar for commenting,
 * favouriting and sharing. Requests go out through mPresenter tagged with one of the FLAG_ values,
 * and showResult routes each reply by that flag, so refreshes chain: posting a comment reloads the
 * comments, and toggling the favourite reloads the post. Sharing first downloads the cover image
 * through Aria; the completion callback stores its path and opens the share popup, whose buttons
 * hand that path to share. The blogs field is replaced by the server copy once it arrives, and
 * every action reads it.
 */
package com.lornera.kitchenscale.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.gyf.barlibrary.ImmersionBar;
import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.FileUtils;
import com.lornera.kitchenscale.common.Logger;
import com.lornera.kitchenscale.common.Utility;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.dagger.commponent.AppComponent;
import com.lornera.kitchenscale.dagger.commponent.DaggerApiComponent;
import com.lornera.kitchenscale.dagger.module.ApiModule;
import com.lornera.kitchenscale.data.bean.Blogs;
import com.lornera.kitchenscale.data.bean.CommtentBean;
import com.lornera.kitchenscale.presenter.ApiPresenter;
import com.lornera.kitchenscale.presenter.contract.CommonContract;
import com.lornera.kitchenscale.view.adapter.ListBaseAdapter;
import com.lornera.kitchenscale.view.adapter.SuperViewHolder;
import com.lornera.kitchenscale.view.base.BaseListActivity;
import com.zyyoona7.lib.EasyPopup;

import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 发现 详情
 */
public class FindDetailActivity extends BaseListActivity<ApiPresenter> implements CommonContract.View {

    /**
     * Tags passed with each presenter request and handed back to showResult to tell which request
     * a result answers; they must stay distinct.
     */
    private static int FLAG_COMMENTS = 1, FLAG_COMMENT_COMMIT = 2, FLAG_COLLECTION = 3, FLAG_BLOG = 4;
    @BindView(R.id.edit_comment)
    AppCompatEditText editComment;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.btn_collcet)
    LinearLayout btnCollcet;
    @BindView(R.id.btn_share)
    ImageView btnShare;
    @BindView(R.id.lay_comment)
    LinearLayout layComment;
    @BindView(R.id.lay_commit)
    LinearLayout layCommit;
    @BindView(R.id.btn_back)
    LinearLayout btnBack;

    /**
     * Starts as the intent copy and is swapped for the server copy in showResult; every action
     * returns early while it is null.
     */
    Blogs blogs;
    TextView tv_title, tv_time, tv_see, tv_commnet, tv_content, tv_comment;
    ImageView img_top, btn_commtent;
    JZVideoPlayerStandard jzVideoPlayerStandard;
    ImmersionBar immersionBar;
    /**
     * True until the first comment list arrives; that first load leaves the scroll position alone,
     * while later loads (after posting) scroll to the newest comment.
     */
    boolean isFirst = true;
    /**
     * commentId is the comment being replied to, or 0 for a top-level comment; it is sent with
     * each post and reset to 0 when comments reload or the header comment button is tapped.
     * newestCommentIndex is recomputed on each reload.
     */
    int newestCommentIndex = 0, commentId = 0;
    EasyPopup sharePop;
    /**
     * Base of the shared link; share appends the blog id.
     */
    String shareUrl = "http://kitchen.example/web/web?blogId=";
    /**
     * Local path of the downloaded share image, set by taskComplete; share does nothing while it
     * is empty.
     */
    String imgPath = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_find_detail);
        initRecycle();
        // Registering lets the download completion reach taskComplete through the listener proxy.
        Aria.download(this).register();
    }

    @Override
    protected RecyclerView.Adapter getListAdapter() {
        // Kept in listAdapter so the item click handler and showResult work on the same data list.
        listAdapter = new MyAdapter(FindDetailActivity.this);
        return listAdapter;
    }

    @Override
    protected void initData() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        sharePop = initPop();
        btnBack.setOnClickListener(view -> {
            finish();
        });
        // The post's comments come in one request (see getComment), so paging and pull refresh are
        // off and onRefresh and onLoadMore stay empty.
        lRecyclerView.setLoadMoreEnabled(false);
        lRecyclerView.setPullRefreshEnabled(false);
        // getHeadView assigns tv_title, tv_content, img_top and the player, so it must run before
        // the blog fields are filled below.
        lRecyclerViewAdapter.addHeaderView(getHeadView());
        lRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            CommtentBean bean = (CommtentBean) listAdapter.getDataList().get(position);
            // Tapping a comment makes it the reply target only for a logged-in user and only on
            // someone else's comment; otherwise the tap does nothing.
            if (Utility.getAccountInfo() != null) {
                Logger.I("FindDetail", "Utility.getAccountInfo().getUserId() : " + Utility.getAccountInfo().getUserId() + "  bean.getUserId(): " + bean.getUserId());
                if (!Utility.getAccountInfo().getUserId().equals(bean.getUserId())) {
                    editComment.setText("");
                    commentId = bean.getId();
                    editComment.setHint("回复" + bean.getNickname() + ":");
                    KeyboardUtils.showSoftInput(this);
                }
            }
        });
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            Logger.I("FindDetail", "height : " + height);
        });
        // Start with the comment and favourite bar; the text watcher below swaps in the send
        // button whenever the box has text.
        layComment.setVisibility(View.VISIBLE);
        layCommit.setVisibility(View.GONE);

        // Sends a comment only when a blog is loaded, the trimmed text is not empty and the user
        // is logged in; commentId 0 posts at top level, any other value replies to that comment.
        layCommit.setOnClickListener(view -> {
            if (blogs == null) {
                return;
            }
            if (ObjectUtils.isEmpty(editComment.getText().toString().trim())) {
                showToastShort("评论内容不能为空");
                return;
            }
            if (!Utility.checkLogin(this)) {
                return;
            }
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("blogId", blogs.getId());
            map.put("content", editComment.getText().toString().trim());
            map.put("commentId", commentId);
            mPresenter.saveBlogComment(map, FLAG_COMMENT_COMMIT);
        });

        btnShare.setOnClickListener(view -> {
            if (blogs == null) {
                return;
            }
            if (!Utility.checkLogin(this)) {
                return;
            }
            // For a video post the logo is the video URL, so the thumbnail in img is shared
            // instead.
            String imgUrl = "1".equals(blogs.getLogoType()) ? blogs.getImg() : blogs.getLogo();
            if (ObjectUtils.isEmpty(imgUrl)) {
                return;
            }
            // The image is downloaded first, and taskComplete opens the share popup once it
            // finishes; the millisecond timestamp gives each download a new file name.
            Aria.download(this)
                    .load(imgUrl)
                    .setFilePath(FileUtils.SDCardRoot + "kitchen/" + "image/" + System.currentTimeMillis() + ".jpg")
                    .create();
        });

        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text, as showResult does after posting, brings the comment bar
                // back.
                String str = editable.toString();
                if (ObjectUtils.isEmpty(str)) {
                    layComment.setVisibility(View.VISIBLE);
                    layCommit.setVisibility(View.GONE);
                } else {
                    layComment.setVisibility(View.GONE);
                    layCommit.setVisibility(View.VISIBLE);
                }
            }
        });
        blogs = (Blogs) getIntent().getSerializableExtra("bean");
        if (blogs != null) {
            // logoType "1" marks a video: logo holds the video URL and img its thumbnail. Any
            // other value shows logo as a still image.
            if ("1".equals(blogs.getLogoType())) {
                img_top.setVisibility(View.GONE);
                jzVideoPlayerStandard.setVisibility(View.VISIBLE);
                JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                jzVideoPlayerStandard.setUp(blogs.getLogo()
                        , 0, "");

                Glide.with(this).
                        load(blogs.getImg())
                        .into(jzVideoPlayerStandard.thumbImageView);

                StatusBarCompat.setStatusBarColor(FindDetailActivity.this,
                        getResources().getColor(android.R.color.black));
            } else {
                img_top.setVisibility(View.VISIBLE);
                jzVideoPlayerStandard.setVisibility(View.GONE);

                StatusBarCompat.setStatusBarColor(FindDetailActivity.this,
                        getResources().getColor(android.R.color.transparent));
                Glide.with(this).
                        load(blogs.getLogo())
                        .into(img_top);
            }
            // The bottom spacer is hidden in both branches; the navigation bar is recoloured only
            // when the device has one.
            View view = findViewById(R.id.view_bottom);
            view.setVisibility(View.GONE);
            if (ImmersionBar.hasNavigationBar(this)) {
                immersionBar.navigationBarColorTransform(R.color.white)
                        .navigationBarColor(R.color.black).init();
            } else {
                view.setVisibility(View.GONE);
            }
            tv_title.setText(blogs.getSubject());
            // images in the HTML content are loaded off the UI thread and scaled to screen width
            new Thread(() -> {
                // Returning null skips an image whose URL is malformed, cannot be read or does not
                // decode.
                Html.ImageGetter imgGetter = source -> {
                    Drawable drawable = null;
                    URL url;
                    try {
                        url = new URL(source);
                        Logger.I("FindDetail1", "url : " + url);
                        try (InputStream in = url.openStream()) {
                            drawable = Drawable.createFromStream(in, "");
                        }
                    } catch (Exception e) {
                        return null;
                    }
                    if (drawable == null) return null;

                    // Both sides are multiplied by screen width / image width, so the aspect ratio
                    // holds; e.g. a 540x300 image on a 1080-pixel-wide screen gets scale 2 and
                    // bounds 1080x600.
                    drawable.setBounds(0, 0, (int) (getScale(drawable.getIntrinsicWidth()) * drawable.getIntrinsicWidth()),
                            (int) (getScale(drawable.getIntrinsicWidth()) * drawable.getIntrinsicHeight()));
                    return drawable;
                };
                // fromHtml calls the getter for each img tag on this thread, so all network reads
                // finish before the text is handed to the UI thread.
                CharSequence charSequence = Html.fromHtml(blogs.getContent(), imgGetter, null);
                FindDetailActivity.this.runOnUiThread(() -> {
                    tv_content.setText(charSequence);
                });
            }).start();

            // These values come from the intent copy and are overwritten when the FLAG_BLOG result
            // arrives.
            tv_see.setText("" + blogs.getViewCount());
            tv_time.setText(blogs.getPubtime());

            tvCollect.setText("" + blogs.getFavCount());
            imgCollect.setImageResource(blogs.isFav() ? R.mipmap.collection_green : R.mipmap.collection_gray);
            getComment();

        }
        // view=1 asks the server to count this visit; the reload after a favourite change passes
        // false so the visit is not counted again.
        getData(true);
    }

    /**
     * Returns the factor that stretches an image of the given width to the full screen width;
     * above 1 enlarges it, below 1 shrinks it.
     */
    float getScale(float width) {
        float screenWidth = ScreenUtils.getScreenWidth();
        float s = screenWidth / width;
        Logger.I("FindDetail", "s : " + s);
        return s;
    }

    /**
     * Asks for page 1 with a page size of 10000 so the whole comment list comes back at once; the
     * reply arrives in showResult under FLAG_COMMENTS.
     */
    void getComment() {
        if (blogs == null) {
            return;
        }
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("blogId", blogs.getId());
        map.put("curPage", 1);
        map.put("pageSize", 10000);
        mPresenter.getBlogComments(map, FLAG_COMMENTS);
    }


    /**
     * Reloads the post from the server; the reply under FLAG_BLOG refreshes the counts and the
     * favourite state.
     */
    void getData(boolean isView) {
        if (blogs == null) {
            return;
        }

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("blogId", blogs.getId());
        map.put("view", isView ? 1 : 0);
        mPresenter.getBlog(map, FLAG_BLOG);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the injector with this activity as the view for ApiModule; injecting it fills
        // mPresenter.
        DaggerApiComponent.builder()
                .appComponent(appComponent)
                .apiModule(new ApiModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showResult(int flag, Object obj) {
        // Results that arrive after the activity starts finishing are dropped, so no view is
        // touched.
        if (isFinishing()) {
            return;
        }
        if (flag == FLAG_COMMENTS) {
            if (obj != null) {
                // A fresh list clears any pending reply target.
                commentId = 0;
                newestCommentIndex = 0;
                List<CommtentBean> list = (List<CommtentBean>) obj;
                listAdapter.setDataList(list);
                tv_comment.setText("评论 (" + list.size() + ")");
                tv_commnet.setText("" + list.size());
                if (!isFirst) {
                    // scroll to the newest comment
                    try {
                        // Linear scan for the latest createtime; on a tie the earlier index wins,
                        // because only a strictly later date replaces it. If a date fails to
                        // parse, the scan stops and the index found so far is used.
                        Date maxDate = Utility.sdf3.parse(list.get(0).getCreatetime());
                        for (int i = 1; i < list.size(); i++) {
                            Date newDate = Utility.sdf3.parse(list.get(i).getCreatetime());
                            if (newDate.after(maxDate)) {
                                newestCommentIndex = i;
                                maxDate = newDate;
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The offset of 2 skips the rows the recycler puts ahead of the first comment,
                    // among them the header from getHeadView.
                    lRecyclerView.scrollToPosition(newestCommentIndex + 2);
                }
                isFirst = false;
            }
        } else if (flag == FLAG_COMMENT_COMMIT) {
            if (obj != null) {
                // Clearing the box resets the bar through the text watcher; getComment then
                // reloads the list and scrolls to the new comment.
                editComment.setText("");
                editComment.setHint("");
                showToastShort("评论成功");
                getComment();
            }
        } else if (flag == FLAG_COLLECTION) {
            // Re-enabled whether or not the request succeeded, undoing the lock set in
            // onViewClicked.
            btnCollcet.setClickable(true);
            if (obj != null) {
                getData(false);
                // RESULT_OK tells the calling screen that the favourite state changed.
                setResult(Activity.RESULT_OK);
            }
        } else if (flag == FLAG_BLOG) {
            if (obj != null) {
                blogs = (Blogs) obj;
                tv_see.setText(blogs.getViewCount() + "");
                imgCollect.setImageResource(blogs.isFav() ? R.mipmap.collection_green : R.mipmap.collection_gray);
                tvCollect.setText("" + blogs.getFavCount());
                blogs.setFav(blogs.isFav());
                // cateId and position come from the intent, not the server, so they are copied
                // over before the blog is posted on RxBus, letting subscribers find the entry to
                // update; position is -1 when the extra is absent.
                if (getIntent().hasExtra("cateId")) {
                    blogs.setCateId(getIntent().getStringExtra("cateId"));
                }
                blogs.setPosition(getIntent().getIntExtra("position", -1));

                RxBus.getDefault().post(blogs);

                // These counts come from the server copy of the post; the next comment reload sets
                // them again from the list size.
                tv_comment.setText("评论 (" + blogs.getCommentCount() + ")");
                tv_commnet.setText("" + blogs.getCommentCount());
            }
        }
    }

    @OnClick(R.id.btn_collcet)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_collcet:
                if (blogs == null) {
                    return;
                }
                if (!Utility.checkLogin(this)) {
                    return;
                }
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                // opera 2 removes the favourite when the post already is one; opera 1 adds it.
                map.put("opera", blogs.isFav() ? 2 : 1);
                map.put("blogId", blogs.getId());
                mPresenter.blogFav(map, FLAG_COLLECTION);
                // Blocks repeat taps until the FLAG_COLLECTION result re-enables the button.
                btnCollcet.setClickable(false);
                break;
        }
    }


    View getHeadView() {
        // Inflated against lRecyclerView for its layout params but not attached; initData adds it
        // to the recycler adapter as a header.
        View view = getLayoutInflater().inflate(R.layout.view_header_find_detail, lRecyclerView, false);
        tv_title = view.findViewById(R.id.tv_title);
        tv_time = view.findViewById(R.id.tv_time);
        tv_see = view.findViewById(R.id.tv_see);
        tv_comment = view.findViewById(R.id.tv_comment);
        tv_commnet = view.findViewById(R.id.tv_commnet);
        tv_content = view.findViewById(R.id.tv_content);
        btn_commtent = view.findViewById(R.id.btn_commtent);
        jzVideoPlayerStandard = view.findViewById(R.id.videoplayer);
        img_top = view.findViewById(R.id.img_top);
        // The header comment button starts a top-level comment and drops any reply target.
        btn_commtent.setOnClickListener(view1 -> {
            editComment.setText("");
            editComment.setHint("说一说...");
            KeyboardUtils.showSoftInput(this);
            commentId = 0;
        });
        return view;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // backPress first lets a fullscreen video return to normal; Back closes the screen
            // only when the player does not consume it.
            if (JZVideoPlayerStandard.backPress()) {
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        if (isFinishing()) {
            return;
        }
        Logger.I("FindDetail", "task.getFilePath() : " + task.getFilePath());
        imgPath = task.getFilePath();
        sharePop.showAtLocation(findViewById(R.id.rootView), 4, 0, ScreenUtils.getScreenHeight() / 2);
    }

    void share(String platform) {
        // Needs both a loaded post and a downloaded image; the same link, built from shareUrl and
        // the blog id, serves as the title link and the page URL.
        if (blogs != null && !ObjectUtils.isEmpty(imgPath)) {
            OnekeyShare oks = new OnekeyShare();
            oks.setPlatform(platform);
            oks.disableSSOWhenAuthorize();
            oks.setTitle(blogs.getSubject());
            oks.setTitleUrl(shareUrl + blogs.getId());
            oks.setText(blogs.getShare_content());
            oks.setComment("");
            oks.setImagePath(imgPath);
            oks.setUrl(shareUrl + blogs.getId());
            oks.show(FindDetailActivity.this);
        }

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before teardown so it does not stay open after the screen closes.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    EasyPopup initPop() {
        // A full-width, dimmed popup; each platform button calls share with that platform's name
        // and then dismisses, while Cancel only dismisses.
        EasyPopup easyPopup = new EasyPopup(FindDetailActivity.this)
                .setContentView(R.layout.view_share_find)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setWidth(ScreenUtils.getScreenWidth())
                .setDimColor(getResources().getColor(R.color.comm_tv_color_gray_middle))
                .createPopup();
        View contentView = easyPopup.getContentView();
        TextView cancel = contentView.findViewById(R.id.btn_cancle);
        TextView wechat = contentView.findViewById(R.id.btn_wechat);
        TextView friend = contentView.findViewById(R.id.btn_friend);
        TextView weibo = contentView.findViewById(R.id.btn_weibo);
        TextView qq = contentView.findViewById(R.id.btn_qq);
        TextView zone = contentView.findViewById(R.id.btn_zone);
        cancel.setOnClickListener(view -> {
            easyPopup.dismiss();
        });
        wechat.setOnClickListener(view -> {
            share(Wechat.NAME);
            easyPopup.dismiss();
        });
        friend.setOnClickListener(view -> {
            share(WechatMoments.NAME);
            easyPopup.dismiss();
        });
        weibo.setOnClickListener(view -> {
            share(SinaWeibo.NAME);
            easyPopup.dismiss();
        });
        qq.setOnClickListener(view -> {
            share(QQ.NAME);
            easyPopup.dismiss();
        });
        zone.setOnClickListener(view -> {
            share(QZone.NAME);
            easyPopup.dismiss();
        });
        return easyPopup;
    }

    /**
     * Binds comment rows; the view fields are reassigned on every bind and refer only to the row
     * being bound at that moment.
     */
    class MyAdapter extends ListBaseAdapter<CommtentBean> {

        TextView itemName, itemTime, itemContent;
        ImageView itemImg;
        View item_flag;

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_find_commont;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            CommtentBean item = mDataList.get(position);
            itemImg = holder.getView(R.id.item_img);
            itemName = holder.getView(R.id.item_name);
            itemTime = holder.getView(R.id.item_time);
            itemContent = holder.getView(R.id.item_content);
            item_flag = holder.getView(R.id.item_flag);
            // A positive commentId marks a reply: the flag view shows and the name line also names
            // the parent comment's author.
            if (item.getCommentId() > 0) {
                item_flag.setVisibility(View.VISIBLE);
                itemName.setText(item.getNickname() + " 回复 " + item.getParentName());
            } else {
                item_flag.setVisibility(View.GONE);
                itemName.setText(item.getNickname());
            }

            itemTime.setText(item.getCreatetime());
            itemContent.setText(item.getContent());

            // Loads the avatar as an oval, with boy_40 as the default image.
            Utility.setImageOval(FindDetailActivity.this, item.getLogo(), itemImg, R.mipmap.boy_40);
        }
    }

}
