/*
 * Builds the compose screen for a neighbourhood share post: a text box, a three-column grid of
 * picked images that ends in an add tile, a toggle switch, and a publish button in the header.
 * mImagePaths is the single list read and changed by the grid adapter, the gallery broadcast
 * receiver, the delete listener and the publish flow, with the CAMERA_BUTTON sentinel standing for
 * the add tile. Publishing drops the sentinel, uploads the images one at a time, collects the
 * returned URLs, then posts the text, URLs, circle id and switch state as JSON. On success it
 * broadcasts a refresh and pops the fragment; failures put the add tile back.
 */
package com.ralbelio.fragments.sharebbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.net.VitoBaseJsonLoaderCallBack;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.GalleryFragment;
import com.ralbelio.base.ui.widget.AllShowGridView;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.UpLoadReBean;
import com.ralbelio.data.bbs.BBSCommitData;
import com.ralbelio.fragments.PhotoViewActivity;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.NewUploadHelper;
import com.ralbelio.net.bbs.BBSCommitService;
import com.ralbelio.property.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 社区-邻里分享
 */
public class BBSCreateFragment extends BaseFragment {

    /**
     * Sentinel stored in mImagePaths in place of a path to mark the add tile; it sits at the end
     * of the list and is removed before publishing.
     */
    public static final String CAMERA_BUTTON = "100";
    private EditText mEtContent;
    private ArrayList<String> imgPathList;
    private AllShowGridView mGridView;
    private LayoutInflater mInflater;
    private MyGridAdapter myGridAdapter;
    /**
     * Files still to upload, used as a stack: the last entry is uploaded and then removed on each
     * successful response.
     */
    private ArrayList<File> mFiles;
    /**
     * Grid model: picked local paths in display order plus the add-tile sentinel at the end; the
     * adapter reads this same list object.
     */
    private ArrayList<String> mImagePaths=new ArrayList<>();
    /**
     * Server URLs returned by the uploads, filled in reverse order and reversed before submitting.
     */
    private ArrayList<String> mUploadPaths=new ArrayList<>();
    private BroadcastReceiver broadcastReceiver;
    /**
     * Counts broadcasts received since the add tile was last tapped, so that only the first one
     * loads images.
     */
    private int myPicCount=0;
    private ImageView mSwitch;
    /**
     * Switch state, sent as bbsqtype "1" when on and "0" when off.
     */
    private boolean mIsChecked=false;
    /**
     * Circle id from the fragment arguments; sent as the visible range only when non-empty.
     */
    private String commId;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_interaction_message, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes the window pan instead of resize when the soft keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void findViews() {
        mEtContent = ViewFindUtils.find(rootView, R.id.et_content);
        mGridView = ViewFindUtils.find(rootView, R.id.all_show_grid);
        mSwitch = ViewFindUtils.find(rootView, R.id.switch_btn);
    }

    @Override
    public void initHeader() {
        header.setTitle("邻里分享");
        header.showRightBtn("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    ToastShow.toastShort("发布内容不能为空");
                    return;
                }

                showWaitDialog();
                // Cleared so that URLs left over from an earlier failed attempt are not sent
                // again.
                mUploadPaths.clear();
                // The sentinel must go before uploading, otherwise "100" would be turned into a
                // File; restoreAddTile puts it back if the attempt fails.
                if (mImagePaths.contains(CAMERA_BUTTON)) {
                    mImagePaths.remove(CAMERA_BUTTON);
                }
                // Text-only posts skip the upload step and submit at once.
                if (mImagePaths.isEmpty()){
                    commitData();
                }else{
                    uploadImage();
                }
            }
        });
    }

    /**
     * Drives the sequential upload: each call uploads the last pending file, and the callback
     * calls back in after removing it, so files go up one at a time from last to first. When none
     * remain, the URLs are reversed back to grid order and the post is submitted. Example: grid a,
     * b, c uploads c, then b, then a, giving [uc, ub, ua], which is reversed to [ua, ub, uc].
     */
    private void UploadAttachAndSubmit(final NewUploadHelper.MultiUploadCallback callback) {
        if (!mFiles.isEmpty()) {
            NewUploadHelper.upload(mFiles.get(mFiles.size()-1),callback);
        } else { //执行提交
            Collections.reverse(mUploadPaths);
            commitData();
        }
    }

    private void uploadImage() {
        // Builds the file stack from the grid paths, which hold no sentinel at this point.
        mFiles=new ArrayList<>();
        for (int i = 0; i < mImagePaths.size(); i++) {
            mFiles.add(new File(mImagePaths.get(i)));
        }
        this.UploadAttachAndSubmit(new NewUploadHelper.MultiUploadCallback() {

            @Override
            public void sucess(VitoJsonTemplateBean<ArrayList<UpLoadReBean>> content) {
                // Only the first entry of the response data is taken as this file's URL.
                if(null!=content && null!=content.getData() && content.getData().size()>0){
                    String fileUrl=content.getData().get(0).getFileUrl();

                    mUploadPaths.add(fileUrl);
                    // Pops the file just uploaded, so the next call picks the one before it.
                    mFiles.remove(mFiles.size()-1);
                    // The dialog stays up until commitData's callback hides it.

                    UploadAttachAndSubmit(this);
                }else{
                    // An empty response ends the chain; the URLs gathered so far stay in
                    // mUploadPaths until the next publish clears them.
                    hideWaitDialog();
                    restoreAddTile();
                    RequestCenter.showErrorInfo("上传出错，请重试");
                }
            }

            @Override
            public void fail(Throwable error) {
                // A network failure closes the screen by pressing back, guarded by isAdded because
                // the fragment may already be detached.
                hideWaitDialog();
                ToastShow.toastShow("图片上传失败，请退出重试", Toast.LENGTH_SHORT);
                if(isAdded()) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    public void initContent() {
        // Reads commId, then sets mInflater, which the adapter needs before it inflates any cell.
        commId=getArguments().getString("commId");

        mInflater = LayoutInflater.from(getContext());
        //初始化GridView
        initGridView(9);
    }

    @Override
    public void setListener() {
        // Flips the switch drawable and mIsChecked together, so the image always matches the value
        // commitData sends.
        mSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsChecked){
                    mSwitch.setBackgroundResource(R.drawable.switch_close);
                    mIsChecked=false;
                }else{
                    mSwitch.setBackgroundResource(R.drawable.switch_open);
                    mIsChecked=true;
                }
            }
        });
    }

    private void initGridView(int spaceCount) {

        mGridView.setNumColumns(3);
        mImagePaths.add(CAMERA_BUTTON);
        myGridAdapter = new MyGridAdapter(mImagePaths);
        mGridView.setAdapter(myGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String curImagePath = (String) parent.getItemAtPosition(position);
                boolean contains = mImagePaths.contains(CAMERA_BUTTON);
                if (curImagePath.equals(CAMERA_BUTTON)) { //拍照
                    myPicCount=0;
                    // The count passed to the gallery caps the total at nine: getCount includes
                    // the add tile, so with three images the grid has four cells and 10 - 4 = 6
                    // more may be picked.
                    GalleryFragment.openGallery(BBSCreateFragment.this, true, 10 - myGridAdapter.getCount(), true);
                    //注册本地广播监听，接收请求结果
                    IntentFilter intentFilter = new IntentFilter("select-action");
                    // The receiver is built once and reused, while registerReceiver runs on every
                    // tap of the add tile; myPicCount, reset above, lets only the first delivery
                    // after each tap load the picked paths.
                    if (broadcastReceiver==null) {
                        broadcastReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                myPicCount++;
                                if(myPicCount==1) {
                                    if ("select-action".equals(intent.getAction())) {
                                        ArrayList<GalleryFragment.Image> imageList = intent.getParcelableArrayListExtra("select-result");
                                        ArrayList<String> pathList = new ArrayList<String>();
                                        for (GalleryFragment.Image image : imageList) {
                                            pathList.add(image.getPath());
                                        }
                                        loadAdapter(pathList);
                                    }
                                }
                            }
                        };
                    }
                    LocalBroadcastManager.getInstance(mContext).registerReceiver(broadcastReceiver, intentFilter);
                } else { //查看大图页
                    // Copies the grid list without the sentinel for the viewer; because the
                    // sentinel is always last, the tapped position is also the image's index in
                    // this copy.
                    List<String> uris =new ArrayList<>();
                    uris.addAll(mImagePaths);
                    if(uris.contains(CAMERA_BUTTON)){
                        uris.remove(CAMERA_BUTTON);
                    }
                    Intent intent = new Intent(mContext, PhotoViewActivity.class);
                    intent.putExtra("list", (java.io.Serializable) uris);
                    intent.putExtra("id", position);
                    mContext.startActivity(intent);
                }
            }
        });

        myGridAdapter.setOnDeleteListener(new DeleteListener() {
            @Override
            public void delete(int position) {
                // Removes only the first entry equal to the tapped path, so if the same path was
                // picked twice, one copy stays.
                String imageName = mImagePaths.get(position);
                Iterator<String> iterator = mImagePaths.iterator();
                int i=0;
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    if(imageName.equals(next)){
                        i++;
                        if(i==1) {
                            iterator.remove();
                        }
                    }
                }

                // The test reduces to fewer than nine entries and no sentinel, which re-adds the
                // add tile at the end, for example after deleting one of nine images.
                if(mImagePaths.size()<9 && !(mImagePaths.size()<9 && mImagePaths.contains(CAMERA_BUTTON))){
                    mImagePaths.add(CAMERA_BUTTON);
                }
                myGridAdapter.setData(mImagePaths);
                myGridAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 从相册中取图片,往GridView中加入图片后，刷新
     *
     * @param list
     */
    private void loadAdapter(ArrayList<String> list) {
        // Example: two images plus the add tile, then three picked: the sentinel is dropped, five
        // images remain, and since 5 < 9 the sentinel is appended again at the end.
        if (list.size() > 0 && mImagePaths.contains(CAMERA_BUTTON)) {
            mImagePaths.remove(CAMERA_BUTTON);
        }
        mImagePaths.addAll(list);
        if (mImagePaths.size() < 9) {
            mImagePaths.add(CAMERA_BUTTON);
        }
        myGridAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the post from the text box, the uploaded URLs, the circle id and the switch, then
     * posts it as a UTF-8 JSON body through BBSCommitService. The wait dialog shown at publish is
     * hidden here on both the success and the failure path.
     */
    private void commitData() {
        BBSCommitData bbsCommitData=new BBSCommitData();
        bbsCommitData.setComment(mEtContent.getText().toString());
        if(mUploadPaths.isEmpty()){
            bbsCommitData.setPicture("");
        }else{
            bbsCommitData.setPicture(getUploadUrl());
        }
        if(!TextUtils.isEmpty(commId)){
            bbsCommitData.setVisableRange(commId);//社区圈子
        }
        if(mIsChecked){
            bbsCommitData.setBbsqtype("1");
        }else{
            bbsCommitData.setBbsqtype("0");
        }


        String json = JsonUtils.writeValueAsString(bbsCommitData);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        RequestCenter.get().create(BBSCommitService.class).commit(body).enqueue(new CommonCallback<VitoJsonTemplateBean>() {
            @Override
            public void success(@NonNull VitoJsonTemplateBean result, @Nullable String msg) {
                hideWaitDialog();
                if (!VitoBaseJsonLoaderCallBack.checkIsLoginValid(result))
                    return;
                // Responses that arrive after the fragment is detached are ignored.
                if (!isAdded()) {
                    return;
                }
                if (result.getCode() == ResponceCode.CODE_COMMON_SUCESS) {
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        ToastShow.toastShort(result.getMsg());
                    }
                    Intent mIntent = new Intent("action_refresh");
                    mIntent.putExtra("action_create", "success");
                    // Sent synchronously, so receivers of action_refresh run before the back stack
                    // is popped.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(mIntent);

                    if(isAdded()){
                        getFragmentManager().popBackStack();
                    }
                } else {
                    String code = String.valueOf(result.getCode());
                    // Puts the add tile back, since publish removed it, so images can be edited
                    // before retrying.
                    restoreAddTile();
                    ToastShow.toastShow(result.getMsg(), Toast.LENGTH_SHORT);
                    Log.i(TAG, code);
                }
            }

            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean errorResult, @Nullable String errorMsg) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShow.toastShort(errorMsg);
                }
                restoreAddTile();
                hideWaitDialog();
            }
        });
    }

    /**
     * Re-adds the sentinel at the end only when it is missing and room remains, then redraws;
     * called after a failed upload or submit.
     */
    private void restoreAddTile() {
        if (mImagePaths.size() < 9 && !mImagePaths.contains(CAMERA_BUTTON)) {
            mImagePaths.add(CAMERA_BUTTON);
        }
        myGridAdapter.notifyDataSetChanged();
    }

    /**
     * Every URL is followed by a comma, including the last: [ua, ub] gives "ua,ub,".
     */
    private String getUploadUrl(){
        StringBuilder builder = new StringBuilder();
            for (String string:mUploadPaths){
                builder.append(string);
                builder.append(",");
            }
        return builder.toString();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver exists only once the add tile has been tapped, hence the null check.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Called by the adapter with the grid position whose delete badge was tapped.
     */
    public interface DeleteListener {
        public void delete(int position);
    }

    /**
     * GridView的适配器
     */
    private  class MyGridAdapter extends BaseAdapter {

        /**
         * Holds the same list object as mImagePaths, which getCount and getItem read directly, so
         * both sides always agree.
         */
        private List<String> pathList;
        DeleteListener listener;

        public MyGridAdapter(ArrayList<String> pathList) {
            this.pathList = pathList;
        }

        @Override
        public int getCount() {
            return mImagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mImagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_image, parent, false);
                holder.image = (ImageView) convertView.findViewById(R.id.imageView);
                holder.delete = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String path = pathList.get(position);

            // Rebound on every call because recycled cells change position; the position captured
            // here is the one handed to the delete listener.
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.delete(position);
                    }
                }
            });

            // The add tile shows the shared add drawable and hides its delete badge, so it cannot
            // be removed.
            if (path.equals(CAMERA_BUTTON)) {
                holder.delete.setVisibility(View.GONE);
                Glide.with(holder.image.getContext())
                        .load(com.ralbelio.base.R.drawable.add)
                        .placeholder(R.drawable.sq_loading)
                        .error(R.drawable.sq_loading)
                        .fitCenter()
                        .crossFade()
                        .into(holder.image);
            } else {
                holder.delete.setVisibility(View.VISIBLE);
                Glide.with(holder.image.getContext())
                        .load(path)
                        .placeholder(R.drawable.sq_loading)
                        .error(R.drawable.sq_loading)
                        .fitCenter()
                        .crossFade()
                        .into(holder.image);
            }
            return convertView;
        }

        public void setData(ArrayList<String> pathList) {
            this.pathList = pathList;
        }

        public void setOnDeleteListener(DeleteListener listener) {
            this.listener = listener;
        }

        class ViewHolder {
            ImageView image;
            ImageView delete;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
