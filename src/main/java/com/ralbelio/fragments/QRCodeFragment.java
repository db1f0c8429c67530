/*
 * Builds a QR code from every entry in the fragment's argument bundle. It shows the code with the
 * visitor name and visit time window, renders the surrounding layout to a bitmap, and writes that
 * bitmap as a PNG in the public pictures directory for sharing or gallery saving. initContent
 * fills the text views and then calls createQRBitmap, which encodes the arguments as JSON, sets
 * the image, snapshots the layout into mImageToShare and saves it to mFileQrCode. Both button
 * handlers rely on mFileQrCode having been set by that earlier step, so findViews must run before
 * initContent.
 */
package com.ralbelio.fragments;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.property.R;
import com.ralbelio.utils.Utils;
import com.ralbelio.widget.CustomShareListener;
import com.zxing.camera.encoding.EncodingHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeFragment extends BaseFragment {
    private Bundle mBundle;
    private TextView mTvName;
    private TextView mTvAddress;
    private Bitmap qrBitmap;
    private ImageView mIvQRCode;
    private Button mBtnShare;
    private Button mBtnSave;
    private CustomShareListener mShareListener;
    private File mFileQrCode;
    private LinearLayout mPassportLayout;
    private Bitmap mImageToShare;

    /**
     * Every bundle key becomes a JSON property whose value is passed through Utils.wrap, and a key
     * whose put throws JSONException is skipped. For example, a bundle holding visitor "A" and the
     * still URL-encoded startTime gives a JSON string with both properties, and that string is
     * what gets encoded.
     */
    private void createQRBitmap() {
        try {
            Bundle bd = getArguments();
            Set<String> key_sets = bd.keySet();
            JSONObject params = new JSONObject();
            for (String key : key_sets) {
                try {
                    params.put(key, Utils.wrap(bd.get(key)));
                } catch (JSONException e) {
                }
            }

            //生成二维码
            qrBitmap = EncodingHandler.createQRCode(params.toString(), 600);
            // The QR image is set before genImageToShare runs so the snapshot of the layout
            // already contains the code.
            mIvQRCode.setImageBitmap(qrBitmap);

            genImageToShare();
        } catch (WriterException e) {
            e.printStackTrace();
        }

        // This runs after the try block, so a save is attempted even when QR encoding threw
        // WriterException.
        saveBitmap("qrcodeimg");
    }

    /**
     * Both dimensions are measured UNSPECIFIED so the layout takes its natural size, independent
     * of the screen. It is then laid out at the origin, and a bitmap is built from its drawing
     * cache before caching is turned off again.
     */
    private void genImageToShare() {

        mPassportLayout.setDrawingCacheEnabled(true);
        mPassportLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mPassportLayout.layout(0, 0, mPassportLayout.getMeasuredWidth(), mPassportLayout.getMeasuredHeight());
        mPassportLayout.buildDrawingCache(true);
        mImageToShare = Bitmap.createBitmap(mPassportLayout.getDrawingCache());
        mPassportLayout.setDrawingCacheEnabled(false);
    }

    /**
     * The saved PNG in mFileQrCode serves as both the image and its thumbnail. ShareAction sends
     * it to the SHARE_MEDIA.WEIXIN platform and reports the outcome to mShareListener.
     */
    public void shareToFriend(File qrfile) {
        UMImage image = new UMImage(mContext, mFileQrCode);
        UMImage thumb = new UMImage(mContext, mFileQrCode);
        image.setThumb(thumb);

        new ShareAction(getActivity())
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * Sends an ACTION_SEND intent to an explicit activity in another app's package, with the file
     * URI as EXTRA_STREAM. Any exception, such as ActivityNotFoundException when that package is
     * absent, is caught and shown as the qrcode_share_fail toast.
     */
    private void shareToTimeLine(File qrfile) {
        Intent comeIntent = new Intent();
        try {
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            comeIntent.setComponent(comp);
            comeIntent.setAction("android.intent.action.SEND");
            comeIntent.setType("image/*");
            comeIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(qrfile));
            startActivity(comeIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastShow.toastShow(R.string.qrcode_share_fail, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Picks the first text/plain share target whose package or activity name, lowercased, contains
     * shareType. Because only the names are lowercased, shareType must be lowercase to match; for
     * example, "mail" matches a package such as com.example.mail. If there are no targets or none
     * matches, nothing is started.
     */
    public void initShareIntent(String shareType, String content) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            boolean found = false;
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(shareType) ||
                        info.activityInfo.name.toLowerCase().contains(shareType)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, "subject");
                    share.putExtra(Intent.EXTRA_TEXT, content);
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found)
                return;

            startActivity(Intent.createChooser(share, "请选择"));
        }
    }

    // 保存图片
    public void saveBitmap(String name) {

        // Only the last directory level is created by mkdir, and its result is not checked.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!file.exists()) {
            file.mkdir();
        }
        mFileQrCode = new File(file, name + ".png");
        // The same name is reused on every save, so the old file is removed and each new QR image
        // replaces the previous one.
        if (mFileQrCode.exists()) {
            mFileQrCode.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(mFileQrCode);
            // PNG is lossless, so Android's compress ignores the quality value 80 for this format.
            mImageToShare.compress(Bitmap.CompressFormat.PNG, 80, out);

            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The PNG was already written when the screen was built. This step only asks the media scanner
     * to index that file, so it appears in the gallery, and then shows the confirmation toast.
     */
    public void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mFileQrCode.getAbsolutePath());
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
        ToastShow.toastShow("二维码已保存到相册", Toast.LENGTH_SHORT);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_qrcode, null);
    }

    @Override
    public void findViews() {
        mIvQRCode = (ImageView) contentView.findViewById(R.id.iv_qrcode);
        mBtnShare = (Button) contentView.findViewById(R.id.btn_share);
        mBtnSave = (Button) contentView.findViewById(R.id.btn_save);
        mTvAddress = (TextView) contentView.findViewById(R.id.tv_address);
        mPassportLayout = (LinearLayout) contentView.findViewById(R.id.passport_layout);
        mTvName = (TextView) contentView.findViewById(R.id.tv_name);
    }

    @Override
    public void initHeader() {
        header.setTitle(getString(R.string.qrcode_access));
    }

    @Override
    public void initContent() {
        mBundle = getArguments();
        String staTime = mBundle.getString("startTime");
        String endTime = mBundle.getString("endTime");

        // The start and end times arrive URL-encoded and are decoded only for display; for
        // example, "10%3A00" becomes "10:00".
        String startTime = URLDecoder.decode(staTime);
        String endingTime = URLDecoder.decode(endTime);
        String visitor = mBundle.getString("visitor");
        mShareListener = new CustomShareListener(getActivity());
        mTvAddress.setText("到访时间：" + startTime + " -- " + endingTime);
        mTvName.setText(visitor);
        // createQRBitmap reads the arguments again and encodes them as they are, so the QR holds
        // the still-encoded times rather than the decoded ones shown here.
        createQRBitmap();

        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFriend(mFileQrCode);
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryAddPic();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {
    }
}
