/*
 * Shows a paged list of the member's orders, filtered by the "state" fragment argument, with
 * pull-to-refresh, load-more paging and per-row cancel and pay actions. loadrefresh fetches page 1
 * and replaces list. The LoadMoreWrapper's load-more callback advances pageIndex and calls
 * loadMore, which appends the next page. pageIndex and isComplete are shared by these paths:
 * isComplete blocks a second load-more until the first one answers, and a failed load-more moves
 * pageIndex back. Cancel asks for confirmation, calls the cancel endpoint and removes the row. Pay
 * passes the order id to PayUtils, while getRequest and pay build a payment request from
 * server-supplied fields.
 */
package com.sun.pinganchuxing.appliacation.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.OrderListPojo;
import com.sun.pinganchuxing.appliacation.model.PayParamPojo;
import com.sun.pinganchuxing.appliacation.model.Valicode;
import com.sun.pinganchuxing.base.BaseFragment;
import com.sun.pinganchuxing.base.BitMapUtils;
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.PayUtils;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.adapter.LoadMoreWrapper;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;
import com.umeng.socialize.utils.DeviceConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.github.mayubao.pay_library.PayAPI;
import io.github.mayubao.pay_library.WechatPayReq;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.orderlist_emptyview)
    TextView emptyview;
    @BindView(R.id.orderlist_recyler)
    RecyclerView recyclerView;

    CommonAdapter<OrderListPojo.DatasBean.DataListBean> adapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    @BindView(R.id.orderlist_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Page length used both in requests and in deciding whether more pages exist. A page shorter
     * than this ends paging.
     */
    private int pageSize = 7;
    private int pageIndex = 1;
    /**
     * True while no load-more request is in flight. onLoadMore sets it false, and every loadMore
     * outcome sets it back to true.
     */
    private boolean isComplete = true;
    private List<String> path = new ArrayList<>();

    List<OrderListPojo.DatasBean.DataListBean> list = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_orderlist;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        refreshLayout.setColorSchemeColors(Color.rgb(86, 180, 61));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture reloads from page 1. The spinner is stopped by loadrefresh's
                // callbacks.
                loadrefresh();
            }
        });
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonAdapter<OrderListPojo.DatasBean.DataListBean>(getActivity(), R.layout.item_order, list) {
            @Override
            protected void convert(ViewHolder holder, OrderListPojo.DatasBean.DataListBean dataListBean, int position) {
                // T becomes a space and the fractional seconds after the first dot are dropped, so
                // <date>T<time>.<fraction> is shown as <date> <time>.
                holder.setText(R.id.item_ordertiem, dataListBean.getCreateTime().replace("T", " ").split("\\.")[0]);
                holder.setText(R.id.item_order_number, "订单编号：" + dataListBean.getOrderId());
                holder.setText(R.id.item_order_name, dataListBean.getCarName());
                holder.setText(R.id.item_order_start, "用车起点：" + dataListBean.getStartAddress());
                holder.setText(R.id.item_order_end, "用车终点：" + dataListBean.getEndAddress());
                holder.setText(R.id.item_order_totalprice, "总金额：￥" + dataListBean.getOrderAmount());
                holder.setText(R.id.item_order_yajin, "押金：￥" + dataListBean.getBeforeAmount());
                holder.setText(R.id.item_order_style, "状态：" + dataListBean.getOrderStateName());
                TextView pay = holder.getView(R.id.item_order_pay);
                TextView cancle = holder.getView(R.id.item_order_canle);
                // Pay and cancel are shown only for orderState 0. Both branches set visibility
                // because recycled rows would otherwise keep the previous order's buttons.
                if (dataListBean.getOrderState() != 0) {
                    pay.setVisibility(View.GONE);
                    cancle.setVisibility(View.GONE);
                } else {
                    pay.setVisibility(View.VISIBLE);
                    cancle.setVisibility(View.VISIBLE);
                }
                cancle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("是否取消订单?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The row index is read from the holder when the user
                                        // confirms, and cancleOrder removes that index from list
                                        // on success.
                                        cancleOrder(position, holder.getLayoutPosition(), dataListBean.getOrderId());
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                });
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Payment for this order is handed to PayUtils with the hosting activity.
                        PayUtils.getRequest("" + dataListBean.getOrderId(), getActivity());
                    }
                });
                Glide.with(getActivity()).load(dataListBean.getCarImage()).centerCrop().into((ImageView) holder.getView(R.id.item_order_img));
            }
        };

        // The wrapper adds a load-more footer around adapter. Because the RecyclerView is given
        // the wrapper, every change notification below goes to mLoadMoreWrapper.
        mLoadMoreWrapper = new LoadMoreWrapper(getActivity(), adapter);
        mLoadMoreWrapper.setOnLoadListener(new LoadMoreWrapper.OnLoadListener() {
            @Override
            public void onRetry() {
                // Retry from the footer reloads from page 1 rather than repeating the failed page.
                loadrefresh();
            }

            @Override
            public void onLoadMore() {
                // Ignores further scroll triggers while a page is loading, so pageIndex is
                // advanced only once per request.
                if (isComplete) {
                    isComplete = false;
                    pageIndex++;
                    loadMore();
                }
            }
        });
        recyclerView.setAdapter(mLoadMoreWrapper);
    }

    public void cancleOrder(int position, int layoutPosition, String orderid) {
        HttpRequest.intance().setQueryStringParameter("orderId", orderid);
        HttpRequest.intance().setQueryStringParameter("memberId", "" + SPUtils.getMemberInfo(getActivity()).getDatas().getId());
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        // On success the cancelled row is removed from list and the wrapper is told about that
        // single removal. Server refusal shows its result text, and a network failure shows a
        // prompt to check the network.
        HttpRequest.intance().getRequest(getActivity(), HttpMethod.GET, 0, "http://api.example/api/Order/CancelOrder", new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                Valicode pojo = JSON.parseObject(content, Valicode.class);
                if (pojo.isSuccess()) {
                    list.remove(layoutPosition);
                    mLoadMoreWrapper.notifyItemRemoved(layoutPosition);
                } else {
                    Toast.makeText(getActivity(), pojo.getResult(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFail(int requestCode, String content) {
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Requests payment parameters as body values (order id, amount, the phone's IP) and, when the
     * server flag is true, passes the returned fields to pay. Both outcomes only log otherwise.
     */
    public void getRequest(String orderid) {
        HttpRequest.intance().setBodyParameter("orderId", "106793759079555");
        HttpRequest.intance().setBodyParameter("amount", "3.4" );
        HttpRequest.intance().setBodyParameter("ip", BitMapUtils.getPhoneIp());
        HttpRequest.intance().getRequest(DeviceConfig.context, HttpMethod.GET, 0, "http://api.example/api/Order/GetWeixinAppPayParam", new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                PayParamPojo pojo = JSON.parseObject(content, PayParamPojo.class);
                if (pojo.isSuccess()) {
                    pay(pojo.getDatas().getAppid(), pojo.getDatas().getPartnerid(), pojo.getDatas().getPrepayid(), pojo.getDatas().getNoncestr(), pojo.getDatas().getTimestamp(), pojo.getDatas().getSign());
                }
                L.showD("");
            }

            @Override
            public void onFail(int requestCode, String content) {
                L.showD("");
            }
        });

    }

    public void pay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        // Assembles the pay library's request from the server-supplied app id, partner id, prepay
        // id, nonce, timestamp and signature, bound to the current activity.
        WechatPayReq wechatPayReq = new WechatPayReq.Builder()
                .with(getActivity())//activity实例
                .setAppId(appid)//微信支付AppId
                .setPartnerId(partnerid)//微信支付商户号
                .setPrepayId(prepayid)//预支付码
                .setNonceStr(noncestr)
                .setTimeStamp(timestamp)
                .setSign(sign)
                .create();
        PayAPI.getInstance().sendPayRequest(wechatPayReq);
    }

    public void loadMore() {
        // Requires fragment arguments carrying an int "state". The same parameter set as
        // loadrefresh is used, but with the already advanced pageIndex.
        HttpRequest.intance().setQueryStringParameter("orderState", "" + getArguments().getInt("state"));
        HttpRequest.intance().setQueryStringParameter("pageIndex", "" + pageIndex);
        HttpRequest.intance().setQueryStringParameter("pageSize", "" + pageSize);
        HttpRequest.intance().setQueryStringParameter("memberId", "" + SPUtils.getMemberInfo(getActivity()).getDatas().getId());
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        HttpRequest.intance().getRequest(getActivity(), HttpMethod.GET, 0, "http://api.example/api/Order/GetOrderList", new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                OrderListPojo pojo = JSON.parseObject(content, OrderListPojo.class);
                if (pojo.isSuccess()) {
                    // New orders are appended after the existing rows; earlier pages are kept.
                    list.addAll(pojo.getDatas().getDataList());
                    mLoadMoreWrapper.notifyDataSetChanged();
                    // With pageSize 7, page 3 returning 4 orders disables the footer, while a full
                    // 7 keeps it so the next scroll asks for page 4.
                    if (pojo.getDatas().getDataList().size() < pageSize) {
                        mLoadMoreWrapper.disableLoadMore();
                    } else {
                        mLoadMoreWrapper.showLoadComplete();
                    }
                    isComplete = true;
                } else {
                    // A refused page moves pageIndex back, so a later load asks for the same page
                    // again.
                    pageIndex--;
                    isComplete = true;
                    mLoadMoreWrapper.showLoadError();
                }
            }

            @Override
            public void onFail(int requestCode, String content) {
                L.showD("--");
                pageIndex--;
                isComplete = true;
                mLoadMoreWrapper.showLoadError();
            }
        });
    }

    public void loadrefresh() {
        // Resets paging so a load-more after a refresh continues from page 2.
        pageIndex = 1;
        HttpRequest.intance().setQueryStringParameter("orderState", "" + getArguments().getInt("state"));
        HttpRequest.intance().setQueryStringParameter("pageIndex", "" + 1);
        HttpRequest.intance().setQueryStringParameter("pageSize", "" + pageSize);
        HttpRequest.intance().setQueryStringParameter("memberId", "" + SPUtils.getMemberInfo(getActivity()).getDatas().getId());
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        HttpRequest.intance().getRequest(getActivity(), HttpMethod.GET, 0, "http://api.example/api/Order/GetOrderList", new OnRequestListener() {
            @Override
            public void onSucess(int requestCode, String content) {
                OrderListPojo pojo = JSON.parseObject(content, OrderListPojo.class);
                if (pojo.isSuccess()) {
                    // A missing data list is replaced with an empty one so the size checks below
                    // work on null answers.
                    if (pojo.getDatas().getDataList() == null) {
                        pojo.getDatas().setDataList(new ArrayList<OrderListPojo.DatasBean.DataListBean>());
                    }
                    // An empty first page swaps the RecyclerView for the empty view; otherwise the
                    // list is shown.
                    if (pojo.getDatas().getDataList().size() == 0) {
                        emptyview.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyview.setVisibility(View.GONE);
                    }
                    // The footer is disabled when page 1 is already shorter than pageSize, for
                    // example 3 orders with pageSize 7.
                    if (pojo.getDatas().getDataList().size() < pageSize) {
                        mLoadMoreWrapper.disableLoadMore();
                    } else {
                        mLoadMoreWrapper.showLoadComplete();
                    }
                    // Page 1 replaces every row, dropping pages loaded earlier.
                    list.clear();
                    list.addAll(pojo.getDatas().getDataList());
                    mLoadMoreWrapper.notifyDataSetChanged();
                } else {
                    // A refused refresh keeps the old rows but stops further load-more.
                    mLoadMoreWrapper.disableLoadMore();
                }
                // The pull-to-refresh spinner is stopped after both success and refusal.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFail(int requestCode, String content) {

                L.showD("--");
                // A network failure shows the footer's error state, whose retry calls loadrefresh
                // again.
                mLoadMoreWrapper.showLoadError();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Both first and later visibility callbacks reload page 1, so the list and paging restart
        // each time the page is shown.
        loadrefresh();
    }

    @Override
    protected void onUserVisible() {
        loadrefresh();

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void DestoryViewAndThing() {

    }

}
