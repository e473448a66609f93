/*
 * Shows the signed-in member's vouchers in a list and, when opened with the tag "order", lets the
 * user pick one and hand it back to the caller. onCreate builds the adapter over the shared list
 * field, wires the empty view and click handler, then sends one GET request with this activity as
 * listener. The adapter reads the same list object that onSucess fills, so the rows appear only
 * after the response arrives and notifyDataSetChanged runs.
 */
package com.sun.pinganchuxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.sun.pinganchuxing.appliacation.model.DiscountPojo;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class DiscountActivity extends BaseActivity implements OnRequestListener {


    @BindView(R.id.discount_emtyview)
    TextView emtyview;
    @BindView(R.id.discount_list)
    ListView discountList;
    /**
     * The adapter is built over this exact list instance, so rows must be added to it in place
     * rather than by assigning a new list.
     */
    private List<DiscountPojo.DatasBean> list = new ArrayList<>();
    private CommonAdapter<DiscountPojo.DatasBean> adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        context = this;
        setTitle(toolbar, R.mipmap.back, "我的优惠券", true);
        adapter = new CommonAdapter<DiscountPojo.DatasBean>(context, R.layout.item_discount, list) {
            @Override
            protected void convert(ViewHolder holder, DiscountPojo.DatasBean datasBean, int position) {
                holder.setText(R.id.item_discount_name, datasBean.getVoucharsName());
                holder.setText(R.id.item_discount_count, datasBean.getAmount() + "元");
                // Keeps only the date part before "T" and swaps dashes for dots, so an end time
                // shaped like YYYY-MM-DDThh:mm:ss shows as YYYY.MM.DD.
                holder.setText(R.id.item_discount_time, "请在此日起前" + datasBean.getEndTime().split("T")[0].replace("-", ".") + "使用");

            }
        };
        // The ListView shows this text view whenever the adapter has no rows, which includes the
        // time before the response arrives.
        discountList.setEmptyView(emtyview);
        discountList.setAdapter(adapter);
        discountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a caller that passed tag "order" gets a selection back; from anywhere else
                // a tap does nothing.
                if ("order".equals(getIntent().getStringExtra("tag"))) {
                    Intent intent = new Intent();
                    intent.putExtra("money", list.get(i).getAmount());
                    intent.putExtra("id", list.get(i).getId());
                    // Result code 1 with extras "money" and "id" is what the caller reads back for
                    // the chosen voucher.
                    setResult(1, intent);
                    finish();
                }
            }
        });
        // The member id comes from the member info stored through SPUtils, so a signed-in member
        // is assumed here.
        HttpRequest.intance().setQueryStringParameter("memberId", "" + SPUtils.getMemberInfo(context).getDatas().getId());
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        // Request code 0 is passed through unchanged to onSucess and onFail.
        HttpRequest.intance().getRequest(context, HttpMethod.GET, 0, "http://api.example/api/Member/GetMemberVouchars", this);
    }

    @Override
    public void onSucess(int requestCode, String content) {
        DiscountPojo pojo = JSON.parseObject(content, DiscountPojo.class);
        if (pojo.isSuccess()) {
            // Rows are appended, not replaced, so a second successful response would list each
            // voucher twice.
            list.addAll(pojo.getDatas());
        }
        // Runs even when success is false, so the list or its empty view is redrawn either way.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int requestCode, String content) {

    }
}
