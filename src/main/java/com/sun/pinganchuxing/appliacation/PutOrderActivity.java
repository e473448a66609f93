/*
 * Confirms a car rental before the order is created. onCreate reads the car id, day count and
 * distance from the intent and requests a price estimate under request code 0. onSucess then fills
 * the summary from intent extras, cached member info and the price reply. The user may edit the
 * contact name and phone and pick a voucher through DiscountActivity, whose result sets discount;
 * putOrder sends all of these under request code 1. The creation reply carries an id and an amount
 * joined by '|'. A zero amount closes the flow; otherwise PayActivity opens with both values.
 */
package com.sun.pinganchuxing.appliacation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.DiscountActivity;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.PricePojo;
import com.sun.pinganchuxing.appliacation.model.PutOrderPojo;
import com.sun.pinganchuxing.base.ActivityCollector;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import org.xutils.http.HttpMethod;

public class PutOrderActivity extends BaseActivity implements OnRequestListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.putorder_time)
    TextView putorderTime;
    @BindView(R.id.putorder_cartype)
    TextView putorderCartype;
    @BindView(R.id.putorder_end)
    TextView putorderEnd;
    @BindView(R.id.putorder_howlong)
    TextView putorderHowlong;
    @BindView(R.id.putorder_start)
    TextView putorderStart;
    @BindView(R.id.putorder_seatcount)
    TextView putorderSeatcount;
    @BindView(R.id.putorder_name)
    TextView putorderName;
    @BindView(R.id.putorder_phone)
    TextView putorderPhone;
    @BindView(R.id.putorder_yajin)
    TextView putorderYajin;
    @BindView(R.id.putorder_yuguprice)
    TextView putorderYuguprice;
    @BindView(R.id.putorder_discount)
    TextView putorderDiscount;
    /**
     * Car id from the intent, sent as carId in both the price request and the order request.
     */
    private String id;
    private String day;
    /**
     * Sent as text through distance + "", for example 12.5f becomes "12.5".
     */
    private float distance;
    /**
     * Voucher id sent as voucharsId. It stays "0" until DiscountActivity returns a non-zero
     * amount.
     */
    private String discount = "0";
    /**
     * Voucher amount from DiscountActivity; used only to build the discount label.
     */
    private int money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_order);
        ButterKnife.bind(this);
        context = this;
        // Registering here lets PayActivity's abandon dialog, or a zero-amount order, close this
        // screen through ActivityCollector.finishAll.
        ActivityCollector.addActivity(this);
        setTitle(toolbar, R.mipmap.back, "确认租车", "退改规则", true);
        // Paired with cancelLoading at the start of onSucess and onFail, so the indicator closes
        // on either outcome.
        showLoading("正在请求");
        id = getIntent().getExtras().getString("id");
        day = getIntent().getExtras().getString("day");
        distance = getIntent().getExtras().getFloat("distance");
        // Query parameters are set on the object returned by HttpRequest.intance() just before
        // getRequest. putOrder sets these same keys again for its own call.
        HttpRequest.intance().setQueryStringParameter("carId", id);
        HttpRequest.intance().setQueryStringParameter("totalDay", day);
        HttpRequest.intance().setQueryStringParameter("distance", distance + "");
        // Request code 0 sends the reply to the price branch of onSucess, with this activity as
        // the listener.
        HttpRequest.intance().getRequest(context, HttpMethod.GET, 0, "http://api.carrental.example/api/Order/ChargePrice", this);
    }

    /**
     * Both requests answer here and are told apart by requestCode. A reply whose isSuccess is
     * false leaves the screen unchanged and shows no message.
     */
    @Override
    public void onSucess(int requestCode, String content) {
        cancelLoading();
        if (requestCode == 0) {
            PricePojo pricePojo = JSON.parseObject(content, PricePojo.class);
            //获取预估价格
            if (pricePojo.isSuccess()) {
                // The descriptive fields come from the launching extras. Only the deposit and the
                // estimate come from the price reply.
                putorderTime.setText(getIntent().getExtras().getString("time"));
                putorderCartype.setText(getIntent().getExtras().getString("type"));
                putorderHowlong.setText(getIntent().getExtras().getString("day") + "天");
                putorderEnd.setText(getIntent().getExtras().getString("end"));
                putorderStart.setText(getIntent().getExtras().getString("start"));
                putorderSeatcount.setText(getIntent().getExtras().getString("zuowei") + "座");
                // Contact fields default to the cached member's login name and nickname. putOrder
                // sends whatever these views show, including edits made through the dialogs.
                putorderPhone.setText(SPUtils.getMemberInfo(context).getDatas().getLoginName());
                putorderName.setText(SPUtils.getMemberInfo(context).getDatas().getNickName());
                // getBeforeAmount fills the deposit field and getOrderAmount fills the estimated
                // price, each with a yuan suffix.
                putorderYajin.setText(pricePojo.getDatas().getBeforeAmount() + "元");
                putorderYuguprice.setText(pricePojo.getDatas().getOrderAmount() + "元");
            }
        }
        if (requestCode == 1) {
            //创建订单
            PutOrderPojo putOrderPojo = JSON.parseObject(content, PutOrderPojo.class);
            if (putOrderPojo.isSuccess()) {
                showToast("创建订单成功");
                // split takes a regex, so the pipe is escaped. For example "1024|0.00" gives id
                // "1024" and money "0.00". This local id hides the car-id field inside the block.
                String id = putOrderPojo.getDatas().split("\\|")[0];
                String money = putOrderPojo.getDatas().split("\\|")[1];
                // Double.valueOf("0.00") is 0, so a fully covered order skips PayActivity. It
                // closes every collected screen, this one included.
                if (Double.valueOf(money) == 0) {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_LONG).show();
                    ActivityCollector.finishAll();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    // The amount string is passed unchanged, and PayActivity displays it as is.
                    bundle.putString("money", putOrderPojo.getDatas().split("\\|")[1]);
                    openActivity(PayActivity.class, bundle);
                }
            }
        }
    }

    /**
     * A failure of either request, price or creation, gives the same network toast.
     */
    @Override
    public void onFail(int requestCode, String content) {
        cancelLoading();
        L.showD("---------");
        showToast("请检查网络");
    }

    /**
     * Only result code 1 is handled, and data must then be non-null. A missing or zero "money"
     * extra keeps the previous voucher and label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            money = data.getIntExtra("money", 0);
            if (money != 0) {
                // The voucher id defaults to 0 and becomes a string for voucharsId.
                discount = data.getIntExtra("id", 0) + "";
                putorderDiscount.setText("已使用" + money + "元代金券");
            }
        }
    }

    @OnClick({R.id.action_text_right, R.id.putorder_lianxiname, R.id.putorder_lianxiphtone, R.id.putorder_rediscount, R.id.putorder_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_text_right:
                Bundle bundle = new Bundle();
                bundle.putString("tag", "Order");
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.putorder_lianxiname:
                // Each dialog inflates a fresh item_modify view. Confirm copies the typed text
                // into the label even if it is empty, and Cancel keeps the old value.
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_modify, null);
                final EditText editText = view1.findViewById(R.id.dialog_et);
                editText.setHint("请输入新的联系人名称");
                new AlertDialog.Builder(context)
                        .setView(view1)
                        .setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                putorderName.setText(editText.getText().toString());
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.putorder_lianxiphtone:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_modify, null);
                final EditText editText2 = view2.findViewById(R.id.dialog_et);
                editText2.setHint("请输入新的联系人电话");
                new AlertDialog.Builder(context)
                        .setView(view2)
                        .setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                putorderPhone.setText(editText2.getText().toString());
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.putorder_rediscount:
                Intent intent1 = new Intent(context, DiscountActivity.class);
                intent1.putExtra("tag", "order");
                // Request code 0 is passed, and the chosen voucher comes back in onActivityResult.
                startActivityForResult(intent1, 0);
                break;
            case R.id.putorder_btn:
                putOrder();
                break;
        }
    }

    /**
     * Sends the order with request code 1. startTime comes from the "unixtime" extra, while the
     * screen shows the "time" extra. The start and end positions are the same strings shown in the
     * summary.
     */
    public void putOrder() {
        showLoading("正在加载");
        HttpRequest.intance().setQueryStringParameter("carId", id);
        HttpRequest.intance().setQueryStringParameter("totalDay", day);
        HttpRequest.intance().setQueryStringParameter("distance", distance + "");
        HttpRequest.intance().setQueryStringParameter("memberId", SPUtils.getMemberInfo(context).getDatas().getId() + "");
        HttpRequest.intance().setQueryStringParameter("startTime", getIntent().getExtras().getString("unixtime"));
        HttpRequest.intance().setQueryStringParameter("contactMan", putorderName.getText().toString());
        HttpRequest.intance().setQueryStringParameter("contactMobile", putorderPhone.getText().toString());
        HttpRequest.intance().setQueryStringParameter("from", "android");
        // "0" means no voucher was chosen.
        HttpRequest.intance().setQueryStringParameter("voucharsId", discount);
        HttpRequest.intance().setQueryStringParameter("startPosition", getIntent().getExtras().getString("start"));
        HttpRequest.intance().setQueryStringParameter("endPosition", getIntent().getExtras().getString("end"));
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        HttpRequest.intance().getRequest(context, HttpMethod.GET, 1, "http://api.carrental.example/api/Order/CreateOrder", this);
    }

    /**
     * Unregisters from ActivityCollector so finishAll no longer reaches this destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }


}
