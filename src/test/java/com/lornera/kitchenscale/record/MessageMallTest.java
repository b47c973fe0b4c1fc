/*
 * Robolectric tests of the message centre, the message detail screen and the shop web pages, run
 * against the test server from AppTestBase. Each test that needs an account logs in a new user by
 * a distinct mobile number, then opens screens through RecordTestBase's open and follow, which
 * registers every such screen for destruction after the test. Message tabs are found by each
 * MessageFragment's "type" argument rather than by tab position. A login that happens while a
 * screen is already open reaches that screen only after RxHealthAnalysisAdd(4) is posted on RxBus
 * and the looper is idled. Every shop page is checked through assertShopSynced.
 */
package com.lornera.kitchenscale.record;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.lornera.kitchenscale.R;
import com.lornera.kitchenscale.common.rx.RxBus;
import com.lornera.kitchenscale.data.bean.RxHealthAnalysisAdd;
import com.lornera.kitchenscale.view.activity.LoginActivity;
import com.lornera.kitchenscale.view.activity.MainNewActivity;
import com.lornera.kitchenscale.view.activity.MallActivity;
import com.lornera.kitchenscale.view.activity.MessageActivity;
import com.lornera.kitchenscale.view.activity.MessageDetailActivity;
import com.lornera.kitchenscale.view.fragment.MessageFragment;
import com.lornera.kitchenscale.view.fragment.TabMallFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MessageMallTest extends RecordTestBase {

    /**
     * Shop home page that the shop tab must load once logged in;
     * shopTabLoadsTheShopAndSyncsTheLogin appends a query parameter to it to move to a second page
     * inside the web view.
     */
    private static final String SHOP = "https://h5.youzan.com/v2/showcase/homepage?alias=example_shop";

    /** The list of the message tab showing this type. */
    private static RecyclerView messages(MessageActivity a, int type) {
        // Only the first two MessageFragment instances are searched and matched on their "type"
        // argument, so the order of the tabs does not matter; in these tests type 1 is the system
        // list and type 2 is the list shown after tapping 订单消息.
        for (MessageFragment f : new MessageFragment[]{fragment(a, MessageFragment.class, 0), fragment(a, MessageFragment.class, 1)}) {
            if (f.getArguments().getInt("type") == type) return f.getView().findViewById(R.id.mLRecyclerView);
        }
        throw new AssertionError("no tab of type " + type);
    }

    /**
     * Index counts only fragments of the requested class, so 0 and 1 are the first and second
     * MessageFragment whatever other fragments the manager holds.
     */
    private static <F extends android.support.v4.app.Fragment> F fragment(MessageActivity a, Class<F> type, int i) {
        return fragment(a.getSupportFragmentManager().getFragments(), type, i);
    }

    /**
     * findViewByPosition returns only rows that are laid out, so the row has to be on screen when
     * this is called.
     */
    private static String title(RecyclerView list, int row) {
        return text(list.getLayoutManager().findViewByPosition(row), R.id.item_title);
    }

    private MessageActivity messageCentre() {
        // Opens the centre directly rather than through the main screen, so each call makes a
        // fresh screen that reloads its lists from the server.
        return open(MessageActivity.class, new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
    }

    private static Intent detailIntent(String id) {
        // The "id" extra picks the message the detail screen loads; payFromAnOrderMessage adds a
        // "money" extra to this same intent.
        return new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class).putExtra("id", id);
    }

    private MessageDetailActivity detail(String id) {
        return open(MessageDetailActivity.class, detailIntent(id));
    }

    /** The web page has loaded, asked for the shop login, and holds the session cookie the server issued. */
    private static void assertShopSynced(WebView web, String url) {
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(url, web.getUrl());
        // The cookie is read for the page's own URL, so it has to be stored for that host, not
        // merely present somewhere in the cookie store.
        String cookie = CookieManager.getInstance().getCookie(url);
        assertNotNull(cookie);
        // The full cookie string is passed as the failure message, so a missing session cookie
        // shows what was stored instead.
        assertTrue(cookie, cookie.contains("open_cookie_kitchen="));
    }

    @Test
    public void messageCentreListsAndDeletesByType() {
        loginNewUser("13920000021");
        MainNewActivity main = open(MainNewActivity.class, null);
        // The badge count of 4 matches the two system and two order messages listed below for a
        // new user.
        assertEquals("消息(4)", text(main, R.id.btn_message));
        click(main.findViewById(R.id.btn_message));
        MessageActivity centre = follow(main, MessageActivity.class);
        RecyclerView system = messages(centre, 1);

        assertEquals(2, system.getAdapter().getItemCount());
        // whole numbers reach the server as written
        assertTrue(server.lastBody("gx/getMessages/2"), server.lastBody("gx/getMessages/2").matches(".*\"pageSize\":10000[,}].*"));
        assertEquals("系统升级通知", title(system, 0));
        // A visible item_read marker means the row is still unread.
        assertEquals(View.VISIBLE, system.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_read).getVisibility());
        // After the swipe delete, the second system message moves up to position 0, which the
        // title check below confirms.
        swipeDelete(system, 0);
        assertEquals("删除成功", toast());
        assertEquals(1, system.getAdapter().getItemCount());
        assertEquals("欢迎使用厨房秤", title(system, 0));

        // Switches tabs by tapping the first view anywhere in the window whose text is exactly
        // 订单消息.
        click(withText(centre.getWindow().getDecorView(), "订单消息").get(0));
        RecyclerView orders = messages(centre, 2);
        assertEquals(2, orders.getAdapter().getItemCount());
        assertEquals("新品上架", title(orders, 0));
    }

    @Test
    public void clearAllAsksFirstAndClearsOnlyTheCurrentType() {
        loginNewUser("13920000022");
        MessageActivity centre = messageCentre();
        toolbarRight(centre);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancelling the confirm dialog must leave both system messages in place.
        click(confirm.findViewById(R.id.dialog_cancle));
        assertEquals(2, messages(centre, 1).getAdapter().getItemCount());

        toolbarRight(centre);
        // Confirming clears only type 1; the order list below still holds its two rows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_commit));
        assertEquals(0, messages(centre, 1).getAdapter().getItemCount());
        // Fragment index 0 is the system tab here, and its empty view replaces the list.
        assertEquals("没有数据", text(fragment(centre, MessageFragment.class, 0).getView(), R.id.tv_emptyData));
        assertEquals(2, messages(centre, 2).getAdapter().getItemCount());

        toolbarRight(centre);
        // With nothing left to clear, the button only shows a toast; the latest dialog is the one
        // already dismissed, so it is not showing.
        assertEquals("没有数据", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A new centre reloads from the server, which shows that the clear was stored there and
        // not only removed from the adapter.
        MessageActivity again = messageCentre();
        assertEquals(0, messages(again, 1).getAdapter().getItemCount());
        assertEquals(2, messages(again, 2).getAdapter().getItemCount());
    }

    @Test
    public void readMessageMarksItReadAndAsksForLoginWhenLoggedOut() {
        // Opened with no login, the detail screen hides the content and offers the login button
        // instead.
        MessageDetailActivity loggedOut = detail("1");
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.lay_content).getVisibility());
        click(loggedOut.findViewById(R.id.btn_login));
        follow(loggedOut, LoginActivity.class);
        loginNewUser("13920000023");
        // The screen opened before login picks up the new account only through this RxBus event;
        // idle lets the subscriber run and load message 1.
        RxBus.getDefault().post(new RxHealthAnalysisAdd(4));
        idle();
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.lay_content).getVisibility());
        assertEquals("绑定厨房秤后即可记录每天的用油、用盐和用糖。", text(loggedOut, R.id.tv_content));

        MessageActivity centre = messageCentre();
        RecyclerView system = messages(centre, 1);
        // The parent of the unread marker is the row container that opens the detail screen.
        click((View) system.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_read).getParent());
        MessageDetailActivity read = follow(centre, MessageDetailActivity.class);
        assertEquals("系统升级通知", text(read, R.id.toolbar_title));
        assertEquals("服务将于本周六凌晨2点升级，届时暂停服务1小时。", text(read, R.id.tv_content));
        // The centre that is still open updates its row to read without being reopened.
        assertEquals(View.INVISIBLE, system.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_read).getVisibility());
        RecyclerView reopened = messages(messageCentre(), 1);
        assertEquals(View.INVISIBLE, reopened.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_read).getVisibility());
        // Row 1 is message 1, whose content was shown earlier in this test, so it is marked read
        // as well.
        assertEquals(View.INVISIBLE, reopened.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_read).getVisibility());
    }

    @Test
    public void payFromAnOrderMessage() {
        loginNewUser("13920000024");
        // Built directly to keep the controller, so newIntent can be called on it later; it is not
        // added to the base class's list of screens to destroy.
        ActivityController<MessageDetailActivity> reused = Robolectric.buildActivity(MessageDetailActivity.class, detailIntent("3")).setup();
        idle();
        MessageDetailActivity plain = reused.get();
        // Without the "money" extra, the pay button stays hidden while the order link is still
        // shown.
        assertEquals(View.GONE, plain.findViewById(R.id.btn_money).getVisibility());
        assertEquals("shop.kitchen.example/order/1001", text(plain, R.id.tv_link));
        // the open screen, handed the order message again as an order, now offers 立即支付
        reused.newIntent(detailIntent("3").putExtra("money", true));
        idle();
        assertEquals(View.VISIBLE, plain.findViewById(R.id.btn_money).getVisibility());

        // opened from 消息中心 → 订单消息, the order message offers 立即支付
        MessageActivity centre = messageCentre();
        click(withText(centre.getWindow().getDecorView(), "订单消息").get(0));
        RecyclerView orders = messages(centre, 2);
        // In the order tab, row 0 is 新品上架 and row 1 is the unpaid order.
        assertEquals("订单待支付", title(orders, 1));
        click((View) orders.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_read).getParent());
        MessageDetailActivity pay = follow(centre, MessageDetailActivity.class);
        View button = pay.findViewById(R.id.btn_money);
        assertEquals(View.VISIBLE, button.getVisibility());
        // withText also matches the button itself, so exactly one view under it carries the 立即支付
        // label.
        assertEquals(1, withText(button, "立即支付").size());
        click(button);
        MallActivity mall = follow(pay, MallActivity.class);
        assertEquals("商城", text(mall, R.id.toolbar_title));
        // The mall loads the order link shown earlier without a scheme, now with the https prefix
        // added.
        assertShopSynced(mall.findViewById(R.id.view), "https://shop.kitchen.example/order/1001");
    }

    @Test
    public void shopTabLoadsTheShopAndSyncsTheLogin() {
        loginNewUser("13920000025");
        MainNewActivity main = open(MainNewActivity.class, null);
        click(main.findViewById(R.id.tab_mall));
        // The base overload returns the first TabMallFragment among the main screen's fragments.
        View shop = fragment(main, TabMallFragment.class).getView();
        assertEquals(View.GONE, shop.findViewById(R.id.btn_login).getVisibility());
        WebView web = shop.findViewById(R.id.view);
        assertShopSynced(web, SHOP);

        web.loadUrl(SHOP + "&goods=1");
        idle();
        // Back on the main screen is consumed (true) by stepping the web view back, which leaves
        // no earlier page in its history.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(web.canGoBack());
    }

    @Test
    public void shopUserCentre() {
        loginNewUser("13920000026");
        MainNewActivity main = open(MainNewActivity.class, null);
        click(main.findViewById(R.id.tab_my));
        tapRipple(main, R.id.lay_shopping_info);
        MallActivity mall = follow(main, MallActivity.class);
        assertEquals("商城", text(mall, R.id.toolbar_title));
        // The user-centre entry loads a different shop page but needs the same session cookie.
        assertShopSynced(mall.findViewById(R.id.view), "https://h5.youzan.com/v2/showcase/usercenter?kdt_id=00000000");
    }

    @Test
    public void shopAsksForLoginUntilLoggedIn() {
        // No login in this test, so the shop starts in its logged-out state.
        MainNewActivity main = open(MainNewActivity.class, null);
        click(main.findViewById(R.id.tab_mall));
        View shop = fragment(main, TabMallFragment.class).getView();
        WebView web = shop.findViewById(R.id.view);
        assertEquals(View.GONE, web.getVisibility());
        // A null URL shows that the hidden web view was never given a page.
        assertEquals(null, web.getUrl());
        click(shop.findViewById(R.id.btn_login));
        follow(main, LoginActivity.class);
        // The shopping entry on the my tab also routes to login while logged out.
        click(main.findViewById(R.id.tab_my));
        tapRipple(main, R.id.lay_shopping_info);
        follow(main, LoginActivity.class);

        loginNewUser("13920000027");
        // This is the same RxBus login signal as in
        // readMessageMarksItReadAndAsksForLoginWhenLoggedOut, which makes the already-built shop
        // tab load and sync.
        RxBus.getDefault().post(new RxHealthAnalysisAdd(4));
        idle();
        assertEquals(View.GONE, shop.findViewById(R.id.btn_login).getVisibility());
        assertShopSynced(web, SHOP);
    }
}
