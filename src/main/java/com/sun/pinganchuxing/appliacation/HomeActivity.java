/*
 * Hosts the main screen for a signed-in member and otherwise sends the user to login. init reads
 * the saved member info, sends a token refresh, and builds a three-page pager tied to a bottom
 * navigation bar that also offers a customer-service dial prompt. setDialog builds an ad popup and
 * requests its content. onSucess handles both requests by request code: 0 for the token refresh
 * and 1 for the ad. A failed refresh returns the user to login. A non-empty ad response fills the
 * banner and shows the popup.
 */
package com.sun.pinganchuxing.appliacation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.VersionParams;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.adapter.HomeAdapter;
import com.sun.pinganchuxing.appliacation.fragment.HomeFragment;
import com.sun.pinganchuxing.appliacation.fragment.OrderStateFragment;
import com.sun.pinganchuxing.appliacation.fragment.PeronalFragment;
import com.sun.pinganchuxing.appliacation.login.LoginActivity;
import com.sun.pinganchuxing.appliacation.model.ActBanerPojo;
import com.sun.pinganchuxing.appliacation.model.BaseIntroPojo;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.base.BaseActivity;
import com.sun.pinganchuxing.base.MyViewPger;
import com.sun.pinganchuxing.base.NetworkImageHolderView;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.xutils.http.HttpMethod;

public class HomeActivity extends BaseActivity implements OnRequestListener {

    @BindView(R.id.home_viewpager)
    MyViewPger homeViewpager;
    @BindView(R.id.newhome_bnve)
    BottomNavigationViewEx newhomeBnve;
    @BindView(R.id.action_img_left)
    RelativeLayout actionImgLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.action_img_right)
    RelativeLayout actionImgRight;

    /**
     * The page order in this list is what the indices 0, 1 and 2 in the navigation listener refer
     * to: home, order status and personal.
     */
    List<Fragment> fragments = new ArrayList<>();
    HomeFragment homeFragment = new HomeFragment();
    PeronalFragment personalFragment = new PeronalFragment();
    OrderStateFragment orderStateFragment = new OrderStateFragment();
    HomeAdapter adapter; //首页适配器
    private AlertDialog.Builder dialogBuilder;
    /**
     * The ad popup is created in setDialog but is shown only after an ad response succeeds;
     * onDestroy dismisses it.
     */
    private AlertDialog adDialog;
    /**
     * Holds the banner items from the ad response. Each successful ad response appends to it, and
     * the banner reads from it.
     */
    private List<ActBanerPojo.DatasBean> list = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at zero, so
     * the first press shows the hint.
     */
    private long exitTime;
    ConvenientBanner homeBanner;
    /**
     * The customer-service number, read from the saved base info in init. It stays empty if no
     * entry has the matching key.
     */
    private String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the popup before the activity goes away keeps its window from outliving the
        // activity.
        if (adDialog != null) {
            adDialog.dismiss();
        }
    }
    private void init() {
        context = this;
        // The saved member info decides the path. With it, the token is refreshed and the home UI
        // is built. Without it, login opens and this screen closes.
        if (SPUtils.getMemberInfo(context)!=null) {
            // The body parameter is set on the shared request object, so it must come before the
            // call that sends it.
            HttpRequest.intance().setBodyParameter("token", SPUtils.getMemberInfo(context).getDatas().getRefreshToken());
            HttpRequest.intance().getRequest(context, HttpMethod.POST, 0, "http://api.example/api/Member/RefreshMember", this);
            fragments.add(homeFragment);
            fragments.add(orderStateFragment);
            fragments.add(personalFragment);

            adapter = new HomeAdapter(getSupportFragmentManager(), fragments);
            // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
            // recreate the fragments.
            homeViewpager.setOffscreenPageLimit(3);
            homeViewpager.setAdapter(adapter);

            newhomeBnve.enableItemShiftingMode(false);
            newhomeBnve.enableShiftingMode(false);
            newhomeBnve.setupWithViewPager(homeViewpager);
            newhomeBnve.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    // Each tab moves the pager to its page and sets the title bar. The left and
                    // right title actions are visible only on the home tab.
                    switch (item.getItemId()) {
                        case R.id.menu_home:
                            homeViewpager.setCurrentItem(0);
                            actionImgLeft.setVisibility(View.VISIBLE);
                            titleCenter.setText("平安快车");
                            actionImgRight.setVisibility(View.VISIBLE);
                            break;
                        case R.id.menu_order:
                            homeViewpager.setCurrentItem(1);
                            actionImgLeft.setVisibility(View.GONE);
                            titleCenter.setText("我的订单");
                            actionImgRight.setVisibility(View.GONE);
                            break;
                        case R.id.menu_min:
                            homeViewpager.setCurrentItem(2);
                            actionImgLeft.setVisibility(View.GONE);
                            titleCenter.setText("我的");
                            actionImgRight.setVisibility(View.GONE);
                            break;
                        case R.id.menu_kefu:
                            // keep the current page and offer to dial customer service
                            homeViewpager.setCurrentItem(homeViewpager.getCurrentItem());
                            new AlertDialog.Builder(context).setMessage("客服电话:"+phone).setTitle("提示").setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phone));
                                    // The dialer is started only when some app can handle the dial
                                    // intent, because startActivity throws when nothing can.
                                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                }
                            }).setNegativeButton("取消", null).show();
                            break;
                    }

                    // Returning true lets the tapped item show as selected, including the
                    // customer-service item.
                    return true;
                }
            });
            // Builds the ad popup and starts its request. The popup must exist before request code
            // 1 answers, because onSucess shows it.
            setDialog();
            actionImgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openActivity(MessageActivity.class);
                }
            });
            BaseIntroPojo pojo = SPUtils.getBaseInfo(context);
            // Scans every entry. If the phone key appears more than once, the last value wins.
            for (int i=0;i<pojo.getDatas().size();i++){
                if (pojo.getDatas().get(i).getInfoKey().equals("CustomerServicePhone")){
                    phone = pojo.getDatas().get(i).getInfoValue();
                }
            }
            VersionParams versionParams = new VersionParams().setRequestUrl("http://www.baidu.com");
            versionParams.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
            // The version parameters reach the service as an intent extra under this key.
            Intent intent = new Intent(this, DemoService.class);
            intent.putExtra("VERSION_PARAMS_KEY", versionParams);
            startService(intent);
        } else {
            openActivity(LoginActivity.class);
            finish();
        }
    }

    private void setDialog() {
        // Inflated with no parent; this view becomes the popup's whole content, with the close
        // image and the banner inside it.
        View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_windows, null);
        ImageView close = view1.findViewById(R.id.imageView2);
        homeBanner = view1.findViewById(R.id.imageView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adDialog.dismiss();
            }
        });
        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setView(view1);
        dialogBuilder.setCancelable(true);
        adDialog = dialogBuilder.create();
        Window window = adDialog.getWindow();
        window.setWindowAnimations(R.style.Animation);
        // A ColorDrawable with no color is transparent, so only the inflated layout shows instead
        // of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable());
        // The query parameter goes on the shared request object before the GET, so it is sent with
        // request code 1.
        HttpRequest.intance().setQueryStringParameter("position","Activity");
        HttpRequest.intance().getRequest(context,HttpMethod.GET,1,"http://api.example/api/Base/GetAd",this);
    }

    private void bindtopview() {
        // Rebuilds the banner pages from list on each call. The creator makes one
        // NetworkImageHolderView per page, and the array supplies the two indicator dot drawables.
        homeBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, list).setPageIndicator(new int[]{R.drawable.indicator_dot_grey, R.drawable.indicator_dot_white});
    }
    @Override
    public void onSucess(int requestCode, String content) {
        if (requestCode == 0){
            RegistOnePojo pojo = JSON.parseObject(content,RegistOnePojo.class);
            // On success, the refreshed member info replaces the saved copy. On failure, the
            // server message is shown and the user goes back to login.
            if (pojo.isSuccess()){
                SPUtils.setMemberInfo(context,pojo);
            } else {
                Toast.makeText(context,pojo.getResult(),Toast.LENGTH_LONG).show();
                openActivity(LoginActivity.class);
                finish();
            }
        }
        if (requestCode == 1){
            ActBanerPojo pojo = JSON.parseObject(content,ActBanerPojo.class);
            // The popup is shown only when the response succeeded, holds at least one ad, and the
            // activity is not finishing. A dialog shown for a finishing activity fails on its
            // window token.
            if (pojo.isSuccess()&&pojo.getDatas().size()!=0&&!isFinishing()){
                list.addAll(pojo.getDatas());
                bindtopview();
                adDialog.show();
            }

        }
    }

    @Override
    public void onFail(int requestCode, String content) {

    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    private void exitApp() {
        // Example: with exitTime at 0, a press at t=10000 shows the hint and stores 10000. A press
        // at 11500 differs by 1500, which is not over 2000, so the screen finishes. A press at
        // 13000 would show the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
    /**
     * Holds the activity only through a weak reference, so the running task does not keep it in
     * memory. It downloads each banner image through Glide, blocking per image, then rebuilds,
     * binds and shows the popup on the main thread.
     */
    static class MyAsyncTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<Context> weakReference;
        private List<ActBanerPojo.DatasBean> list1 = new ArrayList<>();
        public MyAsyncTask(Context context,List<ActBanerPojo.DatasBean> list) {
            weakReference = new WeakReference<>(context);
            this.list1 = list;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each future.get blocks this background thread until that image is fetched at 500 by
            // 500 or fails. A failure is only printed, and the loop moves on to the next image.
            for (int i=0;i<list1.size();i++){
                HomeActivity activity = (HomeActivity) weakReference.get();
                FutureTarget<File> future = Glide.with(activity)
                        .load(list1.get(i).getImageUrl())
                        .downloadOnly(500, 500);
                try {
                    future.get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            HomeActivity activity = (HomeActivity) weakReference.get();
            // A null reference means the activity is already gone, and then nothing is shown.
            if (activity != null) {
                activity.setDialog();
                activity.bindtopview();
                activity.adDialog.show();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 with a true "back" extra sends the user to login and closes the home
        // screen.
        if(resultCode == 1){
            if (data.getBooleanExtra("back",false)){
                openActivity(LoginActivity.class);
                finish();
            }

        }
    }
}
