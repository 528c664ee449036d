/*
 * Lets the user write a post, pick up to nine photos and send them. The grid adapter holds photo
 * items followed by at most one placeholder whose URL is null. Tapping the placeholder opens the
 * photo selector with request code 0, and onActivityResult appends the chosen paths; each photo's
 * delete icon removes it and restores the placeholder if needed. Sending calls update, which
 * creates the post through FoundService and then uploads each photo through updateImg in turn,
 * passing the post id and file path through the shared fields foundDynamicId and urlpath.
 */
package lbb.wzh.ui.activity.foundDynamicAddActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzti.fengongge.imagepicker.PhotoPreviewActivity;
import com.zzti.fengongge.imagepicker.PhotoSelectorActivity;
import com.zzti.fengongge.imagepicker.model.PhotoModel;
import com.zzti.fengongge.imagepicker.util.CommonUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lbb.wzh.activity.FoundDynamicLastedActivity;
import lbb.wzh.activity.R;
import lbb.wzh.api.service.FoundService;
import lbb.wzh.base.BaseActivity;
import lbb.wzh.base.BasePresenter;
import lbb.wzh.base.BaseRecyclerviewAdapter;
import lbb.wzh.base.BaseViewHolder;
import lbb.wzh.base.RxSchedulers;
import lbb.wzh.data.entity.UploadGoodsBean;
import lbb.wzh.utils.Bimp;
import lbb.wzh.utils.DialogUtil;
import lbb.wzh.utils.ImageUtil;
import lbb.wzh.utils.NetUtil;
import lbb.wzh.utils.SharedPreferencesUtil;
import lbb.wzh.utils.StringUtils;
import lbb.wzh.utils.ToastUtil;
import lbb.wzh.utils.helper.WrapContentGridLayoutManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class FoundDynamicAddActivity extends BaseActivity {
    @Bind(R.id.found_dynamic_add_back_iv) ImageView found_dynamic_add_back_iv;
    @Bind(R.id.founddynamic_content_ed) EditText founddynamic_content_ed;
    @Bind(R.id.activity_selectimg_send) Button activity_selectimg_send;
    @Bind(R.id.recyclerview) RecyclerView recyclerview;
    private BaseRecyclerviewAdapter<UploadGoodsBean> rlAdapter;
    private WrapContentGridLayoutManager mLayoutManager;
    private ProgressDialog progessDialog;
    /**
     * foundDynamicId and urlpath are set by update just before each updateImg call and read there,
     * so they act as that method's arguments.
     */
    private String foundDynamicContent,locationLongitude,locationLatitude,locationAddress,urlpath,foundDynamicId;
    private String userId;
    private Context context = this;
    /**
     * Photo upload endpoint, built from the HttpUtil base URL when the activity object is created.
     */
    private String URL = lbb.wzh.utils.HttpUtil.getBaseUrl() + "user/foundAction_addFoundDynamicPhoto.html";
    private int i = 0;
    private FoundService foundService = new FoundService();
    private List<String> photoPath = new ArrayList<>();
    /**
     * List handed to the adapter; a bean with a null URL stands for the add-photo tile.
     */
    private ArrayList<UploadGoodsBean> img_uri = new ArrayList<>();
    private List<PhotoModel> single_photos = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_found_dynamic_add1;
    }

    @Override
    public void initView() {
        // The user id and saved location read here are sent with the post in update.
        userId = SharedPreferencesUtil.getUserInfoByParam(context, "userId");
        locationLatitude = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLatitude");
        locationLongitude = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationLongitude");
        locationAddress = SharedPreferencesUtil.getUserInfoByParam(context, "nowLocationAddress");
    }

    @Override
    public void initData() {
        // Both setups are guarded by null checks, so a repeated initData neither replaces the
        // layout manager nor adds a second placeholder.
        if (mLayoutManager == null) {
            mLayoutManager = new WrapContentGridLayoutManager(this, 3);
            recyclerview.setLayoutManager(mLayoutManager);
        }
        if (rlAdapter == null) {
            // The grid starts with one placeholder item, which shows as the add-photo tile.
            img_uri.add(new UploadGoodsBean(null, false));
            rlAdapter = new BaseRecyclerviewAdapter<UploadGoodsBean>(this, R.layout.item_published_grida, FouDynAddVH.class) {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new FouDynAddVH(LayoutInflater.from(FoundDynamicAddActivity.this.mContext).inflate(R.layout.item_published_grida, parent, false));
                }
            };
            recyclerview.setItemAnimator(new DefaultItemAnimator());
            recyclerview.setAdapter(rlAdapter);
            rlAdapter.AddData(img_uri);
        }
        //返回按钮
        found_dynamic_add_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @OnClick(R.id.activity_selectimg_send)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.activity_selectimg_send:
                foundDynamicContent = founddynamic_content_ed.getText().toString().trim();
                // The empty check also consults the shared Bimp.drr list; if that list has
                // entries, empty text still goes on to the photo check.
                if(foundDynamicContent.length() == 0 && Bimp.drr.size() == 0){
                    DialogUtil.ToastShow(context, "请编辑心情~");
                }else {
                    // More than one item means at least one photo besides the placeholder. A grid
                    // holding only the placeholder has size 1 and is rejected, while nine photos
                    // with no placeholder give size 9 and pass.
                    if (rlAdapter.data != null && rlAdapter.data.size() > 1 ){
                        update();
                    }else {
                        DialogUtil.ToastShow(context, "请至少选择一张图片~");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void update(){
        // The dialog is built on the first send and reused afterwards.
        if (progessDialog == null) {
            progessDialog = DialogUtil.getpgdialog(context, "", "发送中，请稍候......");
        }
        progessDialog.show();
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onStart();
                        try {
                            // The post is created first because every photo upload needs the id it
                            // returns, so foundDynamicId must be set before the loop calls
                            // updateImg.
                            String results = foundService.addDynamicInfo(userId,foundDynamicContent,locationLatitude,locationLongitude,locationAddress);
                            foundDynamicId = results;
                            // Photos upload in list order, one request each, and the placeholder
                            // is skipped because its URL is empty. If one upload throws, the rest
                            // are not tried and the post already created remains.
                            for (int i = 0; i < rlAdapter.data.size(); i++) {
                                if (rlAdapter.data.get(i) != null && !StringUtils.isEmpty(rlAdapter.data.get(i).getUrl())) {
                                    urlpath = rlAdapter.data.get(i).getUrl();
                                    updateImg();
                                }
                            }
                            // The id reaches onNext only after every upload has returned; any
                            // exception goes to onError instead.
                            subscriber.onNext(results);
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // On success the next screen is opened and onBackPressed closes this one.
                        progessDialog.dismiss();
                        Intent intent = new Intent(context,FoundDynamicLastedActivity.class);
                        startActivity(intent);
                        onBackPressed();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failure from the post call or from any photo upload ends here: the
                        // dialog is dismissed and a failure toast is shown.
                        e.printStackTrace();
                        progessDialog.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
    }

    private void updateImg() throws Exception {
        if (!TextUtils.isEmpty(URL)) {
            Map<String, String> params = new HashMap<String, String>();
            Map<String, File> fileparams = new HashMap<String, File>();
            URL url = new URL(URL);
            // The request carries two parts: the post id as a text field, and the file at urlpath
            // under foundDynamicPhoto.
            fileparams.put("foundDynamicPhoto", new File(urlpath));
            params.put("foundDynamicId", foundDynamicId);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // 设置连接超时为5秒
            conn.setConnectTimeout(5000);
            // The read timeout is also 5000 ms, so a server that answers slowly fails the upload.
            conn.setReadTimeout(5000);
            // 设置是否向httpUrlConnection输出
            conn.setDoOutput(true);
            // Post 请求不能使用缓存
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("ser-Agent", "Fiddler");
            // A multipart body is split on the boundary declared here, so the separators NetUtil
            // writes have to use this same value.
            conn.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=--my_boundary--");
            try {
                // The body has to be fully written and the stream closed before getResponseCode,
                // which completes the request and waits for the reply.
                OutputStream os = conn.getOutputStream();
                try {
                    DataOutputStream ds = new DataOutputStream(os);
                    NetUtil.writeStringParams(params, ds);
                    NetUtil.writeFileParams(fileparams, ds);
                    NetUtil.paramsEnd(ds);
                } finally {
                    // 对文件流操作完,要记得及时关闭
                    os.close();
                }

                // 服务器返回的响应码
                int code = conn.getResponseCode();
                // Any status other than 200 becomes an exception, which update's catch turns into
                // onError.
                if (code != 200) {
                    throw new Exception("photo upload returned " + code);
                }
            } finally {
                // disconnect runs even when writing the body or the status check throws.
                conn.disconnect();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one used when the placeholder tile launches PhotoSelectorActivity.
        switch (requestCode) {
            case 0:
                // A null result leaves the grid unchanged.
                if (data == null){
                    break;
                }
                List<String> paths = (List<String>) data.getExtras().getSerializable("photos");
                img_uri = new ArrayList<UploadGoodsBean>();
                // The last item is removed because the placeholder, when present, is always last;
                // the new photos then follow the existing ones.
                if (rlAdapter.data.size() > 0) {
                    rlAdapter.removeData(rlAdapter.data.size()-1);
                }
                for(int i=0;i<paths.size();i++){
                    img_uri.add(new UploadGoodsBean(paths.get(i), false));
                }
                // This counts the items already in the list plus the new paths. For
                // example, 3 photos plus a placeholder leaves 3 here, and 6 new paths make 9.
                if (rlAdapter.data.size() + paths.size() < 9) {
                    img_uri.add(new UploadGoodsBean(null, false));
                }
                // img_uri now holds only the new photos and the optional placeholder; the earlier
                // photos stay in rlAdapter.data.
                rlAdapter.AddData(img_uri);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds one grid cell: a photo item gets its image, a delete icon and a preview action, while
     * the null-URL item becomes the add tile.
     */
    public class FouDynAddVH extends BaseViewHolder<UploadGoodsBean> {
        @Bind(R.id.item_grida_image) ImageView item_grida_image;
        @Bind(R.id.delete_IV) ImageView delete_IV;
        public FouDynAddVH(View v) {
            super(v);
        }

        @Override
        public int getType() {
            return R.layout.item_published_grida;
        }

        @Override
        public void onBindViewHolder(View view, UploadGoodsBean info) {

        }

        @Override
        public void onBindViewHolder(final View view, final int position,
                                     final UploadGoodsBean info, BasePresenter presenter) {
            if (info != null && !StringUtils.isEmpty(info.getUrl())) {
                delete_IV.setVisibility(View.VISIBLE);
                ImageUtil.loadImg(item_grida_image, "file://" + info.getUrl());
                delete_IV.setOnClickListener(new View.OnClickListener() {
                    private boolean is_addNull;
                    @Override
                    public void onClick(View arg0) {
                        // A new placeholder is needed only when the grid was full with nine photos
                        // and had none. Example: with nine photos, deleting index 2 appends a
                        // placeholder at index 9 and then removes index 2, leaving eight photos
                        // with the tile last.
                        is_addNull = true;
                        info.getUrl();
                        // 已有占位项时不再追加新的占位项
                        for (int i = 0; i < rlAdapter.data.size(); i++) {
                            if (rlAdapter.data.get(i).getUrl() ==  null) {
                                is_addNull = false;
                            }
                        }
                        if (is_addNull){
                            rlAdapter.data.add(new UploadGoodsBean(null, false));
                        }
                        // position is the one captured when this cell was bound, so it has to
                        // still match the item's place in the list.
                        rlAdapter.removeData(position);
                    }
                });
                item_grida_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview list skips the placeholder; because the placeholder is last,
                        // a photo's adapter position is also its index in this list.
                        single_photos = new ArrayList<PhotoModel>();
                        for (int i = 0; i < rlAdapter.data.size(); i++) {
                            PhotoModel photoModel = new PhotoModel();
                            photoModel.setOriginalPath(rlAdapter.data.get(i).getUrl());
                            photoModel.setChecked(true);
                            if (!StringUtils.isEmpty(photoModel.getOriginalPath())) {
                                single_photos.add(photoModel);
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pics", (Serializable) single_photos);
                        bundle.putInt("position", position);
                        bundle.putString("save","save");
                        CommonUtils.launchActivity(FoundDynamicAddActivity.this, PhotoPreviewActivity.class, bundle);
                    }
                });
            } else {
                delete_IV.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage("drawable://2130837742", item_grida_image);
                item_grida_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(FoundDynamicAddActivity.this, PhotoSelectorActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        // The limit is nine minus the photos already shown; data.size() includes
                        // this placeholder, so 3 photos plus the tile give 9 - 3 = 6.
                        intent.putExtra("limit", 9 -  (rlAdapter.data.size()- 1));
                        // Request code 0 sends the result to the case 0 branch of
                        // onActivityResult.
                        startActivityForResult(intent, 0);
                    }

                });
            }
        }

    }
}
