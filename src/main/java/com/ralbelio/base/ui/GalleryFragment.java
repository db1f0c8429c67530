/*
 * Shows the device's images from MediaStore in a four-column grid grouped by album, and lets the
 * user pick one or several images or take a new photo. The selection is handed back by a local
 * broadcast. openGallery puts the options into arguments and places the fragment in the host's
 * child container, and initHeader reads them back. Every onResume starts the cursor loader.
 * onLoadFinished rebuilds the album list with an all-photos album first, then showImageList builds
 * the grid adapter for the current album. Grid clicks edit the shared selectedList, and the
 * confirm icon broadcasts that list and pops the back stack. The camera path keeps its output path
 * in takePic across recreation so onActivityResult can add it and confirm at once.
 */
package com.ralbelio.base.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.base.BaseRecyclerViewAdapter;
import com.ralbelio.base.BaseViewHolder;
import com.ralbelio.base.R;
import com.ralbelio.base.utils.ContextRefUtil;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.base.utils.ImgUtils;
import com.ralbelio.base.utils.PermissonUtil;
import com.ralbelio.base.utils.ToastShow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 列出照片的页面
 */
public class GalleryFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Upper bound enforced by openGallery: a requested count of 0, a negative count or 12 all
     * become 9, while 5 stays 5.
     */
    public static final int DEFAULT_MAX_COUNT = 9;//默认可选择图片的最大数目

    /**
     * Receivers registered with LocalBroadcastManager for this action get the selection as a
     * parcelable ArrayList of Image under the ACTION_SELECT_RESULT key.
     */
    public static final String ACTION_SELECT_IMG = "select-action";//选中图片，广播的action
    public static final String ACTION_SELECT_RESULT = "select-result";//广播传递数据用的key，固定读取：List<Image>
    public static final String EXTRA_PARAM_COUNT = "img-count";//可读取的最大的图片数的key，int类型，不可识别时读的默认值，默认值为常量DEFAULT_MAX_COUNT
    public static final String EXTRA_PARAM_TAKE_PHOTO = "camera";//是否在列表第一项显示拍照的入口，boolean 类型，不写时默认为false
    public static final String EXTRA_PARAM_MULTI_SELECT = "multiSelect";//是否可以多选，boolean 类型，不写是默认为false
    public static final String EXTRA_PARAM_SELECT_VIDEO = "needVideo";//是否可以选择视频，不实现该功能，不写时默认false
    public static final String EXTRA_PARAM_COMPRESS = "compress";//是否需要压缩，预留功能，未实现

    private static final String DEFAULT_ALBUM = "所有照片";//默认相册的名字
    /**
     * Entries are read by position elsewhere: index 0 is the file path, 2 is the sort column in
     * onCreateLoader, and 0 to 5 map to Image fields in onLoadFinished, so reordering this array
     * changes what those lines read.
     */
    private static final String[] STORE_IMAGES = {"_data", MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID, MediaStore.Images.Media.MINI_THUMB_MAGIC, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,};//uri筛选的字段项

    /**
     * These three defaults stay in effect when the fragment has no arguments, because initHeader
     * returns before reading them.
     */
    private boolean needCamera = false;//是否需要在中第一格显示照相，当设置为true时，会在第一格自动设置成照相
    private boolean multiSelect = false;//是否支持多选，默认为false
    private int maxCount = DEFAULT_MAX_COUNT;//当支持多选时，能够选择的最大的图片数量

    private RecyclerView recyclerView;
    private TextView mNumTextview;//界面显示所选该相册有多少照片的文本控件
    private TextView mSelectAlbumTextView;//界面用来显示当前所选的相册名 也用来展现有哪些相册的文本控件
    private RecyclerView mAlbumRecyclerView;//界面用来显示相册列表的recyclerview控件
    private View albumContainerView; //包含mAlbumRecyclerView的容器
    private PhotoSingleAdapter photoSingleAdapter;

    /**
     * Rebuilt in place on every load rather than replaced, because AlbumAdapter is handed this
     * same list object and sees its contents change. After a non-empty load, index 0 is the
     * all-photos album.
     */
    private List<Album> bucketList = new CopyOnWriteArrayList<>();//当前手机所有相册
    /**
     * Matched against reloaded albums by name, not by object, since each load creates new Album
     * instances.
     */
    private Album currnetShowAlbum = null;//当前要显示的相册内容
    /**
     * Shared by the grid click handler, the view holder's check marks and the confirm button.
     * Membership is decided by MediaStore id, not by object.
     */
    private ArrayList<Image> selectedList;//当前选中的图片集合
    /**
     * Written to the saved state so the path survives if the fragment is recreated while the
     * camera activity is in front.
     */
    private String takePic;//照相后，存储相片的地址

    public GalleryFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. A fresh one starts with takePic null until
        // the camera cell is used.
        if (savedInstanceState != null) {
            takePic = savedInstanceState.getString("takePic");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePic", takePic);
    }

    /**
     * 打开资源管理器，用于选择照片的方法
     *
     * @param fragment    宿主fragment
     * @param multiSelect 是否多选 true为多选，false为单选
     * @param maxImgCount 多选时，所能选择的照片的最大数量，最大为9，默认也是9
     * @param needCamera  是否需要在照片列表的第一项显示摄像头按钮
     */
    public static void openGallery(BaseFragment fragment, boolean multiSelect, int maxImgCount, boolean needCamera) {
        // Clamps the count into 1..DEFAULT_MAX_COUNT before storing it, so initHeader can read it
        // without checking. The confirm button later pops the back stack to leave this fragment.
        GalleryFragment galleryFragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_PARAM_MULTI_SELECT, multiSelect);
        bundle.putBoolean(EXTRA_PARAM_TAKE_PHOTO, needCamera);
        bundle.putInt(EXTRA_PARAM_COUNT, maxImgCount <= 0 || maxImgCount > DEFAULT_MAX_COUNT ? DEFAULT_MAX_COUNT : maxImgCount);
        galleryFragment.setArguments(bundle);
        fragment.replaceChildContainer(galleryFragment, true);
    }

    @Override
    public View getContentView() {
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // here.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_img_gallery, null);
    }

    @Override
    public void findViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.list_view);
        mNumTextview = (TextView) contentView.findViewById(R.id.tv_img_num);
        mSelectAlbumTextView = (TextView) contentView.findViewById(R.id.select_album);
        albumContainerView = contentView.findViewById(R.id.ll_album_container);
        mAlbumRecyclerView = (RecyclerView) contentView.findViewById(R.id.album_list);

        //拿到相册图标 设置在text的左边
        Drawable drawable_album = ContextCompat.getDrawable(mContext, R.drawable.album);
        Drawable drawable_more = ContextCompat.getDrawable(mContext, R.drawable.more);
        // Both icons are sized to 20dp converted to pixels for the current density.
        int w = DensityUtils.dppx(ContextRefUtil.getAppContext(), 20);
        int h = DensityUtils.dppx(ContextRefUtil.getAppContext(), 20);
        // setCompoundDrawables draws with the bounds already set on each drawable, so they are set
        // before the call. drawable_more gets bounds but is not attached to any view.
        drawable_album.setBounds(0, 0, w, h);
        drawable_more.setBounds(0, 0, w, h);
        mSelectAlbumTextView.setCompoundDrawables(drawable_album, null, null, null);
    }

    @Override
    public void initHeader() {
        header.setTitle("请选择图片");
        // Without arguments the method returns before the confirm icon is made visible and given
        // its image.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        multiSelect = bundle.getBoolean(EXTRA_PARAM_MULTI_SELECT, false);
        needCamera = bundle.getBoolean(EXTRA_PARAM_TAKE_PHOTO, false);
        maxCount = bundle.getInt(EXTRA_PARAM_COUNT, DEFAULT_MAX_COUNT);
        header.mRightImage.setVisibility(View.VISIBLE);
        header.mRightImage.setImageResource(R.drawable.action_ok);
    }

    @Override
    public void initContent() {
        // The click handlers and view holders dereference this list, so it must exist before the
        // first click or bind.
        selectedList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. initLoader with the same id reuses an existing loader instead of
        // starting a new query, and the loader's result is then delivered to onLoadFinished again.
        load();
    }

    @Override
    public void setListener() {
        //右上角按钮绑定事件
        header.mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing selected only shows a toast and keeps the fragment open.
                if (selectedList.size() < 1) {
                    ToastShow.toastShort("请至少选择一张照片");
                    return;
                }

                // The live selection list itself goes into the intent, not a copy.
                ArrayList<Image> list = selectedList;

                //通过广播发送消息，如果需要获取数据，需要自己注册相关的Action
                Intent intent = new Intent(ACTION_SELECT_IMG);
                intent.putParcelableArrayListExtra(ACTION_SELECT_RESULT, list);
                // The broadcast is sent synchronously so every receiver has run before the
                // fragment is popped on the next line.
                LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(intent);
                ((FragmentActivity) mContext).getSupportFragmentManager().popBackStackImmediate();//销毁当前fragment
            }
        });
        //给recyclerView的滑动绑定事件，滑动时暂停图片加载，停止后恢复
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide requests are held while the grid moves and resumed once it settles, so
                // thumbnails are not fetched for cells scrolled past.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }
        });
        mSelectAlbumTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换相册列表的显示状态
                albumContainerView.setVisibility(albumContainerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                //recycleview的分隔线
                if (mAlbumRecyclerView.getLayoutManager() == null) {
                    RecycleViewDivider itemDecoration = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtils.dppx(mContext, 0.5f), ContextCompat.getColor(mContext, android.R.color.darker_gray));
                    mAlbumRecyclerView.addItemDecoration(itemDecoration);
                }

                // A new adapter is built on every open over the live bucketList, so the album list
                // reflects the most recent load.
                mAlbumRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                AlbumAdapter albumAdapter = new AlbumAdapter(mContext, bucketList);

                //选择某个图册之后的事件
                albumAdapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void itemClick(int pos) {
                        albumContainerView.setVisibility(View.GONE);
                        // pos indexes bucketList directly, so position 0 selects the all-photos
                        // album.
                        currnetShowAlbum = bucketList.get(pos);
                        //根据position加载图片，默认是BUCKET_DISPLAY_NAME为所有照片，即全部图片
                        showImageList();
                    }
                });
                mAlbumRecyclerView.setAdapter(albumAdapter);
            }
        });
    }


    /***
     * 开始加载相册及照片信息
     */
    private void load() {
        // Loader id 0 with no arguments. onCreateLoader ignores both.
        getLoaderManager().initLoader(0, null, this);//查询所有，相册及图片
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every external-storage image with the STORE_IMAGES projection and no filter,
        // newest first by DATE_ADDED.
        return new CursorLoader(mContext, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, STORE_IMAGES[2] + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // This count covers all images across every album, not just the album on screen.
        int count = data.getCount();
        mNumTextview.setText("共" + count + "张照片");

        // Cleared before rebuilding so a reload does not duplicate albums. When the cursor is
        // empty, showImageList is not called and the grid keeps whatever it showed before.
        bucketList.clear();
        List<Image> imageList = new CopyOnWriteArrayList<>();
        if (count > 0) {
            data.moveToFirst();
            do {
                // getColumnIndexOrThrow throws IllegalArgumentException if a projected column is
                // absent from the cursor.
                String path = data.getString(data.getColumnIndexOrThrow(STORE_IMAGES[0]));
                String name = data.getString(data.getColumnIndexOrThrow(STORE_IMAGES[1]));
                long dateTime = data.getLong(data.getColumnIndexOrThrow(STORE_IMAGES[2]));
                int id = data.getInt(data.getColumnIndexOrThrow(STORE_IMAGES[3]));
                String thumbPath = data.getString(data.getColumnIndexOrThrow(STORE_IMAGES[4]));
                String bucket = data.getString(data.getColumnIndexOrThrow(STORE_IMAGES[5]));

                Image image = new Image();
                image.setPath(path);
                image.setName(name);
                image.setDate(dateTime);
                image.setId(id);
                image.setThumbPath(thumbPath);
                image.setFolderName(bucket);

                // Groups rows by bucket name with a linear scan. TextUtils.equals treats two nulls
                // as equal, so images with no bucket share one album. Example: rows in buckets A,
                // B, A give albums A with 2 images and B with 1.
                boolean isFind = false;
                for (Album album : bucketList) {
                    if (TextUtils.equals(album.getName(), bucket)) {
                        album.addImage(image);
                        isFind = true;
                    }
                }
                if (!isFind) {
                    Album album = new Album();
                    album.setName(bucket);
                    album.addImage(image);
                    bucketList.add(album);
                }
                imageList.add(image);
            } while (data.moveToNext());

            // Continuing the example, the list becomes all-photos with 3 images, then A, then B.
            // The all-photos album holds every image in cursor order, so its first image is the
            // newest.
            Album defaultAlbum = new Album();//默认相册，所有照片。
            defaultAlbum.setName(DEFAULT_ALBUM);
            for (Image image : imageList) {
                defaultAlbum.addImage(image);
            }
            bucketList.add(0, defaultAlbum);
            showImageList();
        }
    }

    /**
     * 加载当前选择的图册
     */
    private void showImageList() {
        // Four columns, matching the division by 4 in PhotoSingleAdapter's cell width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);

        /*此处比较下，如果用户选择了一个相册，然后再次加载本地相册的时候，防止那个相册被删掉，当前显示的相册还是同一个相册。
        如果相册被删除了，就直接显示所有图片列表。*/
        boolean hasCurrentFolder = false;
        // If the user picked "A" and a reload still contains an album named "A", that album stays
        // on screen. Otherwise the view falls back to index 0. bucketList must be non-empty here,
        // which holds because this runs only after a non-empty load or from an album click.
        if (currnetShowAlbum != null) {
            for (Album curr : bucketList) {
                if (TextUtils.equals(curr.getName(), currnetShowAlbum.getName())) {
                    hasCurrentFolder = true;
                    break;
                }
            }
        }
        if (!hasCurrentFolder) {
            currnetShowAlbum = bucketList.get(0);
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        // A new adapter is built each time, over the shown album's own image list rather than a
        // copy.
        photoSingleAdapter = new PhotoSingleAdapter(mContext, currnetShowAlbum.getImages(), multiSelect, needCamera);
        photoSingleAdapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                //需要拍照时，第一格为相机按钮，其后为图片
                if (needCamera) {//需要拍照
                    // With the camera enabled, grid position 0 is the camera cell and every image
                    // is shifted down by one.
                    if (position == 0) {//第一格拍照
                        //26 为 AppOpsManager 中相机权限的 op 编号
                        boolean cameraDenied = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED : Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !PermissonUtil.checkOPCompact(mContext, 26);
                        if (!cameraDenied) {
                            // The returned path is kept for onActivityResult, which matches the
                            // same request code 119.
                            takePic = ImgUtils.takePic(GalleryFragment.this, 119);
                        } else {
                            ToastShow.toastShort("需要您打开本应用使用摄像头的权限");
                        }
                    } else if (position >= 1) {
                        // Converts the grid position to a data index, for example position 3 maps
                        // to image index 2.
                        Image checkedImage = photoSingleAdapter.getData().get(position - 1);//当前按钮，对应的图片数据
                        // Image does not override equals, so selection is matched by id, not by
                        // instance.
                        if (hasSeletedImage(checkedImage)) {//选中的图片里有当前的，再次点击，未选择。
                            removeSeletedImage(checkedImage);
                        } else if (multiSelect) {//当前未选择，并且可以多选
                            // Example: with maxCount 3 and three images already picked, a fourth
                            // tap only shows the toast.
                            if (selectedList.size() >= maxCount) {
                                ToastShow.toastShort("选择图片的最大数量为：" + maxCount + "张");
                            } else {
                                selectedList.add(checkedImage);
                            }
                        } else {//不能多选的情况
                            // In single-select mode a new pick replaces any earlier one, so at
                            // most one image is ever selected.
                            selectedList.clear();
                            selectedList.add(checkedImage);
                        }
                        // A full refresh is used because both the old and the new check marks can
                        // change on one tap.
                        photoSingleAdapter.notifyDataSetChanged();
                    }
                } else {//不需要照相，仅选图的逻辑
                    Image checkedImage = photoSingleAdapter.getData().get(position);//当前按钮，对应的图片数据
                    if (hasSeletedImage(checkedImage)) {//选中的图片里有当前的，再次点击，未选择。
                        removeSeletedImage(checkedImage);
                    } else {//当前未选择
                        if (multiSelect) {//可以多选，判断个数
                            if (selectedList.size() >= maxCount) {
                                ToastShow.toastShort("选择图片的最大数量为：" + maxCount + "张");
                            } else {
                                selectedList.add(checkedImage);
                            }
                        } else {//不能多选
                            selectedList.clear();
                            selectedList.add(checkedImage);
                        }
                    }
                    photoSingleAdapter.notifyDataSetChanged();//所有选框状态都有改变，只能全部刷新
                }
            }
        });
        recyclerView.setAdapter(photoSingleAdapter);

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // takePic may come from the saved state if the fragment was recreated while the camera was
        // open.
        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {//照相完成,拿返回值可能为空
            Image image = new Image();
            // Only the path is set, so this Image keeps id 0 and empty metadata because it was not
            // read from MediaStore.
            image.setPath(takePic);//使用拍照时保存的地址作为照片的地址
            if (!multiSelect) {//不能多选，只能选择这一张
                selectedList.clear();
            }
            // In multi-select mode the photo is appended to the images already picked.
            selectedList.add(image);
            // Runs the confirm handler directly, so the photo is broadcast and the fragment popped
            // without a further tap.
            header.mRightImage.performClick();
        }
    }

    /**
     * Linear scan comparing MediaStore ids, so two different Image objects from separate loads
     * still count as the same image.
     */
    private boolean hasSeletedImage(@NonNull Image other) {
        boolean flag = false;
        for (Image image : selectedList) {
            if (image.getId() == other.getId()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Iterates backwards so removing an element does not shift entries not yet visited. Every
     * entry with a matching id is removed, not just the first.
     */
    private void removeSeletedImage(@NonNull Image other) {
        for (int i = selectedList.size() - 1; i >= 0; i--) {
            if (selectedList.get(i).getId() == other.getId()) {
                selectedList.remove(i);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    ///////筛选出来的信息，封装数据所用的实体类/////////
    public static final class Image implements Parcelable {
        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel source) {
                return new Image(source);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };
        /**
         * Absolute file path from the MediaStore _data column, used by Glide to load the image.
         */
        private String path;

        private String name;
        private long dateTime;
        private int id;
        private String thumbPath;
        private String bucket;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getDateTime() {
            return dateTime;
        }

        public void setDate(long dateTime) {
            this.dateTime = dateTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getThumbPath() {
            return path + File.separator + thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }

        public String getFolderName() {
            return bucket;
        }


        public void setFolderName(String bucket) {
            this.bucket = bucket;
        }

        @Override
        public String toString() {
            return "Image{" +
                    "path='" + path + '\'' +
                    ", name='" + name + '\'' +
                    ", dateTime=" + dateTime +
                    ", id=" + id +
                    ", thumbPath='" + thumbPath + '\'' +
                    ", bucket='" + bucket + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the read order in the Parcel constructor below. Swapping two
         * fields in only one place would mix values up on unparceling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.path);
            dest.writeString(this.name);
            dest.writeLong(this.dateTime);
            dest.writeInt(this.id);
            dest.writeString(this.thumbPath);
            dest.writeString(this.bucket);
        }

        public Image() {
        }

        protected Image(Parcel in) {
            this.path = in.readString();
            this.name = in.readString();
            this.dateTime = in.readLong();
            this.id = in.readInt();
            this.thumbPath = in.readString();
            this.bucket = in.readString();
        }
    }


    public static final class Album {
        /**
         * Both accessors recreate the list if it is null, so callers never get null back.
         */
        private List<Image> images = new CopyOnWriteArrayList<>();
        private String album;

        public List<Image> getImages() {
            if (images == null) {
                images = new CopyOnWriteArrayList<>();
            }
            return images;
        }

        public void addImage(@NonNull Image image) {
            if (images == null) {
                images = new CopyOnWriteArrayList<>();
            }
            images.add(image);
        }

        public String getName() {
            return album;
        }

        public void setName(String album) {
            this.album = album;
        }
    }

    /**
     * 相册的适配器及相关的内部类
     **/
    private static final class AlbumViewHoler extends BaseViewHolder<Album> {

        private ImageView img_album;
        private TextView tv_photo_title;
        private TextView tv_photo_num;

        public AlbumViewHoler(View itemView, BaseRecyclerViewAdapter.OnItemClickListener listener, BaseRecyclerViewAdapter.OnItemClickListener2 listener2) {
            super(itemView, listener, listener2);

            img_album = (ImageView) itemView.findViewById(R.id.img_album);
            tv_photo_title = (TextView) itemView.findViewById(R.id.tv_photo_title);
            tv_photo_num = (TextView) itemView.findViewById(R.id.tv_photo_num);

        }

        @Override
        public void setData(Album album) {
            // Takes the first image as the cover, which requires a non-empty album. Every album
            // built in onLoadFinished holds at least one image.
            Image image = album.getImages().get(0);
            Glide.with(itemView.getContext())
                    .load(image.getPath())
                    .asBitmap()
                    .into(img_album);

            tv_photo_title.setText(album.getName());
            // Shows the image count followed by the Chinese unit for photos.
            tv_photo_num.setText(album.getImages().size() + " 张");
        }
    }

    private final static class AlbumAdapter extends BaseRecyclerViewAdapter<Album, AlbumViewHoler> {

        public AlbumAdapter(Context context, @Nullable List<Album> data) {
            super(context, data);
        }

        @Override
        public AlbumViewHoler getViewHolder(ViewGroup parent, int viewType, BaseRecyclerViewAdapter.OnItemClickListener clickListener, BaseRecyclerViewAdapter.OnItemClickListener2 clickListener2) {
            // Inflated without a parent, so the row's root layout params from the XML are dropped.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.fg_layout_gallery_item, null);
            return new AlbumViewHoler(itemView, clickListener, clickListener2);
        }
    }


    /**
     * 内容区域的适配器及相关的内部类
     */
    private final class PhotoSingleViewHolder extends BaseViewHolder<Image> {

        private ImageView imageView;
        private ImageView checkBox;

        public PhotoSingleViewHolder(View itemView, BaseRecyclerViewAdapter.OnItemClickListener listener, BaseRecyclerViewAdapter.OnItemClickListener2 listener2) {
            super(itemView, listener, listener2);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            checkBox = (ImageView) itemView.findViewById(R.id.checkbox);
            // The cell's params are set to a stdWidth square in getViewHolder, and copying them
            // onto the image makes the picture fill that square.
            ViewGroup.LayoutParams imageViewParams = itemView.getLayoutParams();
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(imageViewParams.width, imageViewParams.height));

        }

        @Override
        public void setData(Image image) {
            // onBindViewHolder passes null only for the camera cell, so null here means showing
            // the camera icon with no check mark.
            if (image == null) {//相机按钮的位置
                Glide.with(itemView.getContext()).load(R.drawable.take_photo).into(imageView);
                checkBox.setVisibility(View.GONE);
            } else {
                Glide.with(itemView.getContext()).load(image.getPath()).asBitmap().into(imageView);
                if (hasSeletedImage(image)) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setImageResource(R.drawable.box_checked);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
            }
        }

    }

    private final class PhotoSingleAdapter extends BaseRecyclerViewAdapter<Image, PhotoSingleViewHolder> {

        private boolean needCamere = false;
        private boolean multiSelect = false;
        private ArrayList<Image> selectedList = new ArrayList<>();
        private int stdWidth;
        /**
         * Scratch field overwritten on every bind. It is not per-position state.
         */
        private Image image;//需要显示的图片

        public PhotoSingleAdapter(Context context, @Nullable List<Image> data) {
            super(context, data);
        }

        public PhotoSingleAdapter(Context context, @Nullable List<Image> data, boolean multiSelect, boolean needCamere) {
            this(context, data);
            this.multiSelect = multiSelect;
            this.needCamere = needCamere;
        }

        @Override
        public PhotoSingleViewHolder getViewHolder(ViewGroup parent, int viewType, BaseRecyclerViewAdapter.OnItemClickListener clickListener, BaseRecyclerViewAdapter.OnItemClickListener2 clickListener2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fg_layout_gallery_item2, parent, false);
            // Cells are square, with the side computed in onAttachedToRecyclerView.
            view.setLayoutParams(new ViewGroup.LayoutParams(stdWidth, stdWidth));
            view.setWillNotCacheDrawing(true);
            return new PhotoSingleViewHolder(view, clickListener, clickListener2);
        }

        @Override
        public void onBindViewHolder(PhotoSingleViewHolder holder, int position) {
            image = null;
            // Maps the adapter position to the data index, mirroring the offset used by the grid
            // click handler.
            if (needCamere) {//需要照相，0的位置是按钮。
                if (position <= 0) {
                    image = null;
                } else {
                    image = dataList.get(position - 1);
                }
            } else {
                image = dataList.get(position);
            }
            //绑定图片数据
            holder.setData(image);
        }

        @Override
        public void onViewRecycled(PhotoSingleViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            //基于列表宽，算出图片的自适应宽，每行显示4个
            int w = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
            // Cell side is the inner width divided by 4, rounded to the nearest pixel. Width 1080
            // gives 270.0 plus 0.5, truncated to 270. Width 1082 gives 270.5 plus 0.5, which is
            // 271.
            stdWidth = (int) ((w + 0.0) / 4 + 0.5);
        }

        /**
         * @return 总条目数量，需要照相时多出一格
         */
        @Override
        public int getItemCount() {
            // Adds one cell for the camera, so an album of 10 images shows 11 cells.
            return needCamere ? super.getItemCount() + 1 : super.getItemCount();
        }


        public ArrayList<Image> getSelect() {
            return selectedList;
        }
    }


}
