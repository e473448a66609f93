/*
 * Collects a car-rental request (car type, seat option, start time, rental days, start and end
 * points) and hands it to XuanCheActivity with the driving distance between the two points.
 * onCreate builds two horizontal lists and sends a GET for the search conditions. onSucess fills
 * both lists and creates the index-to-selected maps that the row click handlers keep to at most
 * one true entry. Map picks come back through onActivityResult. The submit button reads the maps,
 * validates every field, shows a loading dialog and starts an asynchronous drive route search
 * whose callback opens the next screen.
 */
package com.sun.pinganchuxing.appliacation;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.CarTypePojo;
import com.sun.pinganchuxing.base.ActivityCollector;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;
import com.umeng.socialize.UMShareAPI;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.HttpMethod;

public class ZuCheActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, OnRequestListener {

    /**
     * Pattern for the start-time label: minute precision, 24-hour clock.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.zuche_recyler)
    RecyclerView mRecyclerView;
    @BindView(R.id.zuche_zuowei)
    RadioGroup radioGroup;
    /**
     * Car-type list adapter; each row's checked state comes from positionMap, not from a shared
     * RadioGroup.
     */
    CommonAdapter<CarTypePojo.DatasBean.CarTypeBean> adapter;
    @BindView(R.id.zuche_starttiemtext)
    TextView starttiem;
    @BindView(R.id.zuche_longtiemtext)
    TextView longtime;
    @BindView(R.id.zuche_qidian)
    TextView startaddress;
    @BindView(R.id.zuche_enddian)
    TextView endaddress;
    @BindView(R.id.zuche_recyler_zuo)
    RecyclerView zuoRecyler;
    @BindView(R.id.zuche_carradio1)
    RadioButton zucheCarradio1;
    @BindView(R.id.zuche_carradio2)
    RadioButton zucheCarradio2;
    @BindView(R.id.zuche_carradio3)
    RadioButton zucheCarradio3;
    @BindView(R.id.zuche_radiogroup)
    RadioGroup radioGroup1;
    /**
     * Car types and seat entries start empty and are only appended to in onSucess.
     */
    private List<CarTypePojo.DatasBean.CarTypeBean> list = new ArrayList<>();
    /**
     * Each seat entry holds two fields separated by '|': field 1 is shown on the button and field
     * 0 is submitted as zuowei.
     */
    private List<String> zuolist = new ArrayList<>();
    /**
     * Chosen start time in seconds since the epoch, set together with the start-time label.
     */
    private long unixTime;
    /**
     * Row index to checked flag for car types; null until onSucess runs, and it holds at most one
     * true value.
     */
    private HashMap<Integer, Boolean> positionMap;
    /**
     * Row index to checked flag for seat entries, with the same lifetime and at-most-one-true rule
     * as positionMap.
     */
    private HashMap<Integer, Boolean> zuoMap;
    CommonAdapter<String> zuoadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zu_che);
        ButterKnife.bind(this);
        // Assigned before the adapters are built because their constructors and the Glide calls in
        // convert use context.
        context = this;
        ActivityCollector.addActivity(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        zuoRecyler.setLayoutManager(linearLayoutManager1);
        // Rows are only bound after onSucess fills list, so positionMap already exists when
        // convert reads it.
        adapter = new CommonAdapter<CarTypePojo.DatasBean.CarTypeBean>(context, R.layout.item_cartype, list) {
            @Override
            protected void convert(ViewHolder holder, CarTypePojo.DatasBean.CarTypeBean carTypePojo, int position) {
                final ImageView imageView = holder.getView(R.id.item_carimg);
                Glide.with(context).load(carTypePojo.getImageUrl()).centerCrop().into(imageView);
                final RadioButton button = holder.getView(R.id.item_carradio);
                button.setText(carTypePojo.getTypeName());
                button.setChecked(positionMap.get(position));
                // Tapping the image or the radio button does the same thing: clear every flag, set
                // this row's flag, then rebind all rows.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < list.size(); i++) {
                            positionMap.put(i, false);
                        }
                        positionMap.put(position, true);
                        // Rebinding all rows is what unchecks the previously selected row, since
                        // each row's button is independent.
                        notifyDataSetChanged();
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int i = 0; i < list.size(); i++) {
                            positionMap.put(i, false);
                        }
                        positionMap.put(position, true);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
        zuoadapter = new CommonAdapter<String>(context, R.layout.item_zuowei, zuolist) {
            @Override
            protected void convert(ViewHolder holder, String zuoItem, final int position) {
                final RadioButton button = holder.getView(R.id.item_zuowei_radio1);
                // split takes a regex, so the pipe is escaped; an entry "a|b" shows "b".
                button.setText(zuoItem.split("\\|")[1]);
                button.setChecked(zuoMap.get(position));
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Acts only when the tap leaves this button checked, then makes it the
                        // single selected seat entry.
                        if (button.isChecked()) {
                            for (int i = 0; i < zuolist.size(); i++) {
                                zuoMap.put(i, false);
                            }
                            zuoMap.put(position, true);
                            notifyDataSetChanged();
                        }

                    }
                });
            }
        };
        zuoRecyler.setAdapter(zuoadapter);
        // The result arrives in onSucess or onFail with request code 0; until then both lists stay
        // empty.
        HttpRequest.intance()
                .getRequest(context, HttpMethod.GET, 0, "http://a.rentalapp.example/api/Car/GetCarSearchCondition", this);
        setTitle(toolbar, R.mipmap.back, "租车", "如何租车", true);
        zucheCarradio1.setOnCheckedChangeListener(this);
        zucheCarradio2.setOnCheckedChangeListener(this);
        zucheCarradio3.setOnCheckedChangeListener(this);
        // Sets zuowei from the seat radio group; on submit this value is replaced only when a seat
        // list entry is selected.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.zuche_radio1:
                        zuowei = "5";
                        break;
                    case R.id.zuche_radio2:
                        zuowei = "7";

                        break;
                }
            }
        });
        // The toolbar's right action opens WebViewActivity with tag "Flow".
        csActionRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("tag", "Flow");
                openActivity(WebViewActivity.class, bundle);

            }
        });
    }

    /**
     * 获取距离
     */
    public void setDistance() {
        // A new RouteSearch and listener are created on each submit; only the drive callback does
        // any work.
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
                // Dismisses the loading dialog shown before this search, in both the success and
                // the error branch.
                cancelLoading();
                // Only the first returned path's distance, in metres, is forwarded.
                if (i == AMapException.CODE_AMAP_SUCCESS) {
                    float distance = driveRouteResult.getPaths().get(0).getDistance();

                    Bundle bundle = new Bundle();
                    // zuowei and typeId hold the values chosen in the submit branch just before
                    // this search started.
                    bundle.putString("zuowei", zuowei);
                    bundle.putString("type", typeId);
                    bundle.putFloat("distance", distance);
                    bundle.putString("time", starttiem.getText().toString());
                    // Sent as a decimal string of seconds, e.g. a start time of 1,700,000,000,000
                    // ms becomes "1700000000".
                    bundle.putString("unixtime", String.valueOf(unixTime));
                    // Keeps only the first character of the duration label, e.g. "3天" gives "3";
                    // this works because the picker offers only 1 to 6 days.
                    bundle.putString("day", longtime.getText().toString().substring(0, 1));
                    bundle.putString("start", startaddress.getText().toString());
                    bundle.putString("end", endaddress.getText().toString());
                    openActivity(XuanCheActivity.class, bundle);

                } else {
                    // No screen is opened when routing fails; the user can press submit again.
                    Toast.makeText(context, "距离计算错误请重试", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        // startLatLng and endLatLng are non-null here because the checkout branch returns early
        // when either is missing.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startLatLng.latitude, startLatLng.longitude), new LatLonPoint(endLatLng.latitude, endLatLng.longitude));
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // Returns at once; the result reaches onDriveRouteSearched, and the next screen opens only
        // from there.
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

    }

    /**
     * Submit state: zuowei and typeId are rewritten from the selection maps on each submit and
     * otherwise keep their last value.
     */
    String zuowei = "";
    String typeId = "";
    /**
     * Set only by onActivityResult from the map picker; null means that point has not been chosen
     * yet.
     */
    LatLng startLatLng = null;
    LatLng endLatLng = null;

    /**
     * Dispatches every clickable area on the screen: the three option rows, the pickers, the
     * address fields and submit.
     */
    @OnClick({R.id.zuche_btn, R.id.zuche_starttiem, R.id.zuche_longtiem, R.id.zuche_startaddress, R.id.zuche_endaddress,
            R.id.zuche_ll1, R.id.zuche_ll2, R.id.zuche_ll3, R.id.btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zuche_ll1:
                // The three radio buttons are not grouped, so each row click sets one and clears
                // the other two by hand.
                zucheCarradio1.setChecked(true);
                zucheCarradio2.setChecked(false);
                zucheCarradio3.setChecked(false);
                break;
            case R.id.zuche_ll2:
                zucheCarradio1.setChecked(false);
                zucheCarradio2.setChecked(true);
                zucheCarradio3.setChecked(false);
                break;
            case R.id.zuche_ll3:
                zucheCarradio1.setChecked(false);
                zucheCarradio2.setChecked(false);
                zucheCarradio3.setChecked(true);
                break;
            case R.id.zuche_btn:
                // Copies the id of the checked car type; if none is checked, typeId keeps its
                // previous value, which starts as "".
                for (int i = 0; i < list.size(); i++) {
                    if (positionMap.get(i)) {
                        typeId = list.get(i).getId() + "";
                    }
                }
                // Takes field 0 of the selected seat entry, e.g. "a|b" gives zuowei "a".
                for (int i = 0; i < zuolist.size(); i++) {
                    if (zuoMap.get(i)) {
                        zuowei = zuolist.get(i).split("\\|")[0];
                    }
                }
                // Checks run in screen order and the first failure shows a toast and returns, so
                // loading is shown only when the route search will start.
                if (zuowei.equals("")) {
                    Toast.makeText(context, "请选择座位数", Toast.LENGTH_LONG).show();
                    return;
                }
                if (typeId.equals("")) {
                    Toast.makeText(context, "请选择车辆类型", Toast.LENGTH_LONG).show();
                    return;
                }
                if (startLatLng == null) {
                    Toast.makeText(context, "请选择起点", Toast.LENGTH_LONG).show();
                    return;
                }
                if (endLatLng == null) {
                    Toast.makeText(context, "请选择终点", Toast.LENGTH_LONG).show();
                    return;
                }
                if (longtime.getText().toString().equals("")) {
                    Toast.makeText(context, "请选择用车时长", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(starttiem.getText())) {
                    Toast.makeText(context, "请选择开始时间", Toast.LENGTH_LONG).show();
                    return;
                }
                // setDistance needs both LatLngs, which the checks above guarantee.
                showLoading("请稍后");
                setDistance();

                break;
            case R.id.zuche_starttiem:
                // selectedDate is never read; only startDate and endDate bound the picker.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int date = c.get(Calendar.DATE);
                // Changes only year, month and day, so startDate keeps the current time of day and
                // the picker's lower bound is now.
                startDate.set(year, month, date);
                Calendar endDate = Calendar.getInstance();
                // Calendar months are zero-based, so the month argument 1 is the second month.
                endDate.set(2040, 1, 1);
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // Keeps the seconds value for the next screen and the formatted text for
                        // display and validation.
                        unixTime = date.getTime() / 1000;
                        starttiem.setText(getTime(date));

                    }
                })
                        //年月日时分秒 的显示与否，不设置则默认全部显示
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                        .setRangDate(startDate, endDate)
                        .setContentSize(15)
                        .setTitleSize(15)
                        .setSubCalSize(15)
                        .setTitleText("选择时间")
                        .build();

                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
            case R.id.zuche_longtiem:
                // Labels are "N天" with N from 1 to 6; the submit handler reads only their first
                // character.
                final List<String> list1 = new ArrayList<>();
                list1.add("1天");
                list1.add("2天");
                list1.add("3天");
                list1.add("4天");
                list1.add("5天");
                list1.add("6天");
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index of the chosen row in list1.
                        longtime.setText(list1.get(options1));
                    }
                })

                        .setTitleSize(15)
                        .setSubCalSize(15)
                        .setContentTextSize(17)
                        .setLineSpacingMultiplier(2)
                        .setTitleText("选择时间")
                        .build();
                pvOptions.setPicker(list1);
                pvOptions.show();
                break;
            case R.id.zuche_startaddress:
                // Request code 0 marks the start point; onActivityResult tells the two picks apart
                // by this code.
                Intent intent = new Intent(this, MyMapActivity.class);
                intent.putExtra("name", "选择起点");
                intent.putExtra("tag", "起点");
                intent.putExtra("id", 0);
                startActivityForResult(intent, 0);
                break;
            case R.id.zuche_endaddress:
                Intent intent1 = new Intent(this, MyMapActivity.class);
                intent1.putExtra("name", "选择终点");
                intent1.putExtra("id", 1);
                intent1.putExtra("tag", "终点");
                // Request code 1 marks the end point.
                startActivityForResult(intent1, 1);
                break;

        }
    }

    private String getTime(Date date) {
        // A new formatter is made on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT);
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Accepts a pick only with result code 0 and non-null data; the "lat" extra becomes the
        // stored LatLng.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            startaddress.setText(data.getStringExtra("name"));
            startLatLng = data.getExtras().getParcelable("lat");
        }
        if (requestCode == 1 && resultCode == 0 && data != null) {
            endaddress.setText(data.getStringExtra("name"));
            endLatLng = data.getExtras().getParcelable("lat");

        }

        // Every result, including map picks, is also passed to the share SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each of the three car radio buttons just shows its label in a toast when it becomes
        // checked; unchecking shows nothing.
        switch (buttonView.getId()) {
            case R.id.zuche_carradio1:
                if (isChecked) {
                    Toast.makeText(this, buttonView.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.zuche_carradio2:
                if (isChecked) {
                    Toast.makeText(this, buttonView.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.zuche_carradio3:
                if (isChecked) {
                    Toast.makeText(this, buttonView.getText().toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onSucess(int requestCode, String content) {
        // Appends to the existing lists, then replaces both maps with all-false entries sized to
        // the lists.
        CarTypePojo pojo = JSON.parseObject(content, CarTypePojo.class);
        list.addAll(pojo.getDatas().getCarType());
        zuolist.addAll(pojo.getDatas().getSeat());
        positionMap = new HashMap<>();
        zuoMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            positionMap.put(i, false);
        }
        for (int i = 0; i < zuolist.size(); i++) {
            zuoMap.put(i, false);
        }
        // Both lists bind only now, after the maps exist.
        adapter.notifyDataSetChanged();
        zuoadapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int requestCode, String content) {
        // On failure the lists stay empty, so submit stops at the seat or car-type check unless
        // earlier values are still held.
        L.showD("---------");
        showToast("请检查网络");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
