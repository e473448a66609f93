/*
 * Drives the account, order, voucher, message, avatar, recommend, about, password and quit screens
 * under Robolectric against the test backend. Each test signs in, often seeds data by calling the
 * backend's API directly, and opens the screen. It then waits for the asynchronous answer to show
 * in the views and checks both the views and the backend's own state. Helpers reach into view
 * pagers and lists, lay out RecyclerViews so their rows are bound, and collect the text of one
 * view id per row.
 */
package com.sun.pinganchuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.appliacation.*;
import com.sun.pinganchuxing.appliacation.BaoMingActivity;
import com.sun.pinganchuxing.appliacation.login.LoginActivity;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.base.SPUtils;
import com.yancy.gallerypick.PickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountTest extends AppTestBase {
    /**
     * Backend base used for direct calls that seed or check data outside the screens.
     */
    private static final String API = "http://api.example/api/";
    private final Context app = RuntimeEnvironment.getApplication();

    private String order(String voucher) throws Exception {
        // Creates a one-day order over distance 10 for member 1 and car 1 with the given voucher
        // id. It returns the text before the first "|" in Datas, which the tests use as the order
        // number; the pipe is escaped because split takes a regex.
        return JSON.parseObject(call(API + "Order/CreateOrder?memberId=1&carId=1&totalDay=1&distance=10&voucharsId=" + voucher)).getString("Datas").split("\\|")[0];
    }

    private static View page(View pager, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(i).getView();
    }

    private static ViewGroup orders(Activity a, int i) {
        return page(a.findViewById(R.id.fragment_vp), i).findViewById(R.id.orderlist_recyler);
    }

    private static List<String> texts(ViewGroup list, int id) {
        // An exact 9000-pixel square lets every row of these short lists fit. RecyclerView binds
        // only the rows it lays out, so without this the list would have no children to read.
        int size = View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 9000, 9000);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without the id, such as the load-more footer, are skipped.
            if (t != null) {
                r.add(t.getText().toString());
            }
        }
        return r;
    }

    /** Lays the list out, which binds its footer, and returns the footer. */
    private static TextView footer(ViewGroup list) {
        texts(list, R.id.item_order_number);
        // The footer is the last child because the wrapper puts it after the inner adapter's rows.
        return (TextView) list.getChildAt(list.getChildCount() - 1);
    }

    private static <T extends Activity> T open(Class<T> c) {
        // setup takes the activity through create, start and resume and attaches its window, so
        // its views can be laid out and clicked.
        return Robolectric.buildActivity(c).setup().get();
    }

    private HomeActivity home() throws Exception {
        RegistOnePojo member = signIn();
        // Blanking the stored nickname lets the wait tell when HomeActivity has refreshed the
        // member from the backend, whose nickname is 测试用户.
        member.getDatas().setNickName("");
        SPUtils.setMemberInfo(app, member);
        HomeActivity home = open(HomeActivity.class);
        waitFor("refresh", () -> "测试用户".equals(SPUtils.getMemberInfo(app).getDatas().getNickName()));
        return home;
    }

    private static List<String> numbers(String... ids) {
        return Arrays.stream(ids).map(id -> "订单编号：" + id).collect(Collectors.toList());
    }

    /** The 待支付 tab lists the unpaid orders, newest first; the 待取车 tab the paid one. */
    @Test
    public void ordersListedByState() throws Exception {
        signIn();
        // Created oldest first, so the expected newest-first order is b then a.
        String a = order("0"), b = order("0"), paid = order("0");
        // Paying one order moves it from the unpaid tab to the pick-up tab.
        call(API + "Order/BalancePay?memberId=1&orderId=" + paid);
        OrderActivity act = open(OrderActivity.class);
        ViewGroup unpaid = orders(act, 0);
        waitFor("unpaid orders", () -> texts(unpaid, R.id.item_order_number).equals(numbers(b, a)));
        ((TabLayout) act.findViewById(R.id.fragment_tab)).getTabAt(1).select();
        ViewGroup pickup = orders(act, 1);
        waitFor("paid order", () -> texts(pickup, R.id.item_order_number).equals(numbers(paid)));
        // The row's state text confirms the paid order is waiting for pick-up.
        assertEquals("状态：待取车", texts(pickup, R.id.item_order_style).get(0));
    }

    /** Nine unpaid orders: the 待支付 list once its first page of 7 and the footer are in. */
    private ViewGroup firstPageOfNineOrders() throws Exception {
        signIn();
        for (int i = 0; i < 9; i++) {
            order("0");
        }
        ViewGroup list = orders(open(OrderActivity.class), 0);
        // 8 is the first page of 7 orders plus the footer row. The remaining 2 orders come only
        // when the footer is bound.
        waitFor("page 1", () -> ((RecyclerView) list).getAdapter().getItemCount() == 8);
        return list;
    }

    /** Showing the footer under a full page of 7 orders fetches page 2; the short page 2 ends the list. */
    @Test
    public void moreOrderPagesLoad() throws Exception {
        ViewGroup list = firstPageOfNineOrders();
        // Laying the list out binds the footer, whose complete state asks for page 2; 9 rows means
        // both pages arrived.
        waitFor("page 2", () -> texts(list, R.id.item_order_number).size() == 9);
        // The footer is gone once the short page arrived, so the count is the 9 orders alone.
        assertEquals(9, ((RecyclerView) list).getAdapter().getItemCount());
    }

    /** After a failed page 2, retrying from the footer loads page 1 and then page 2 again. */
    @Test
    public void failedPageLoadsAfterRetry() throws Exception {
        ViewGroup list = firstPageOfNineOrders();
        // With the backend unreachable, the page-2 request fails and the footer turns to its retry
        // text.
        offline();
        waitFor("page 2 failed", () -> footer(list).getText().toString().equals("加载失败，点击重试"));
        online();
        // Tapping the error footer sets it loading and calls onRetry.
        click(footer(list));
        waitFor("page 2", () -> texts(list, R.id.item_order_number).size() == 9);
    }

    /** Pulling the home 订单 tab down reloads its list and stops refreshing. */
    @Test
    public void pullToRefreshReloadsOrders() throws Exception {
        HomeActivity home = home();
        ((BottomNavigationView) home.findViewById(R.id.newhome_bnve)).setSelectedItemId(R.id.menu_order);
        View page = page(page(home.findViewById(R.id.home_viewpager), 1).findViewById(R.id.fragment_vp), 0);
        View empty = page.findViewById(R.id.orderlist_emptyview);
        waitFor("no orders", () -> empty.getVisibility() == View.VISIBLE);
        String id = order("0");
        SwipeRefreshLayout refresh = page.findViewById(R.id.orderlist_refresh);
        refresh.setRefreshing(true);
        // setRefreshing alone does not notify the listener. The listener is therefore read from
        // SwipeRefreshLayout's private field and called directly, in place of a pull gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor("refresh", () -> !refresh.isRefreshing());
        assertEquals(numbers(id), texts(page.findViewById(R.id.orderlist_recyler), R.id.item_order_number));
        assertEquals(View.GONE, empty.getVisibility());
    }

    /** A confirmed cancel removes the unpaid order's row and the backend drops it. */
    @Test
    public void unpaidOrderCancelled() throws Exception {
        signIn();
        String id = order("0");
        ViewGroup list = orders(open(OrderActivity.class), 0);
        waitFor("order", () -> texts(list, R.id.item_order_number).equals(numbers(id)));
        // The cancel button asks for confirmation first; nothing is removed until the dialog's
        // positive button is pressed.
        list.getChildAt(0).findViewById(R.id.item_order_canle).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否取消订单?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("row removed", () -> texts(list, R.id.item_order_number).isEmpty());
        // Checks the backend too: no unpaid orders remain for member 1.
        assertEquals(0, JSON.parseObject(call(API + "Order/GetOrderList?memberId=1&orderState=0")).getJSONObject("Datas").getIntValue("TotalCount"));
    }

    /** Vouchers are listed; once all are used the empty view shows. */
    @Test
    public void vouchersListedThenEmpty() throws Exception {
        signIn();
        Intent main = new Intent(app, DiscountActivity.class).putExtra("tag", "main");
        ListView list = Robolectric.buildActivity(DiscountActivity.class, main).setup().get().findViewById(R.id.discount_list);
        waitFor("vouchers", () -> texts(list, R.id.item_discount_name).equals(Arrays.asList("新人代金券", "租车代金券", "免租券")));
        assertEquals("5000元", texts(list, R.id.item_discount_count).get(2));
        assertEquals("请在此日起前2099.12.31使用", texts(list, R.id.item_discount_time).get(0));
        // Spending vouchers 101, 102 and 103 on orders leaves none for the second screen.
        order("101");
        order("102");
        order("103");
        // Only created, not set up, so the observer can be registered before the answer arrives;
        // its first data change marks the answer.
        DiscountActivity empty = Robolectric.buildActivity(DiscountActivity.class, main).create().get();
        boolean[] answered = new boolean[1];
        ((ListView) empty.findViewById(R.id.discount_list)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        waitFor("answer", () -> answered[0]);
        // An empty answer must show the empty view and leave the list with no rows.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.discount_emtyview).getVisibility());
        assertEquals(0, ((ListView) empty.findViewById(R.id.discount_list)).getCount());
    }

    private BaoMingActivity signUp(Activity detail, int tag) {
        View button = detail.findViewById(R.id.message_detail_tag);
        waitFor("sign-up button", () -> button.getVisibility() == View.VISIBLE);
        click(button);
        // The form gets the item id and the tag of the screen that opened it: 0 from a message, 1
        // from an activity.
        BaoMingActivity form = waitForNext(detail, BaoMingActivity.class);
        assertEquals("1", form.getIntent().getStringExtra("id"));
        assertEquals(tag, form.getIntent().getIntExtra("tag", -1));
        type(form, R.id.regist_name, "张三");
        type(form, R.id.regist_repwd, "13900000000");
        click(form.findViewById(R.id.regist_regist));
        return form;
    }

    /** Messages and activities list; sign-up items open the form (tag 0/1), which signs up once only and shows the refusal after. */
    @Test
    public void messagesAndActivitiesSignUp() throws Exception {
        signIn();
        MessageActivity m = open(MessageActivity.class);
        ViewGroup messages = page(m.findViewById(R.id.fragment_vp), 0).findViewById(R.id.message_recycler);
        waitFor("messages", () -> texts(messages, R.id.item_text).equals(Arrays.asList("试驾会报名", "系统维护通知", "新车上线")));
        messages.getChildAt(0).performClick();
        MessageDetailActivity detail = waitForNext(m, MessageDetailActivity.class);
        BaoMingActivity form = signUp(detail, 0);
        // The message body is shown through loadDataWithBaseURL, so its HTML is checked there.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.message_detail_web)).getLastLoadDataWithBaseURL().data.contains("本周末试驾会"));
        waitFor("signed up", form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        click(m.findViewById(R.id.message_huodong));
        ViewGroup activities = page(m.findViewById(R.id.fragment_vp), 1).findViewById(R.id.message_recycler);
        waitFor("activities", () -> texts(activities, R.id.item_text).equals(Arrays.asList("自驾游活动", "充值优惠")));
        activities.getChildAt(0).performClick();
        HuoDongDetailActivity huodong = waitForNext(m, HuoDongDetailActivity.class);
        BaoMingActivity activityForm = signUp(huodong, 1);
        waitFor("signed up", activityForm::isFinishing);
        activities.getChildAt(1).performClick();
        WebView web = waitForNext(m, HuoDongDetailActivity.class).findViewById(R.id.message_detail_web);
        waitFor("activity 2", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The second activity offers no sign-up, so its button stays hidden.
        assertEquals(View.GONE, ((View) web.getParent()).findViewById(R.id.message_detail_tag).getVisibility());
        // Reopens the form from the first activity, where this member has already signed up. The
        // backend refuses and the form stays open.
        BaoMingActivity again = signUp(huodong, 1);
        waitForToast("您已报名");
        assertFalse(again.isFinishing());
    }

    /** A picked avatar is uploaded and its URL saved as the member's head image. */
    @Test
    public void avatarPickedAndUploaded() throws Exception {
        HomeActivity home = home();
        click(page(home.findViewById(R.id.home_viewpager), 2).findViewById(R.id.person_head));
        PickActivity pick = waitForNext(home, PickActivity.class);
        // PickActivity starts a picker for a result. The test answers it with the file URI of a
        // small JPEG written to the cache.
        Intent get = shadowOf(pick).getNextStartedActivityForResult().intent;
        File jpg = new File(app.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(pick).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        // The upload has finished once the saved member's head image points at the upload server's
        // URL.
        waitFor("head image", () -> SPUtils.getMemberInfo(app).getDatas().getHeadImage().startsWith("http://api.service.example/upload/"));
        // Logging in again returns the same head image, so the backend saved it, not only the app.
        assertEquals(SPUtils.getMemberInfo(app).getDatas().getHeadImage(), JSON.parseObject(call(API + "Member/Login?mobile=13800000000&password=123456")).getJSONObject("Datas").getString("HeadImage"));
    }

    /** The recommend screen counts recommended members and shares the app link. */
    @Test
    public void recommendCountAndShare() throws Exception {
        signIn();
        call(API + "Member/SendMobileCode?mobile=13900000001");
        // Registering a second number with this member as recommender makes the recommend count 1.
        // The code comes from the fake server's record of sent codes.
        call(API + "Member/Register?mobile=13900000001&recommendMan=13800000000&code=" + server.lastCode("13900000001"));
        TuijianActivity t = open(TuijianActivity.class);
        TextView count = t.findViewById(R.id.tuijian_number);
        waitFor("count", () -> "1".equals(count.getText().toString()));
        click(t.findViewById(R.id.tuijian_btn));
        // The first share item is expected to start a chooser wrapping a text intent that carries
        // the download link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(t).getNextStartedActivity();
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://www.carhire.example/Home/AppDown"));
    }

    /** About shows the version; feedback refuses empty text and thanks for sent text. */
    @Test
    public void aboutVersionAndFeedback() throws Exception {
        signIn();
        AboutActivity about = open(AboutActivity.class);
        assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about.findViewById(R.id.about_fankui));
        FankuiActivity f = waitForNext(about, FankuiActivity.class);
        // Submitting with nothing typed is refused with a toast.
        click(f.findViewById(R.id.fankui_ok));
        assertEquals("请输入反馈内容再提交", ShadowToast.getTextOfLatestToast());
        type(f, R.id.fankui_edt, "车很干净");
        click(f.findViewById(R.id.fankui_ok));
        waitForToast("感谢您的反馈");
        assertTrue(f.isFinishing());
    }

    private static void modify(Activity p, String old, String pwd, String repwd) {
        type(p, R.id.modify_oldpwd, old);
        type(p, R.id.modify_newpwd, pwd);
        type(p, R.id.modify_repwd, repwd);
        click(p.findViewById(R.id.modify_ok));
    }

    /** Password change refuses empty, unequal and wrong old input, then changes the login. */
    @Test
    public void modifyPassword() throws Exception {
        signIn();
        SetActivity set = open(SetActivity.class);
        click(set.findViewById(R.id.person_modify));
        ModifyPwdActivity p = waitForNext(set, ModifyPwdActivity.class);
        // Each refusal is checked in order: an empty new password, a mismatched repeat, then a
        // wrong old password. Only the backend can detect the last one, so it needs a wait.
        modify(p, "123456", "", "");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        modify(p, "123456", "654321", "654320");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        modify(p, "000000", "654321", "654321");
        waitForToast("原密码错误");
        assertFalse(p.isFinishing());
        modify(p, "123456", "654321", "654321");
        waitForToast("修改成功");
        assertTrue(p.isFinishing());
        // The new password now logs in on the backend.
        assertTrue(JSON.parseObject(call(API + "Member/Login?mobile=13800000000&password=654321")).getBooleanValue("Success"));
    }

    /** Quit clears the member and sends the home screen to login. */
    @Test
    public void quitReturnsToLogin() throws Exception {
        HomeActivity home = home();
        click(page(home.findViewById(R.id.home_viewpager), 2).findViewById(R.id.person_set));
        SetActivity set = waitForNext(home, SetActivity.class);
        click(set.findViewById(R.id.person_quite));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(SPUtils.getMemberInfo(app));
        // SetActivity finishes with result code 1 and back=true. The test passes that result to
        // HomeActivity itself.
        assertEquals(1, shadowOf(set).getResultCode());
        assertTrue(shadowOf(set).getResultIntent().getBooleanExtra("back", false));
        assertTrue(set.isFinishing());
        shadowOf(home).receiveResult(set.getIntent(), 1, shadowOf(set).getResultIntent());
        waitForNext(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
