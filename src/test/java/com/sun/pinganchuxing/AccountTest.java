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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.appliacation.AboutActivity;
import com.sun.pinganchuxing.appliacation.BaoMingActivity;
import com.sun.pinganchuxing.appliacation.FankuiActivity;
import com.sun.pinganchuxing.appliacation.HomeActivity;
import com.sun.pinganchuxing.appliacation.HuoDongDetailActivity;
import com.sun.pinganchuxing.appliacation.MessageActivity;
import com.sun.pinganchuxing.appliacation.MessageDetailActivity;
import com.sun.pinganchuxing.appliacation.ModifyPwdActivity;
import com.sun.pinganchuxing.appliacation.OrderActivity;
import com.sun.pinganchuxing.appliacation.SetActivity;
import com.sun.pinganchuxing.appliacation.TuijianActivity;
import com.sun.pinganchuxing.appliacation.login.LoginActivity;
import com.sun.pinganchuxing.base.SPUtils;
import com.yancy.gallerypick.PickActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountTest extends AppTestBase {
    private static final String API = "http://api.example/api/";
    private final Context app = RuntimeEnvironment.getApplication();

    private String order(String voucher) throws Exception {
        return JSON.parseObject(call(API + "Order/CreateOrder?memberId=1&carId=1&totalDay=1&distance=10&voucharsId=" + voucher)).getString("Datas").split("\\|")[0];
    }

    private static View page(View root, int pager, int i) {
        return ((FragmentPagerAdapter) ((ViewPager) root.findViewById(pager)).getAdapter()).getItem(i).getView();
    }

    private static ViewGroup orders(Activity a, int i) {
        return page(a.getWindow().getDecorView(), R.id.fragment_vp, i).findViewById(R.id.orderlist_recyler);
    }

    private static List<String> texts(ViewGroup list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 9000);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) {
                r.add(t.getText().toString());
            }
        }
        return r;
    }

    private static List<String> numbers(String... ids) {
        List<String> r = new ArrayList<>();
        for (String id : ids) {
            r.add("订单编号：" + id);
        }
        return r;
    }

    /** The 待支付 tab lists the unpaid orders, newest first, and the 待取车 tab the paid one. */
    @Test
    public void ordersListedByState() throws Exception {
        signIn();
        String a = order("0"), b = order("0"), paid = order("0");
        call(API + "Order/BalancePay?memberId=1&orderId=" + paid);
        OrderActivity act = Robolectric.buildActivity(OrderActivity.class).setup().get();
        ViewGroup unpaid = orders(act, 0);
        waitFor("unpaid orders", () -> texts(unpaid, R.id.item_order_number).equals(numbers(b, a)));
        ((TabLayout) act.findViewById(R.id.fragment_tab)).getTabAt(1).select();
        ViewGroup pickup = orders(act, 1);
        waitFor("paid order", () -> texts(pickup, R.id.item_order_number).equals(numbers(paid)));
        assertEquals("状态：待取车", texts(pickup, R.id.item_order_style).get(0));
    }

    /** Reaching the footer of a full page of 7 fetches page 2 and the list grows. */
    @Test
    public void moreOrderPagesLoad() throws Exception {
        signIn();
        for (int i = 0; i < 9; i++) {
            order("0");
        }
        ViewGroup list = orders(Robolectric.buildActivity(OrderActivity.class).setup().get(), 0);
        waitFor("page 1", () -> ((android.support.v7.widget.RecyclerView) list).getAdapter().getItemCount() == 8);
        waitFor("page 2", () -> texts(list, R.id.item_order_number).size() == 9);
    }

    /** Pulling the home screen's 订单 tab down reloads the list and stops refreshing. */
    @Test
    public void pullToRefreshReloadsOrders() throws Exception {
        signIn();
        String first = order("0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.newhome_bnve)).setSelectedItemId(R.id.menu_order);
        View page = page(page(home.getWindow().getDecorView(), R.id.home_viewpager, 1), R.id.fragment_vp, 0);
        ViewGroup list = page.findViewById(R.id.orderlist_recyler);
        waitFor("orders", () -> texts(list, R.id.item_order_number).equals(numbers(first)));
        String added = order("0");
        SwipeRefreshLayout refresh = page.findViewById(R.id.orderlist_refresh);
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor("refresh", () -> !refresh.isRefreshing());
        assertEquals(numbers(added, first), texts(list, R.id.item_order_number));
    }

    /** Cancelling an unpaid order after confirming removes its row and the backend no longer lists it. */
    @Test
    public void unpaidOrderCancelled() throws Exception {
        signIn();
        String id = order("0");
        ViewGroup list = orders(Robolectric.buildActivity(OrderActivity.class).setup().get(), 0);
        waitFor("order", () -> texts(list, R.id.item_order_number).equals(numbers(id)));
        list.getChildAt(0).findViewById(R.id.item_order_canle).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否取消订单?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("row removed", () -> texts(list, R.id.item_order_number).isEmpty());
        assertEquals(0, JSON.parseObject(call(API + "Order/GetOrderList?memberId=1&orderState=0")).getJSONObject("Datas").getIntValue("TotalCount"));
    }

    /** The vouchers screen lists the member's vouchers and, once all are used, shows its empty view. */
    @Test
    public void vouchersListedThenEmpty() throws Exception {
        signIn();
        Intent main = new Intent(app, DiscountActivity.class).putExtra("tag", "main");
        ListView list = Robolectric.buildActivity(DiscountActivity.class, main).setup().get().findViewById(R.id.discount_list);
        waitFor("vouchers", () -> texts(list, R.id.item_discount_name).equals(Arrays.asList("新人代金券", "租车代金券", "免租券")));
        assertEquals("5000元", texts(list, R.id.item_discount_count).get(2));
        assertEquals("请在此日起前2099.12.31使用", texts(list, R.id.item_discount_time).get(0));
        order("101");
        order("102");
        order("103");
        DiscountActivity empty = Robolectric.buildActivity(DiscountActivity.class, main).setup().get();
        boolean[] answered = new boolean[1];
        ((ListView) empty.findViewById(R.id.discount_list)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                answered[0] = true;
            }
        });
        waitFor("answer", () -> answered[0]);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.discount_emtyview).getVisibility());
        assertEquals(0, ((ListView) empty.findViewById(R.id.discount_list)).getCount());
    }

    private BaoMingActivity signUp(Activity detail, int tag) {
        View button = detail.findViewById(R.id.message_detail_tag);
        waitFor("sign-up button", () -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        BaoMingActivity form = waitForNext(detail, BaoMingActivity.class);
        assertEquals("1", form.getIntent().getStringExtra("id"));
        assertEquals(tag, form.getIntent().getIntExtra("tag", -1));
        ((EditText) form.findViewById(R.id.regist_name)).setText("张三");
        ((EditText) form.findViewById(R.id.regist_repwd)).setText("13900000000");
        form.findViewById(R.id.regist_regist).performClick();
        return form;
    }

    /** Messages and activities list; a sign-up item opens the form, which signs up once and refuses a second time. */
    @Test
    public void messagesAndActivitiesSignUp() throws Exception {
        signIn();
        MessageActivity m = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ViewGroup messages = page(m.getWindow().getDecorView(), R.id.fragment_vp, 0).findViewById(R.id.message_recycler);
        waitFor("messages", () -> texts(messages, R.id.item_text).equals(Arrays.asList("试驾会报名", "系统维护通知", "新车上线")));
        messages.getChildAt(0).performClick();
        MessageDetailActivity detail = waitForNext(m, MessageDetailActivity.class);
        BaoMingActivity form = signUp(detail, 0);
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.message_detail_web)).getLastLoadData().data.contains("本周末试驾会"));
        waitFor("signed up", form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        m.findViewById(R.id.message_huodong).performClick();
        ViewGroup activities = page(m.getWindow().getDecorView(), R.id.fragment_vp, 1).findViewById(R.id.message_recycler);
        waitFor("activities", () -> texts(activities, R.id.item_text).equals(Arrays.asList("自驾游活动", "充值优惠")));
        activities.getChildAt(0).performClick();
        HuoDongDetailActivity huodong = waitForNext(m, HuoDongDetailActivity.class);
        BaoMingActivity activityForm = signUp(huodong, 1);
        waitFor("signed up", activityForm::isFinishing);
        int toasts = ShadowToast.shownToastCount(), logs = ShadowLog.getLogsForTag("pinganchuxing").size();
        BaoMingActivity again = signUp(huodong, 1);
        waitFor("answer", () -> ShadowLog.getLogsForTag("pinganchuxing").size() > logs);
        assertFalse(again.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** Picking an avatar on the mine tab uploads it and saves the uploaded URL as the member's head image. */
    @Test
    public void avatarPickedAndUploaded() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        page(home.getWindow().getDecorView(), R.id.home_viewpager, 2).findViewById(R.id.person_head).performClick();
        PickActivity pick = waitForNext(home, PickActivity.class);
        Intent get = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        File jpg = new File(app.getCacheDir(), "head.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(pick).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        waitFor("head image", () -> SPUtils.getMemberInfo(app).getDatas().getHeadImage().startsWith("http://api.service.example/upload/"));
        String head = SPUtils.getMemberInfo(app).getDatas().getHeadImage();
        assertEquals(head, JSON.parseObject(call(API + "Member/Login?mobile=13800000000&password=123456")).getJSONObject("Datas").getString("HeadImage"));
    }

    /** The recommend screen counts members registered with this member as recommender and shares through the chooser. */
    @Test
    public void recommendCountAndShare() throws Exception {
        signIn();
        call(API + "Member/SendMobileCode?mobile=13900000001");
        call(API + "Member/Register?mobile=13900000001&recommendMan=13800000000&code=" + server.lastCode("13900000001"));
        TuijianActivity t = Robolectric.buildActivity(TuijianActivity.class).setup().get();
        TextView count = t.findViewById(R.id.tuijian_number);
        waitFor("count", () -> "1".equals(count.getText().toString()));
        t.findViewById(R.id.tuijian_btn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http://www.carhire.example/Home/AppDown"));
    }

    /** About shows the version; its feedback screen refuses empty text and thanks for sent text. */
    @Test
    public void aboutVersionAndFeedback() throws Exception {
        signIn();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.about_fankui).performClick();
        FankuiActivity f = waitForNext(about, FankuiActivity.class);
        f.findViewById(R.id.fankui_ok).performClick();
        assertEquals("请输入反馈内容再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.fankui_edt)).setText("车很干净");
        f.findViewById(R.id.fankui_ok).performClick();
        waitForToast("感谢您的反馈");
        assertTrue(f.isFinishing());
    }

    private static void modify(Activity p, String old, String pwd, String repwd) {
        ((EditText) p.findViewById(R.id.modify_oldpwd)).setText(old);
        ((EditText) p.findViewById(R.id.modify_newpwd)).setText(pwd);
        ((EditText) p.findViewById(R.id.modify_repwd)).setText(repwd);
        p.findViewById(R.id.modify_ok).performClick();
    }

    /** Changing the password refuses empty, unequal and wrong old input; the right input changes the login password. */
    @Test
    public void modifyPassword() throws Exception {
        signIn();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.person_modify).performClick();
        ModifyPwdActivity p = waitForNext(set, ModifyPwdActivity.class);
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
        assertTrue(JSON.parseObject(call(API + "Member/Login?mobile=13800000000&password=654321")).getBooleanValue("Success"));
    }

    /** Quitting in settings clears the member, returns back=true and sends the home screen to login. */
    @Test
    public void quitReturnsToLogin() throws Exception {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        page(home.getWindow().getDecorView(), R.id.home_viewpager, 2).findViewById(R.id.person_set).performClick();
        SetActivity set = waitForNext(home, SetActivity.class);
        set.findViewById(R.id.person_quite).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(SPUtils.getMemberInfo(app));
        assertEquals(1, shadowOf(set).getResultCode());
        assertTrue(shadowOf(set).getResultIntent().getBooleanExtra("back", false));
        assertTrue(set.isFinishing());
        shadowOf(home).receiveResult(set.getIntent(), 1, shadowOf(set).getResultIntent());
        waitForNext(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }
}
