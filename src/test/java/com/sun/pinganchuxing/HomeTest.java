/*
 * Drives the home area and its side screens through Robolectric. It covers info pages in
 * WebViewActivity, the HomeActivity tabs, dialogs and back handling, and behaviour without a
 * network. It also covers the token refresh, the DemoService version check, the map screen's
 * location flow, and sharing from detail screens. open() builds activities from intents, most
 * tests first call signIn() so a stored config and member exist, and waitFor idles the main looper
 * until network answers arrive. Most checks read Robolectric shadows of toasts, dialogs, popups
 * and started activities or services, not pixels.
 */
package com.sun.pinganchuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.appliacation.CustomVersionDialogActivity;
import com.sun.pinganchuxing.appliacation.DemoService;
import com.sun.pinganchuxing.appliacation.DownActivity;
import com.sun.pinganchuxing.appliacation.HomeActivity;
import com.sun.pinganchuxing.appliacation.HuoDongDetailActivity;
import com.sun.pinganchuxing.appliacation.MessageActivity;
import com.sun.pinganchuxing.appliacation.WebViewActivity;
import com.sun.pinganchuxing.appliacation.ZuCheActivity;
import com.sun.pinganchuxing.appliacation.login.LoginActivity;
import com.sun.pinganchuxing.appliacation.model.CarListPojo;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.base.SPUtils;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestBase {

    /**
     * Points the caller's intent at cls, keeping any extras already put on it, and runs the
     * activity through setup().
     */
    private static <T extends Activity> T open(Class<T> cls, Intent extras) {
        return Robolectric.buildActivity(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * Waits until the activity has passed HTML to its message_detail_web WebView through
     * loadDataWithBaseURL, then returns that HTML. The HTML only arrives once the backend answer
     * is handled on the main looper.
     */
    private static String webData(Activity a) {
        WebView web = a.findViewById(R.id.message_detail_web);
        waitFor("page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** WebViewActivity loads the page of its tag; an unknown tag toasts the backend's message. */
    @Test
    public void infoPageOfTag() {
        assertTrue(webData(open(WebViewActivity.class, new Intent().putExtra("tag", "Flow"))).contains("租车流程"));
        // An unknown tag loads no page and shows the backend's message as a toast instead.
        open(WebViewActivity.class, new Intent().putExtra("tag", "Nope"));
        waitForToast("没有找到该页面");
    }

    /** Home refreshes the member, its tabs switch page and title, shows service phone and ads, exits on second back. */
    @Test
    public void homeTabsDialogsAndExit() throws Exception {
        RegistOnePojo member = signIn();
        // Stores a stale nickname, so the wait below proves that Home fetched the member again and
        // saved the backend's copy over it.
        member.getDatas().setNickName("旧名");
        SPUtils.setMemberInfo(RuntimeEnvironment.getApplication(), member);
        HomeActivity a = open(HomeActivity.class, new Intent());
        waitFor("refresh", () -> "测试用户".equals(SPUtils.getMemberInfo(a).getDatas().getNickName()));
        // Waits for a dialog to be showing. The first child of its imageView container is read as
        // a ViewPager, and the backend's ads give it exactly one page.
        waitFor("ads", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewPager ads = (ViewPager) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.imageView)).getChildAt(0);
        assertEquals(1, ads.getAdapter().getCount());
        ViewPager pager = a.findViewById(R.id.home_viewpager);
        TextView title = a.findViewById(R.id.title_center);
        // Clicking the order, mine and home tabs in that order shows pager pages 1, 2 and 0, hence
        // (i + 1) % 3. For example, i = 2 gives page 0 with the home title.
        int[] ids = {R.id.menu_order, R.id.menu_min, R.id.menu_home};
        String[] titles = {"我的订单", "我的", "平安快车"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals((i + 1) % 3, pager.getCurrentItem());
            assertEquals(titles[i], title.getText().toString());
        }
        // The service-phone button opens a support AlertDialog with the configured number and
        // leaves the pager on page 0.
        a.findViewById(R.id.menu_kefu).performClick();
        android.support.v7.app.AlertDialog kefu = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("客服电话:400-000-0000", ((TextView) kefu.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, pager.getCurrentItem());
        // The first back press only toasts. The second one finishes the activity.
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        // No request Home made put a token parameter in its URL.
        assertNotInUrls("token");
    }

    /**
     * Every dialog shown so far, loading dialogs included, must already be dismissed.
     */
    private static void assertNoLoading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }

    /** Without a network the info page, rent form and activity detail stop loading and say so; messages show empty. */
    @Test
    public void screensSayWhenOffline() throws Exception {
        signIn();
        // From here every request goes to a closed port, so each screen takes its failure path.
        offline();
        open(WebViewActivity.class, new Intent().putExtra("tag", "Flow"));
        waitForToast("请检查网络");
        assertNoLoading();
        // Resets the latest toast so the next waitForToast cannot match the previous screen's
        // toast.
        ShadowToast.reset();
        open(ZuCheActivity.class, new Intent());
        waitForToast("请检查网络");
        ShadowToast.reset();
        open(HuoDongDetailActivity.class, new Intent().putExtra("id", "1"));
        waitForToast("请检查网络");
        assertNoLoading();
        // MessageActivity is checked by its empty view turning visible, not by a toast.
        View empty = open(MessageActivity.class, new Intent()).findViewById(R.id.message_empty);
        waitFor("empty messages", () -> empty.getVisibility() == View.VISIBLE);
        assertNoLoading();
    }

    /** An unknown refresh token sends the user to login. */
    @Test
    public void homeUnknownTokenToLogin() throws Exception {
        RegistOnePojo member = signIn();
        // The backend does not know this token, so Home's refresh starts LoginActivity and Home
        // finishes itself.
        member.getDatas().setRefreshToken("bad-token");
        SPUtils.setMemberInfo(RuntimeEnvironment.getApplication(), member);
        HomeActivity a = open(HomeActivity.class, new Intent());
        waitForNext(a, LoginActivity.class);
        assertTrue(a.isFinishing());
    }

    /** The version check Home starts opens the update dialog only for a newer server version. */
    @Test
    public void versionCheck() throws Exception {
        // With AndroidVersion at 2 the check opens CustomVersionDialogActivity, and after setting
        // it to 1 nothing opens. signIn is repeated after each change so that the stored config
        // matches the server.
        server.setConfig("AndroidVersion", "2");
        signIn();
        HomeActivity a = open(HomeActivity.class, new Intent());
        // Home only records the DemoService start. The test builds the service from that intent
        // and calls startCommand itself, with start ids 1 and 2.
        Intent check = shadowOf(a).getNextStartedService();
        assertEquals(DemoService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildService(DemoService.class, check).create().startCommand(0, 1);
        waitForNext(a, CustomVersionDialogActivity.class);
        assertEquals("检测到新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        server.setConfig("AndroidVersion", "1");
        signIn();
        Robolectric.buildService(DemoService.class, check).create().startCommand(0, 2);
        // There is no condition to wait on when nothing should open, so the test idles for 1.5
        // seconds to let the answer arrive, then checks that no activity started.
        long until = System.currentTimeMillis() + 1500;
        waitFor("answer", () -> System.currentTimeMillis() > until);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Sets the GPS last-known location on the shadow LocationManager, with the current time so the
     * fix reads as fresh.
     */
    private static void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Map home: no fix places no marker; relocating with a fix places the address marker and the camera follows; rent and popup buttons. */
    @Test
    public void mapHomeLocation() throws Exception {
        MainActivity a = open(MainActivity.class, new Intent());
        idle();
        // Before any fix exists, the map shows no markers.
        assertTrue(a.aMap.getMapScreenMarkers().isEmpty());
        // Reaches the private geocoder field of the location client by reflection and makes its
        // shadow return this one address for location lookups.
        Field f = a.mLocationClient.getClass().getDeclaredField("geocoder");
        f.setAccessible(true);
        Address addr = new Address(Locale.CHINA);
        addr.setCountryName("中国");
        addr.setAdminArea("北京市");
        addr.setLocality("北京市");
        addr.setSubLocality("东城区");
        addr.setThoroughfare("长安街");
        addr.setSubThoroughfare("1号");
        shadowOf((Geocoder) f.get(a.mLocationClient)).setFromLocation(Collections.singletonList(addr));
        fix(39.9, 116.4);
        // Relocating first toasts a notice, then places a marker once the location and address
        // resolve.
        a.findViewById(R.id.map_btn).performClick();
        assertEquals("正在定位...", ShadowToast.getTextOfLatestToast());
        waitFor("marker", () -> !a.aMap.getMapScreenMarkers().isEmpty());
        // The marker title joins country, admin area, locality, sub-locality, thoroughfare and
        // sub-thoroughfare in that order, with no separators.
        assertEquals("中国北京市北京市东城区长安街1号", a.aMap.getMapScreenMarkers().get(0).getTitle());
        assertEquals(39.9, a.aMap.getCameraPosition().target.latitude, 1e-9);
        // A second fix at another place moves the camera to it when relocating again.
        fix(31.2, 121.5);
        a.findViewById(R.id.map_btn).performClick();
        waitFor("camera", () -> a.aMap.getCameraPosition().target.latitude == 31.2);
        assertEquals(121.5, a.aMap.getCameraPosition().target.longitude, 1e-9);
        // home_car opens the rent form. map_zuche shows a popup whose content includes
        // headimageView.
        a.findViewById(R.id.home_car).performClick();
        waitForNext(a, ZuCheActivity.class);
        a.findViewById(R.id.map_zuche).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        assertTrue(pop.getContentView().findViewById(R.id.headimageView) != null);
    }

    /**
     * Opens the share dialog from the title bar's right action and picks a platform by item index.
     * It then unwraps the chooser to its ACTION_SEND intent and returns that intent's text.
     */
    private static String share(Activity a, int platform) {
        a.findViewById(R.id.action_text_right).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(platform);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Car details and activity details share their link through the platform dialog and the chooser. */
    @Test
    public void shareCarAndActivity() throws Exception {
        // Fetches the car list directly from the backend to get a car object to pass as the pojo
        // extra. The share text must then hold the car name and the download link.
        CarListPojo cars = JSON.parseObject(call("http://api.carhire.example/api/Car/SearchCarList?pageIndex=1&pageSize=999"), CarListPojo.class);
        String text = share(open(DownActivity.class, new Intent().putExtra("pojo", cars.getDatas().getDataList().get(0))), 0);
        assertTrue(text.contains("小溪轿车") && text.contains("http://www.carrental.example/Home/AppDown"));
        signIn();
        HuoDongDetailActivity h = open(HuoDongDetailActivity.class, new Intent().putExtra("id", "1"));
        assertTrue(webData(h).contains("周末自驾游"));
        // Item index 1 is used for the activity detail, and its text carries a different link than
        // the car's.
        text = share(h, 1);
        assertTrue(text.contains("自驾游活动") && text.contains("http://share.example/Home/AppDown"));
    }
}
