/*
 * Lists cars matching the trip type and seat count from the launching intent, sorted by rent
 * amount, and forwards the chosen car together with the trip details. Two spinners set price order
 * and gearbox type; each selection updates orderdesc or boxType and calls getCarList again.
 * getCarList sets all query parameters and sends a GET with the activity as its listener. onSucess
 * refills listPojo, the same list the adapter was built on, and notifies the adapter; while the
 * list is empty, emptyView shows. The activity registers with ActivityCollector in onCreate and
 * removes itself in onDestroy.
 */
package com.sun.pinganchuxing.appliacation;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.model.CarListPojo;
import com.sun.pinganchuxing.base.ActivityCollector;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class XuanCheActivity extends BaseActivity implements OnRequestListener {


    @BindView(R.id.spinner1)
    MaterialSpinner spinner1;
    @BindView(R.id.spinner2)
    MaterialSpinner spinner2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.xuan_emptyview)
    TextView emptyView;
    @BindView(R.id.xuan_list)
    ListView xuanList;
    /**
     * The adapter keeps a reference to listPojo, so the list must be changed in place rather than
     * replaced.
     */
    CommonAdapter<CarListPojo.DatasBean.DataListBean> adapter;
    private List<CarListPojo.DatasBean.DataListBean> listPojo = new ArrayList<>();

    /**
     * Changed only by spinner selections; the first getCarList call sends them with their starting
     * values.
     */
    private String boxType = "";
    private String orderdesc = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuan_che);
        ButterKnife.bind(this);
        context = this;
        ActivityCollector.addActivity(this);
        setTitle(toolbar, R.mipmap.back, "选车", true);

        spinner1.setItems("价格从低到高", "价格从高到低");
        spinner2.setItems("自动挡", "手动挡");

        spinner1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                //降序(desc )、升序(asc)
                if (item.equals("价格从高到低")) {
                    orderdesc = "desc";
                } else {
                    orderdesc = "asc";
                }
                getCarList();
            }
        });

        spinner2.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The label text itself becomes the boxType parameter, so editing a spinner label
                // changes the value sent.
                boxType = (String) item;
                getCarList();
            }
        });

        adapter = new CommonAdapter<CarListPojo.DatasBean.DataListBean>(context, R.layout.item_xuanche, listPojo) {
            @Override
            protected void convert(ViewHolder holder, CarListPojo.DatasBean.DataListBean carListPojo, int position) {
                holder.setText(R.id.xuanche_name, carListPojo.getCarName());
                // Joins gearbox, displacement and seats with "|", e.g. box "自动挡", volume "1.6L"
                // and 5 seats give "自动挡|1.6L|5座".
                holder.setText(R.id.xuanche_type, carListPojo.getBoxType() + "|" + carListPojo.getOutPutVolume() + "|" + carListPojo.getSeatCount() + "座");
                holder.setText(R.id.xuanche_price, carListPojo.getRentAmount() + "元");
                // The placeholder image shows until Glide finishes loading the car picture.
                Glide.with(context).load(carListPojo.getImageUrl()).centerCrop().placeholder(R.mipmap.defaultimg).into((ImageView) holder.getView(R.id.xuan_img));
            }
        };

        // The empty view appears whenever the adapter has no items, including before the first
        // response arrives.
        xuanList.setEmptyView(emptyView);
        xuanList.setAdapter(adapter);
        xuanList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转下一页，传递所选车辆及行程信息
                Bundle bundle = new Bundle();
                // position indexes listPojo directly, which matches because the list has no header
                // views.
                bundle.putParcelable("pojo", listPojo.get(position));
                // Trip details are copied unchanged from this activity's extras for DownActivity:
                // distance as a float, the rest as strings.
                bundle.putFloat("distance", getIntent().getExtras().getFloat("distance"));//距离

                bundle.putString("day", getIntent().getExtras().getString("day"));
                bundle.putString("zuowei", getIntent().getExtras().getString("zuowei"));
                bundle.putString("time", getIntent().getExtras().getString("time"));
                bundle.putString("unixtime", getIntent().getExtras().getString("unixtime"));
                bundle.putString("start", getIntent().getExtras().getString("start"));
                bundle.putString("end", getIntent().getExtras().getString("end"));


                openActivity(DownActivity.class, bundle);

            }
        });

        //获取车辆列表
        getCarList();
    }

    public void getCarList() {
        // Asks for one page of up to 999 cars, so no further pages are ever requested.
        HttpRequest.intance().setQueryStringParameter("pageIndex", "1");
        HttpRequest.intance().setQueryStringParameter("boxType", boxType);
        HttpRequest.intance().setQueryStringParameter("pageSize", "999");
        // type and zuowei come from the launching intent; zuowei is also forwarded on item click.
        HttpRequest.intance().setQueryStringParameter("typeId", getIntent().getExtras().getString("type"));
        HttpRequest.intance().setQueryStringParameter("seatCount", getIntent().getExtras().getString("zuowei"));
        //按租金排序
        HttpRequest.intance().setQueryStringParameter("orderBy", "RentAmount");
        //降序(desc )、升序(asc)
        HttpRequest.intance().setQueryStringParameter("orderDesc", orderdesc);

        HttpRequest.intance().getRequest(context, HttpMethod.GET, 0, "http://api.carhire.example/api/Car/SearchCarList", this);
    }

    @Override
    public void onSucess(int requestCode, String content) {
        // When the success flag is false, the current list stays unchanged and no message is
        // shown.
        CarListPojo carListPojo = JSON.parseObject(content, CarListPojo.class);
        if (carListPojo.isSuccess()) {
            // Clearing and refilling in place keeps the adapter's reference valid; e.g. 3 old cars
            // and a response with 5 leave exactly 5.
            listPojo.clear();
            listPojo.addAll(carListPojo.getDatas().getDataList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFail(int requestCode, String content) {
        showToast("请检查网络");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the addActivity call made in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
