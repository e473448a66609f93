/*
 * Exercises the car-rental flow under Robolectric: the rent form, the map picker, the car list,
 * car details, order confirmation and payment. Each test builds a screen with the extras the
 * screen before it would send, then acts on its views. Where a screen starts another for a result,
 * the test takes the started intent, builds the target activity from it, and hands the target's
 * result back with receiveResult. Helpers lay the window out at a fixed size so that lists have
 * children and map taps land. Some checks parse JSON that call() fetches from API URLs, to confirm
 * orders, vouchers and balances.
 */
package com.sun.pinganchuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.sun.pinganchuxing.appliacation.BackPayActivity;
import com.sun.pinganchuxing.appliacation.BigImageActivity;
import com.sun.pinganchuxing.appliacation.DownActivity;
import com.sun.pinganchuxing.appliacation.MyMapActivity;
import com.sun.pinganchuxing.appliacation.PayActivity;
import com.sun.pinganchuxing.appliacation.PutOrderActivity;
import com.sun.pinganchuxing.appliacation.XuanCheActivity;
import com.sun.pinganchuxing.appliacation.ZuCheActivity;
import com.sun.pinganchuxing.appliacation.model.CarListPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests that rely on signed-in state call signIn() first. carWithoutPhotosOpens does not, and only
 * builds a details screen from fetched data.
 */
public class RentFlowTest extends AppTestBase {

    /**
     * Reads the text of a view by id. It throws ClassCastException if the view is not a TextView,
     * and NullPointerException if the id is not in the layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays out the decor view at an exact 1080 by 1920. Without this,
     * RecyclerView.getChildAt returns null because no rows are bound, and touch coordinates on the
     * map would fall outside a zero-sized view.
     */
    private static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
    }

    /**
     * setup() takes the activity through create, start and resume, so views exist and first loads
     * have begun when this returns.
     */
    private static <T extends Activity> T build(Class<T> c, Bundle b) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtras(b)).setup().get();
    }

    /**
     * Holds the trip choices as a flat key, value array read two at a time, so an odd length would
     * throw ArrayIndexOutOfBoundsException. Every value is stored as a String, including day and
     * unixtime, and the later checks compare them with getString.
     */
    private static Bundle trip() {
        Bundle b = new Bundle();
        String[] kv = {"zuowei", "5", "day", "2", "start", "人民广场", "end", "火车站", "time", "2030-01-01 09:00", "unixtime", "1893459600"};
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return b;
    }

    /**
     * The map must be laid out first, otherwise the event at x, y 300 has no area to hit.
     */
    private static void tap(MyMapActivity m, float x) {
        layout(m);
        View map = m.findViewById(R.id.mymap_map);
        // The obtain arguments are downTime, eventTime, action, x, y and metaState. A DOWN
        // followed by an UP at the same point forms one tap.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 300, 0));
    }

    /**
     * Performs the whole start-for-result round trip for one address row. The picker gets a tap at
     * x and a name, its OK closes it, and its result code and intent are delivered back to the
     * form.
     */
    private static void pick(ZuCheActivity a, int row, String name, float x) {
        click(a, row);
        // getNextStartedActivity removes the intent from the queue, so it can be read only once,
        // here. That same intent object is passed to receiveResult so the form can match the
        // request.
        Intent req = shadowOf(a).getNextStartedActivity();
        MyMapActivity m = Robolectric.buildActivity(MyMapActivity.class, req).setup().get();
        tap(m, x);
        ((EditText) m.findViewById(R.id.mymap_name)).setText(name);
        click(m, R.id.mymap_ok);
        assertTrue(m.isFinishing());
        shadowOf(a).receiveResult(req, shadowOf(m).getResultCode(), shadowOf(m).getResultIntent());
    }

    /**
     * Each call taps submit and checks only the newest toast, so the calls in the test must come
     * in the order in which the form checks its fields.
     */
    private static void refused(ZuCheActivity a, String toast) {
        click(a, R.id.zuche_btn);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Rent form: types and seats load, each missing choice is refused in order, then the car list opens with the choices. */
    @Test
    public void rentFormRefusesMissingChoicesThenOpensCarList() throws Exception {
        signIn();
        ZuCheActivity a = Robolectric.buildActivity(ZuCheActivity.class).setup().get();
        RecyclerView types = a.findViewById(R.id.zuche_recyler);
        RecyclerView seats = a.findViewById(R.id.zuche_recyler_zuo);
        // The rows load asynchronously, so the test waits for the two seat options. The type count
        // is checked only after this wait, so the test expects the three types to be loaded by
        // then as well.
        waitFor("conditions", () -> seats.getAdapter().getItemCount() == 2);
        assertEquals(3, types.getAdapter().getItemCount());
        // Rows are read with getChildAt and clicked with performClick, which needs laid-out
        // children.
        layout(a);
        assertEquals("豪华型", ((TextView) types.getChildAt(2).findViewById(R.id.item_carradio)).getText().toString());
        assertEquals("7座", ((TextView) seats.getChildAt(1).findViewById(R.id.item_zuowei_radio1)).getText().toString());
        // Nothing is chosen yet, so the first refusal must be the seat prompt. This shows seats
        // are checked before type.
        refused(a, "请选择座位数");
        seats.getChildAt(0).findViewById(R.id.item_zuowei_radio1).performClick();
        refused(a, "请选择车辆类型");
        types.getChildAt(0).findViewById(R.id.item_carradio).performClick();
        refused(a, "请选择起点");
        // The start and end taps use different x values, 100 and 500, so the two points differ.
        // The distance > 0 check at the end depends on this.
        pick(a, R.id.zuche_startaddress, "人民广场", 100);
        refused(a, "请选择终点");
        pick(a, R.id.zuche_endaddress, "火车站", 500);
        refused(a, "请选择用车时长");
        click(a, R.id.zuche_longtiem);
        // Item 1 is the second duration choice, which the extras must later carry as day "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        refused(a, "请选择开始时间");
        click(a, R.id.zuche_starttiem);
        // Accepting the time dialog with its preset value is enough. idle() then runs any work the
        // dialog's listener posted before submit is tapped again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(a, R.id.zuche_btn);
        Bundle e = waitForNext(a, XuanCheActivity.class).getIntent().getExtras();
        assertEquals("5", e.getString("zuowei"));
        // The first type row (index 0) is expected to go out as type id "1". The first seat row is
        // expected to go out as "5".
        assertEquals("1", e.getString("type"));
        assertEquals("2", e.getString("day"));
        assertEquals("人民广场", e.getString("start"));
        assertEquals("火车站", e.getString("end"));
        assertTrue(e.getFloat("distance") > 0);
        String time = e.getString("time");
        assertEquals(text(a, R.id.zuche_starttiemtext), time);
        // Both sides are reduced to whole minutes: milliseconds / 60000 against seconds / 60. For
        // example, unixtime 1893459600 gives 31557660. SimpleDateFormat parses in the default time
        // zone, so the form must use that zone too.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime() / 60000,
                Long.parseLong(e.getString("unixtime")) / 60);
    }

    /** Map picker: a point and a name are both required; a new tap replaces the marker and the result carries it. */
    @Test
    public void mapPickerNeedsPointAndName() throws Exception {
        signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyMapActivity.class)
                .putExtra("name", "选择终点").putExtra("tag", "终点").putExtra("id", 1);
        MyMapActivity m = Robolectric.buildActivity(MyMapActivity.class, i).setup().get();
        assertEquals("选择终点", text(m, R.id.toolbar_title));
        // OK with no point chosen must be refused before any name check.
        click(m, R.id.mymap_ok);
        assertEquals("请在地图上选择终点", ShadowToast.getTextOfLatestToast());
        tap(m, 100);
        // Two taps at different points, then the one-marker assertion below, show that a new tap
        // replaces the earlier marker instead of adding another.
        tap(m, 700);
        click(m, R.id.mymap_ok);
        assertEquals("请输入终点名称", ShadowToast.getTextOfLatestToast());
        // A refused OK must leave the picker open.
        assertFalse(m.isFinishing());
        List<Marker> marks = ((MapView) m.findViewById(R.id.mymap_map)).getMap().getMapScreenMarkers();
        assertEquals(1, marks.size());
        ((EditText) m.findViewById(R.id.mymap_name)).setText("火车站");
        click(m, R.id.mymap_ok);
        // 0 is the code this picker sets. pick() passes on whatever code it gets, so the rent form
        // sees the same value.
        assertEquals(0, shadowOf(m).getResultCode());
        Intent r = shadowOf(m).getResultIntent();
        assertEquals("火车站", r.getStringExtra("name"));
        // A delta of 0 demands the exact longitude of the single remaining marker, so the result
        // carries the last tap.
        assertEquals(marks.get(0).getPosition().longitude, ((LatLng) r.getParcelableExtra("lat")).longitude, 0);
    }

    /**
     * Joins the car names of all adapter items, each followed by a comma. An empty list gives ""
     * and a single car gives "name,". It throws ClassCastException if an item is not a
     * DataListBean.
     */
    private static String names(ListView l) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            s.append(((CarListPojo.DatasBean.DataListBean) l.getAdapter().getItem(i)).getCarName()).append(',');
        }
        return s.toString();
    }

    /** Car list: cars of the chosen type and seats load, sort by price and filter by gearbox; a car shows details, photo and booking. */
    @Test
    public void carListSortsFiltersAndLeadsToBooking() throws Exception {
        signIn();
        Bundle b = trip();
        b.putString("type", "1");
        // The distance is passed here as 12000, but the booking extras are expected to carry 12.
        // The test expects the value divided by 1000 on the way to the order screen.
        b.putFloat("distance", 12000);
        XuanCheActivity x = build(XuanCheActivity.class, b);
        ListView list = x.findViewById(R.id.xuan_list);
        // The default order is by rising price. Picking spinner item 0 below reverses it, and the
        // gearbox spinner's item 0 then keeps only the one manual car.
        waitFor("cars", () -> names(list).equals("小溪轿车,轻风轿车,远航轿车,"));
        ((MaterialSpinner) x.findViewById(R.id.spinner1)).getListView().performItemClick(null, 0, 0);
        waitFor("desc", () -> names(list).equals("远航轿车,轻风轿车,小溪轿车,"));
        ((MaterialSpinner) x.findViewById(R.id.spinner2)).getListView().performItemClick(null, 0, 0);
        waitFor("manual", () -> names(list).equals("小溪轿车,"));
        list.performItemClick(null, 0, 0);
        DownActivity d = waitForNext(x, DownActivity.class);
        assertEquals("1.5L", text(d, R.id.detail_output));
        assertEquals("5", text(d, R.id.detail_seatcount));
        assertEquals("经济型", text(d, R.id.detail_type));
        assertEquals("手动挡", text(d, R.id.detail_biansu));
        layout(d);
        ((RecyclerView) d.findViewById(R.id.detail_recycler)).getChildAt(1).performClick();
        assertEquals("http://api.example/img/car3b.png", waitForNext(d, BigImageActivity.class).getIntent().getStringExtra("url"));
        click(d, R.id.detail_yuding);
        Bundle e = waitForNext(d, PutOrderActivity.class).getIntent().getExtras();
        // The booking extras are expected to carry the car id ("3"), the type name instead of the
        // type id, and the distance in the reduced unit (12). The trip values pass through
        // unchanged.
        assertEquals("3", e.getString("id"));
        assertEquals(12, e.getFloat("distance"), 0);
        assertEquals("经济型", e.getString("type"));
        for (String k : new String[]{"zuowei", "day", "start", "end", "time", "unixtime"}) {
            assertEquals(b.getString(k), e.getString(k));
        }
    }

    /** A car whose photo list is empty still opens its details. */
    @Test
    public void carWithoutPhotosOpens() throws Exception {
        // Fetches the first type-1 car and empties its photo list. It then passes the car as the
        // "pojo" parcelable, as the list screen would, to check that details open without photos.
        CarListPojo.DatasBean.DataListBean car = JSON.parseObject(call("http://api.carhire.example/api/Car/SearchCarList?typeId=1"),
                CarListPojo.class).getDatas().getDataList().get(0);
        car.setPhotoList(new ArrayList<String>());
        Bundle b = trip();
        b.putParcelable("pojo", car);
        assertEquals("经济型", text(build(DownActivity.class, b), R.id.detail_type));
    }

    /**
     * Builds the order screen for car "1" over 2 days and 12 km. It waits until the deposit text
     * reads 2000.0元, so the price request has finished before the test reads any price field.
     */
    private PutOrderActivity putOrder() {
        Bundle b = trip();
        b.putString("id", "1");
        b.putString("type", "经济型");
        b.putFloat("distance", 12);
        PutOrderActivity p = build(PutOrderActivity.class, b);
        waitFor("price", () -> text(p, R.id.putorder_yajin).equals("2000.0元"));
        return p;
    }

    /**
     * Opens the edit dialog for one contact field, types the value and confirms. idle() lets the
     * dialog's listener run before the next step reads the field.
     */
    private static void contact(PutOrderActivity p, int id, String value) {
        click(p, id);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_et)).setText(value);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Confirm order: the price shows, the chosen voucher and edited contact go with the created order, and payment opens. */
    @Test
    public void confirmOrderAppliesVoucherAndContact() throws Exception {
        signIn();
        PutOrderActivity p = putOrder();
        // The estimate for this trip must read 312.0元. The later checks depend on it: 312 - 50 =
        // 262 to pay, and 312 taken from the balance.
        assertEquals("312.0元", text(p, R.id.putorder_yuguprice));
        click(p, R.id.putorder_rediscount);
        Intent req = shadowOf(p).getNextStartedActivity();
        DiscountActivity dis = Robolectric.buildActivity(DiscountActivity.class, req).setup().get();
        ListView l = dis.findViewById(R.id.discount_list);
        // The voucher list loads asynchronously. Picking index 1 must return result code 1 with
        // amount 50 and voucher id 102, which the test forwards to the order screen unchanged.
        waitFor("vouchers", () -> l.getAdapter().getCount() == 3);
        l.performItemClick(null, 1, 0);
        Intent r = shadowOf(dis).getResultIntent();
        assertEquals(1, shadowOf(dis).getResultCode());
        assertEquals(50, r.getIntExtra("money", 0));
        assertEquals(102, r.getIntExtra("id", 0));
        shadowOf(p).receiveResult(req, 1, r);
        assertEquals("已使用50元代金券", text(p, R.id.putorder_discount));
        contact(p, R.id.putorder_lianxiname, "李四");
        contact(p, R.id.putorder_lianxiphtone, "13900000001");
        click(p, R.id.putorder_btn);
        Intent pay = waitForNext(p, PayActivity.class).getIntent();
        // The amount to pay is the estimate less the voucher: 312 - 50 = 262, sent as the string
        // "262" without decimals.
        assertEquals("262", pay.getStringExtra("money"));
        // Reads the member's unpaid orders (orderState=0) and checks that the first one listed is
        // the order the pay screen received, with the edited contact and voucher 102.
        JSONObject o = JSON.parseObject(call("http://api.example/api/Order/GetOrderList?memberId=1&orderState=0"))
                .getJSONObject("Datas").getJSONArray("DataList").getJSONObject(0);
        assertEquals(pay.getStringExtra("id"), o.getString("OrderId"));
        assertEquals("李四", o.getString("ContactMan"));
        assertEquals("13900000001", o.getString("ContactMobile"));
        assertEquals(102, o.getIntValue("VoucharsId"));
    }

    /** A voucher above the price leaves nothing to pay: the order is paid at once and no pay screen opens. */
    @Test
    public void fullVoucherNeedsNoPayment() throws Exception {
        signIn();
        PutOrderActivity p = putOrder();
        click(p, R.id.putorder_rediscount);
        // A 5000 voucher exceeds the 312 price, so nothing is left to pay. The voucher screen is
        // skipped: its result is delivered straight to the request intent taken from the queue.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), 1, new Intent().putExtra("money", 5000).putExtra("id", 103));
        click(p, R.id.putorder_btn);
        waitForToast("支付成功");
        assertTrue(p.isFinishing());
        // Null shows that no further activity, in particular no pay screen, was started.
        assertNull(shadowOf(p).getNextStartedActivity());
        // The order must be listed under state -2 rather than 0, so it counts as already paid.
        assertEquals(1, JSON.parseObject(call("http://api.example/api/Order/GetOrderList?memberId=1&orderState=-2"))
                .getJSONObject("Datas").getIntValue("TotalCount"));
    }

    /**
     * Creates an order through the API for member 1 (2 days, 12 km). The reply's Datas is
     * "orderId|amount", split on an escaped pipe because split takes a regex. The two parts fill
     * the "id" and "money" extras of the pay screen.
     */
    private PayActivity pay(String carId) throws Exception {
        String[] d = JSON.parseObject(call("http://api.example/api/Order/CreateOrder?memberId=1&totalDay=2&distance=12&carId=" + carId))
                .getString("Datas").split("\\|");
        Bundle b = new Bundle();
        b.putString("id", d[0]);
        b.putString("money", d[1]);
        return build(PayActivity.class, b);
    }

    /**
     * Waits for the result screen the pay screen opens, then returns the visibility of the view
     * with the given id. Despite its name, tag is a view id.
     */
    private static int shown(PayActivity p, int tag) {
        return waitForNext(p, BackPayActivity.class).findViewById(tag).getVisibility();
    }

    /** Wallet pay with enough balance pays the order from the balance and shows the success page. */
    @Test
    public void walletPayPaysOrder() throws Exception {
        signIn();
        PayActivity p = pay("1");
        assertEquals("312", text(p, R.id.pay_money));
        click(p, R.id.pay_checkdian);
        // The balance option is ticked first, so this payment is taken from the wallet.
        click(p, R.id.zuche_paybtn);
        assertEquals(View.VISIBLE, shown(p, R.id.back_successtag));
        // The balance is read through the refresh endpoint with the member's token. It must fall
        // by the 312 paid, to 688, so the member is expected to hold 1000 before the test.
        assertEquals(688, JSON.parseObject(call("http://api.example/api/Member/RefreshMember?token=seed-token-13800000000"))
                .getJSONObject("Datas").getIntValue("Balance"));
    }

    /** Wallet pay beyond the balance and the unpaid WeChat pay show the failure page; back asks before giving up. */
    @Test
    public void payFailuresAndGivingUp() throws Exception {
        signIn();
        // Car "5" is used here so that the order costs more than the wallet holds, and balance
        // payment fails with a not-enough-balance toast.
        PayActivity p = pay("5");
        click(p, R.id.pay_checkdian);
        click(p, R.id.zuche_paybtn);
        assertEquals(View.VISIBLE, shown(p, R.id.back_paydefaulttag));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        PayActivity w = pay("1");
        // Without the balance option ticked, the default payment method is used; this order is
        // never paid, so the failure page must show.
        click(w, R.id.zuche_paybtn);
        assertEquals(View.VISIBLE, shown(w, R.id.back_paydefaulttag));
        // Back must first ask for confirmation. Only the positive button, after idle() runs its
        // handler, closes the pay screen.
        w.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("放弃支付吗？", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(w.isFinishing());
    }
}
