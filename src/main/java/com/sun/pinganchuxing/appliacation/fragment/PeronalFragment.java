/*
 * Shows the signed-in member's profile screen: the avatar and nickname from the member info kept
 * by SPUtils, plus click targets that open other account screens. Tapping the avatar opens
 * GalleryPick with a single-image, square-crop configuration. The picked file comes back through
 * iHandlerCallBack, which decodes it and uploads it; on success it sends the returned image
 * reference to a second endpoint and saves the updated member info it returns. The avatar view is
 * updated locally with Glide as soon as the upload is issued, without waiting for either response.
 */
package com.sun.pinganchuxing.appliacation.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.sun.pinganchuxing.DiscountActivity;
import com.sun.pinganchuxing.R;
import com.sun.pinganchuxing.appliacation.AboutActivity;
import com.sun.pinganchuxing.appliacation.MessageActivity;
import com.sun.pinganchuxing.appliacation.OrderActivity;
import com.sun.pinganchuxing.appliacation.SetActivity;
import com.sun.pinganchuxing.appliacation.TuijianActivity;
import com.sun.pinganchuxing.appliacation.WebViewActivity;
import com.sun.pinganchuxing.appliacation.model.RegistOnePojo;
import com.sun.pinganchuxing.appliacation.model.Valicode;
import com.sun.pinganchuxing.base.BaseFragment;
import com.sun.pinganchuxing.base.BitMapManager;
import com.sun.pinganchuxing.base.GlideCircleTransform;
import com.sun.pinganchuxing.base.GlideImageLoader;
import com.sun.pinganchuxing.base.L;
import com.sun.pinganchuxing.base.SPUtils;
import com.sun.pinganchuxing.base.http.HttpRequest;
import com.sun.pinganchuxing.base.http.OnRequestListener;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class PeronalFragment extends BaseFragment {


    @BindView(R.id.person_head)
    ImageView head;
    @BindView(R.id.person_name)
    TextView name;
    /**
     * Built once in initViewsAndEvents and reused on every avatar tap, so the click handler relies
     * on the views having been initialised first.
     */
    private GalleryConfig galleryConfig;
    /**
     * Passed to the gallery as the list of already selected image paths.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Receives GalleryPick results; only onSuccess does any work.
     */
    IHandlerCallBack iHandlerCallBack = new IHandlerCallBack() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {

            // Multi-select is off, yet the loop handles any count, issuing one upload and one view
            // update per path.
            for (String selectedPath : photoList) {
                // The local path is turned into a file URI so the content resolver can decode it
                // into a Bitmap.
                Uri uritempFile = Uri.parse("file:///" + selectedPath);
                Bitmap photo = null;
                try {
                    photo = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uritempFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If decoding fails, the IOException is only printed and this image is skipped, so
                // nothing is uploaded or shown for it.
                if (photo == null) {
                    continue;
                }
                // Registered with BitMapManager so that onUserInvisible can recycle it later.
                BitMapManager.putBitmap(photo);
                // The bitmap is set on the shared HttpRequest instance under the field name
                // "Filedata" before the POST is issued, so this call must come first.
                HttpRequest.intance().setImgParameter("Filedata", photo);
                HttpRequest.intance().getRequest(getActivity(), HttpMethod.POST, 2, "http://api.service.example/api/Member/UploadImage", new OnRequestListener() {
                    @Override
                    public void onSucess(int requestCode, String content) {
                        // The upload response is parsed as Valicode; on success its result is the
                        // stored image reference that the second request sends as headImage.
                        Valicode pojo = JSON.parseObject(content, Valicode.class);
                        if (pojo.isSuccess()) {
                            // Unlike initViewsAndEvents, this reads the cached member info without
                            // a null check, so it assumes a signed-in member.
                            HttpRequest.intance().setQueryStringParameter("memberId", SPUtils.getMemberInfo(getActivity()).getDatas().getId() + "");
                            HttpRequest.intance().setQueryStringParameter("headImage", pojo.getResult());
                            HttpRequest.intance().setQueryStringParameter("verifyKey", "");
                            HttpRequest.intance().getRequest(getActivity(), HttpMethod.GET, 2, "http://api.service.example/api/Member/SetMemberHead", new OnRequestListener() {
                                @Override
                                public void onSucess(int requestCode, String content) {
                                    RegistOnePojo pojo = JSON.parseObject(content, RegistOnePojo.class);
                                    if (pojo.isSuccess()) {


                                        // The server returns the updated member record, which
                                        // replaces the cached one so later reads through SPUtils
                                        // see the new head image.
                                        SPUtils.setMemberInfo(getActivity(), pojo);
                                    } else {
                                        // On a failed head update, the server's result text is
                                        // shown to the user as a long toast.
                                        Toast.makeText(getActivity(), pojo.getResult(), Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onFail(int requestCode, String content) {
                                    L.showD("----");
                                }
                            });
                        }
                        // Reached whether the upload succeeded or not; a failed upload only skips
                        // the second request.
                        L.showD("-------->");
                    }

                    @Override
                    public void onFail(int requestCode, String content) {
                        L.showD("-------");
                    }
                });
                // The circular avatar is loaded straight from the local file, whatever the upload
                // outcome, with a placeholder shown while it loads.
                Glide.with(getActivity()).load(selectedPath).transform(new GlideCircleTransform(getActivity())).placeholder(R.mipmap.defaultheat).into(head);
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragmentpersonal;
    }

    @Override
    protected void initViewsAndEvents(View v) {

        // headimg stays null when no member is cached, which falls through to the bundled default
        // image.
        String headimg = null;
        if (SPUtils.getMemberInfo(getActivity()) != null) {
            headimg = SPUtils.getMemberInfo(getActivity()).getDatas().getHeadImage();
        }

        // Both null and an empty value fall back to the default drawable with the same circular
        // transform.
        if (headimg != null && !headimg.equals("")) {
            Glide.with(getActivity()).load(headimg).transform(new GlideCircleTransform(getActivity())).into(head);
        } else {
            Glide.with(getActivity()).load(R.mipmap.defaulthead).transform(new GlideCircleTransform(getActivity())).into(head);
        }
        // The nickname is only set when member info exists; otherwise the text from the layout
        // remains.
        if (SPUtils.getMemberInfo(getActivity()) != null) {
            name.setText(SPUtils.getMemberInfo(getActivity()).getDatas().getNickName());
        }

        // Sets up single selection with cropping to a 1:1 ratio and 500 by 500 output, the camera
        // button shown, and selected paths recorded in path.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                      // 是否多选
                .multiSelect(false, 9)                   // 配置是否多选的同时 配置多选数量
                .provider("com.yancy.gallerypickdemo.fileprovider")   // provider
                .maxSize(9)                             // 配置多选时 的多选数量
                .crop(true)                             // 开启裁剪功能
                .crop(true, 1, 1, 500, 500)             // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {


    }

    @Override
    protected void onUserInvisible() {
        // When the page is hidden, it releases the bitmaps registered during uploads and clears
        // requests on the shared HttpRequest instance.
        BitMapManager.recycleBitmap();
        HttpRequest.intance().clearRequest();
    }

    @Override
    protected void DestoryViewAndThing() {

    }

    /**
     * One handler serves all eight clickable rows and picks the action by view id.
     */
    @OnClick({R.id.person_head, R.id.person_mymoney, R.id.person_order, R.id.person_message, R.id.person_set, R.id.zuche_zhaomu, R.id.person_about, R.id.person_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.person_head:
                // Uses the configuration built in initViewsAndEvents; the picked image arrives in
                // iHandlerCallBack.
                GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(getActivity());
                break;
            case R.id.person_mymoney:
                Intent intent = new Intent(getActivity(), DiscountActivity.class);
                // Unlike the other plain navigation targets, this one passes a "tag" extra along
                // with the intent.
                intent.putExtra("tag", "main");
                startActivity(intent);
                break;
            case R.id.person_order:
                startActivity(new Intent(getActivity(), OrderActivity.class));
                break;
            case R.id.person_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.person_share:
                startActivity(new Intent(getActivity(), TuijianActivity.class));
                break;

            case R.id.zuche_zhaomu:
                // Here the tag is wrapped in a Bundle and attached with putExtras, but it still
                // reaches the activity as a string extra named "tag".
                Bundle bundle = new Bundle();
                bundle.putString("tag", "ZhaoMu");
                Intent bbsIntent = new Intent(getActivity(), WebViewActivity.class);
                bbsIntent.putExtras(bundle);
                startActivity(bbsIntent);
                break;

            case R.id.person_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.person_set:
                Intent setIntent = new Intent(getActivity(), SetActivity.class);
                // Only the settings screen is opened for a result, with request code 0.
                startActivityForResult(setIntent, 0);
                break;
        }
    }
}
