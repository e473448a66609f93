/*
 * Shows the signed-in member's activity items in a vertical list and opens a detail screen when
 * one is tapped. initViewsAndEvents wires a row adapter over the fragment's list. getMessage sends
 * a GET with the member id and paging values, passing this fragment as the listener, so the answer
 * arrives in onSucess or onFail. Those callbacks either refill the list or show the empty text. A
 * request is sent on the first and on every later visibility callback, so the rows are fetched
 * again each time the page is shown.
 */
package com.sun.pinganchuxing.appliacation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.HuoDongDetailActivity;
import com.sun.pinganchuxing.appliacation.model.HuoDongPojo;
import com.sun.pinganchuxing.base.BaseFragment;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class HuoDongFragment extends BaseFragment implements OnRequestListener {
    @BindView(R.id.message_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.message_empty)
    TextView messageEmpty;

    CommonAdapter<HuoDongPojo.DatasBean.DataListBean> adapter;
    /**
     * Backing rows for the adapter. onSucess refills it in place with clear and addAll before
     * notifying the adapter, and the click handler reads it by the adapter position.
     */
    List<HuoDongPojo.DatasBean.DataListBean> list = new ArrayList<>();
    private int pageIndex = 1;
    /**
     * pageIndex stays 1 and pageSize stays 999 throughout this class, so one request asks for up
     * to 999 items and there is no further paging.
     */
    private int pageSize = 999;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager1);
        adapter = new CommonAdapter<HuoDongPojo.DatasBean.DataListBean>(getActivity(), R.layout.item_message, list) {
            @Override
            protected void convert(ViewHolder holder, HuoDongPojo.DatasBean.DataListBean huoDongPojo, int position) {
                // Splitting on a literal dot keeps the part before the fractional seconds, then T
                // becomes a space. A value shaped like <date>T<time>.<fraction> is shown as <date>
                // <time>; a value with no dot only has its T swapped.
                holder.setText(R.id.item_time, huoDongPojo.getCreateTime().split("\\.")[0].replace("T", " "));
                // The placeholder shows until the display image loads, and centerCrop fills the
                // row's image view.
                Glide.with(getActivity()).load(huoDongPojo.getDisplayImage()).centerCrop().placeholder(R.mipmap.defaultimg).into((ImageView) holder.getView(R.id.item_img));
                holder.setText(R.id.item_text, huoDongPojo.getActivityTitle());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Hands the tapped item's id to the detail screen as a string extra under the key
                // "id".
                bundle.putString("id", "" + list.get(position).getId());
                Intent intent = new Intent(getActivity(), HuoDongDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Both this and onUserVisible call getMessage, so the list is reloaded from the server on
        // every visibility callback.
        getMessage();
    }

    public void getMessage() {
        // Parameters are set on the instance returned by HttpRequest.intance() and then sent by
        // getRequest, so every setter must run before that call. The member id comes from the
        // member info read through SPUtils.
        HttpRequest.intance().setQueryStringParameter("memberId", "" + SPUtils.getMemberInfo(getActivity()).getDatas().getId());
        HttpRequest.intance().setQueryStringParameter("verifyKey", "");
        HttpRequest.intance().setQueryStringParameter("pageIndex", String.valueOf(pageIndex));
        HttpRequest.intance().setQueryStringParameter("pageSize", String.valueOf(pageSize));
        HttpRequest.intance().getRequest(getActivity(), HttpMethod.GET, 0, "http://api.example/api/Member/GetActivity", this);
        // The loading indicator is dismissed by cancelLoading in both onSucess and onFail.
        showLoading("正在加载");
    }

    @Override
    protected void onUserVisible() {
        getMessage();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void DestoryViewAndThing() {

    }


    @Override
    public void onSucess(int requestCode, String content) {
        HuoDongPojo pojo = JSON.parseObject(content, HuoDongPojo.class);
        // When the server's success flag is false, its result text is shown as a toast and the
        // current rows are left unchanged.
        if (pojo.isSuccess()) {
            // A null or empty data list swaps the RecyclerView for the empty text. list is not
            // cleared here, so old rows stay in the hidden adapter.
            if (pojo.getDatas().getDataList() == null || pojo.getDatas().getDataList().size() == 0) {
                messageEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                messageEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(pojo.getDatas().getDataList());
                adapter.notifyDataSetChanged();
            }

        } else {
            showToast(pojo.getResult());
        }
        cancelLoading();
    }

    @Override
    public void onFail(int requestCode, String content) {
        // A failed request shows the same view as an empty answer: the empty text, with the list
        // hidden.
        cancelLoading();
        messageEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
}
