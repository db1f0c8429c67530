/*
 * Runs as a bound service that asks the server for a newer app version, offers it in a dialog,
 * downloads the package into the app's private files directory and hands it to the system
 * installer. A client binds, gets the instance from LocalBinder, calls setActivity, then
 * startUpdate. Results travel as messages to mHandler, whose handleMessage shows dialogs, progress
 * and toasts. The download runs in an AsyncTask and reports back through the same handler. The
 * flags isRunnableRunning and isDownloading, together with the visible tips dialog, stop a second
 * check or download from starting.
 */
package com.ralbelio.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.format.Formatter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ralbelio.base.helper.StartUpHelper;
import com.ralbelio.base.net.DownloadService;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.UpdateBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.UpdateService;
import com.ralbelio.property.R;
import com.ralbelio.view.IDialog;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VitoUpdateService extends Service implements Handler.Callback {
    private static final String TAG = VitoUpdateService.class.getName();

    /**
     * Fixed file name, so each download replaces the previous package.
     */
    private static final String APK_NAME = "new_property.apk";
    /**
     * Set in onCreate from the internal files directory, so it stays null until a service instance
     * has been created.
     */
    private static String NEW_APK_PATH;

    public static final String ACTION_INSTALL_APK = "action_install_apk";
    public static final String EXTRA_PATH = "extra_apk_path";
    /**
     * Message codes dispatched by handleMessage; each needs a distinct value because the switch
     * selects on it.
     */
    private static final int DISMISS_PROGRESS_DG = 1001;
    // 下载升级程序进度
    private static final int DOWNLOAD_PROGRESS = 1002;
    // 下载升级程序完成
    private static final int DOWNLOAD_END = 1003;
    // 空间不足，不能升级。
    private static final int SHOW_NO_SPACE = 1004;
    // 请求数据超时
    private static final int TIME_OVER = 1005;
    // 更新新版本
    private static final int SHOW_UPDATE_DIALOG = 1000;
    // 下载失败
    private static final int DOWNLOAD_FAILED = 1007;
    
    private static final int MSG_DOWNLOAD_ERROR_TIMEOUT = 1006;

    // 正在下载中
    private static final int DOWNLOADING = 1009;
    
    private static final int HADUPDATESUCCESSED = 1010;

    private static final int DOWNLOAD_PERIOD = 60 * 1000;
    /**
     * The instance initializer starts the thread while the static field is built, so getLooper in
     * the next field finds a live thread with a ready looper.
     */
    private static final HandlerThread sUpdateThread = new HandlerThread(
            "launcher-update") {
        {
            start();
        }
    };
    /**
     * Has no callback; startUpdate checks it only for a still-queued EVENT_INITIALIZE message.
     */
    private static final Handler handlerUpdate = new Handler(
            sUpdateThread.getLooper());

    private final IBinder mBinder = new LocalBinder();

    /**
     * Holds the response's content length, which is -1 when the server sends none, and is reset to
     * 0 when the download request is rejected.
     */
    public long mFileSize = 0;
    /**
     * Percentage written during the download and read by handleMessage for logging.
     */
    public int downloadProgress = 0;

    private static final int EVENT_INITIALIZE = 1;

    /**
     * Consumes only the first back key event (repeat count 0), so the update and progress dialogs
     * are not closed by a back press; repeated events pass through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * Current version name, sent with the version check.
     */
    private String version;

    /**
     * Handler(Callback) binds to the looper of the constructing thread, so every update message is
     * handled there, where the dialogs are created.
     */
    public VitoUpdateService() {
        mHandler = new Handler(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NEW_APK_PATH = getFilesDir() + File.separator + APK_NAME;
    }

    /**
     * Multiplies free blocks by block size on the data partition. Both values go into longs first,
     * so 3,000,000 blocks of 4096 bytes give 12,288,000,000 without int overflow.
     */
    public static long getAvailableInternalMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Kind of check passed to startUpdate; only 1 makes a no-new-version answer show a toast.
     */
    public int mTag = 0;

    /**
     * Two guards run in order. A pending check or queued marker shows a "please wait" toast. An
     * active download or a visible dialog returns silently, but only after mTag and version have
     * been updated.
     */
    public void startUpdate(int type) {
        if (handlerUpdate.hasMessages(EVENT_INITIALIZE) || isRunnableRunning) {
            ToastShow.toastShow("后台正在下载，请稍等！", Toast.LENGTH_SHORT);
            return;
        }
        this.mTag = type;
        version = StartUpHelper.getInstance(this).getVersionName();
        if (isDownloading
                || (mTipsDialog != null && mTipsDialog.isShowing())) {
            return;
        }

        // Set before the request so that a second startUpdate and isCheckOrDownloading both see
        // the check as running; each callback clears it.
        isRunnableRunning = true;
        RequestCenter.get().create(UpdateService.class).checkNewVersion("pro_owner", "android", version).enqueue(new BaseCallback<UpdateBean>() {

            @Override
            public void success(@NonNull UpdateBean response, @Nullable String msg) {                                         
                isRunnableRunning = false;
                // A null version code means there is no newer version. With mTag 1 the handler
                // shows the "already newest" toast; otherwise nothing happens.
                if (response.getVersionCode() == null) {
                    if (mTag == 1){
                        Message message = mHandler.obtainMessage();
                        message.what = HADUPDATESUCCESSED;
                        mHandler.sendMessage(message);
                    }
                    return;
                }
                // Kept in a field because the dialog and its download click read it later; the
                // dialog is only requested when a download URL is present.
                mUpdateInfo = response;
                if (mUpdateInfo.getDownloadUrl() != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = SHOW_UPDATE_DIALOG;
                    message.obj = mUpdateInfo;
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void fail(int code, @Nullable UpdateBean response, @Nullable String errorMsg) {
                Log.e(TAG, "fail --- code:" + code + "  msg:"+errorMsg);
                isRunnableRunning = false;
            }
        });
        
        // Queued on the background thread right after the request is enqueued; while it waits, the
        // hasMessages guard at the top rejects new calls.
        Message message = Message.obtain(handlerUpdate);
        message.what = EVENT_INITIALIZE;
        handlerUpdate.sendMessage(message);
    }

    /**
     * True from the version request until either callback runs.
     */
    private boolean isRunnableRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the LocalBinder, which is how clients reach setActivity and startUpdate.
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private IDialog mTipsDialog = null;
    private ProgressDialog mPbarDialog = null;
    private Handler mHandler = null;
    private UpdateBean mUpdateInfo = null;
    private Activity mActivity = null;
    
    /**
     * Both dialogs are built on this activity, so it must be set before startUpdate can lead to a
     * dialog.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * 显示更新界面
     */
    public void showUpdateDialog(String title, String iconTitle,
            String content, int mTag) {
        // 先关闭上一个dialog
        if (mTipsDialog != null) {
            // Dismissing the old dialog before replacing the field keeps at most one tips dialog
            // on screen.
            mTipsDialog.dismiss();
        }
        mTipsDialog = new IDialog(mActivity);
        mTipsDialog.setIcon(R.drawable.update_dialog_icon);
        mTipsDialog.setTitleView(title);
        mTipsDialog.setOnKeyListener(keylistener);

        // 设置更新信息
        String messageText = "-欢迎使用最新版本，更新如下-\n\n"
                + content;
        // Order matters: "<br />" first becomes a space and a newline, then any remaining "<br>"
        // is removed, so "a<br />b<br>c" becomes "a \nbc".
        messageText = messageText.replace("<br />", " \n");
        messageText = messageText.replace("<br>", "");
        mTipsDialog.setMessage(messageText);

        // 设置按钮
        mTipsDialog.setPositiveButton("立刻升级", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mTipsDialog.dismiss();
                // Set before the request is sent, so the download counts as running from the click
                // onward; each failure path and the end of downloadNewArchive clear it.
                isDownloading = true;
                // 显示下载框
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProgressDialog();
                    }
                });
                // The first character of the server's download path is dropped before it is
                // appended to the base address, so "/apk/x.apk" joins as "apk/x.apk".
                String url = "https://update-host.example/" + mUpdateInfo.getDownloadUrl().substring(1);
                RequestCenter.get().create(DownloadService.class).download(url)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    // The body is streamed inside an AsyncTask so the blocking
                                    // reads and file writes happen off the callback thread.
                                    new AsyncTask<Void, Long, Void>() {
                                        @Override
                                        protected Void doInBackground(Void... voids) {
                                            downloadNewArchive(response);
                                            return null;
                                        }
                                    }.execute();
                                } else {
                                    // A non-success status resets the size, posts DOWNLOAD_FAILED,
                                    // closes the progress dialog and clears the download flag.
                                    mFileSize = 0;
                                    call.cancel();
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = DOWNLOAD_FAILED;
                                    mHandler.sendMessage(msg);
                                    if(mPbarDialog != null){
                                        mPbarDialog.dismiss();
                                    }
                                    isDownloading = false;
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                // Transport failures show an error message directly instead of
                                // going through the handler.
                                RequestCenter.showErrorInfo("下载升级失败！请稍后重试");
                                if (null != t) {
                                    Log.i(TAG, String.valueOf(t.getMessage()));
                                }
                                if(mPbarDialog != null){
                                    mPbarDialog.dismiss();
                                }
                                isDownloading = false;
                            }
                        });
            }
        });

        // Only when isForce is "1" does the dialog get a button that just closes it. Otherwise its
        // only button starts the download, and the key listener blocks the back key.
        if (mUpdateInfo.getIsForce().equals("1")) {
            mTipsDialog.setNegativeButton("暂不升级", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTipsDialog.dismiss();
                }
            });
        }
        mTipsDialog.show();
    }

    /**
     * Checks the status and free space, then streams the body into NEW_APK_PATH in 20 KB chunks,
     * posting progress and finally DOWNLOAD_END or DOWNLOAD_FAILED to mHandler.
     */
    private void downloadNewArchive(Response<ResponseBody> response) {
        if(!response.isSuccessful()) {
            Message msg = mHandler.obtainMessage();
            msg.what = DOWNLOAD_FAILED;
            mHandler.sendMessage(msg);
            isDownloading = false;
            return;
        }
        ResponseBody responseBody = response.body();
        long total = responseBody.contentLength();
        mFileSize = total;
        // An unknown length of -1 is never larger than the free space, so such downloads pass this
        // check.
        if (getAvailableInternalMemorySize() < total) {
            // 存储空间不足
            Message msg = mHandler.obtainMessage();
            msg.what = SHOW_NO_SPACE;
            mHandler.sendMessage(msg);
            responseBody.close();
            isDownloading = false;
            return;
        }
        if (mTipsDialog != null) {
            mTipsDialog.dismiss();
        }
        InputStream is = responseBody.byteStream();
        String path = NEW_APK_PATH;
        File file = new File(path);
        // Removes a package left from an earlier attempt before writing.
        if (file.exists()) {
            file.delete();
        }
        byte[] buf = new byte[20 * 1024];
        long current = 0;
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            while (true) {
                int len = is.read(buf);
                if (len == -1) {
                    // With a known length, the loop normally stops on reaching 100 further down,
                    // so ending the stream below 100 is reported as an incomplete download. A
                    // negative (unknown) length is accepted as complete.
                    if (downloadProgress >= 100 || total < 0) {
                        fos.flush();
                        Message msg = mHandler.obtainMessage();
                        msg.what = DOWNLOAD_END;
                        msg.obj = path;
                        mHandler.sendMessageDelayed(msg, 200);
                    } else {
                        Message msg = mHandler.obtainMessage();
                        msg.what = DOWNLOAD_FAILED;
                        mHandler.sendMessage(msg);
                    }
                    break;
                }
                fos.write(buf, 0, len);
                current += len;
                Double currentDouble = current * 1.0;
                Double totalDouble = total * 1.0;
                // Rounds to the nearest percent: with total 1000, 994 bytes give 99.4+0.5, which
                // is 99, and 996 bytes give 100.1, which is 100.
                downloadProgress = Double.valueOf(
                        (currentDouble / totalDouble) * 100 + 0.5)
                        .intValue();
                // rounding must not report 100 before all bytes have arrived
                if (current < mFileSize && downloadProgress == 100) {
                    // For example, 996 of 1000 bytes rounds to 100 but is held at 99 until current
                    // reaches mFileSize.
                    downloadProgress = 99;
                }
                Log.d(TAG,
                        "file download progress: "
                                + Formatter.formatFileSize(this, current)
                                + " of "
                                + Formatter.formatFileSize(this, mFileSize)
                                + "  progress:" + downloadProgress);
                Log.d(TAG, "download size:" + current + "        total_size:" + mFileSize);
                // Below 100 a progress message is posted. At 100 the file is flushed, DOWNLOAD_END
                // with the path is posted 200 ms later, and the loop stops.
                if (downloadProgress < 100) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_PROGRESS;
                    msg.obj = downloadProgress;
                    mHandler.sendMessage(msg);
                    fos.flush();
                } else {
                    fos.flush();
                    Message msg = mHandler.obtainMessage();
                    msg.what = DOWNLOAD_END;
                    msg.obj = path;
                    mHandler.sendMessageDelayed(msg, 200);
                    break;
                }
            }
            // The explicit closes let a close error take the failure path; the finally block
            // covers exits by exception and always clears isDownloading.
            is.close();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
            isDownloading = false;
        }
    }

    /**
     * Closes without throwing: null is ignored and an IOException is only printed.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads versionName from the package manager and returns "-1" if the lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }

    /**
     * Must run on the UI thread with mActivity set. The bar's range of 0 to 100 matches
     * downloadProgress, and the dialog cannot be cancelled or closed with the back key.
     */
    public void showProgressDialog() {
        mPbarDialog = new ProgressDialog(mActivity);
        mPbarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mPbarDialog.setMessage("下载中...");
        mPbarDialog.setCancelable(false);
        mPbarDialog.setMax(100);
        mPbarDialog.show();
        mPbarDialog.setCancelable(false);
        mPbarDialog.setOnKeyListener(keylistener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case SHOW_UPDATE_DIALOG:
            // isForce "0" picks force_update_title; any other value picks manual_update_title.
            int titleResId = mUpdateInfo.getIsForce().equals("0") ? R.string.force_update_title
                    : R.string.manual_update_title;
            showUpdateDialog(getString(titleResId),
                    getString(R.string.manual_update_tip),
                    mUpdateInfo.getRemark(), 1);
            break;
        case MSG_DOWNLOAD_ERROR_TIMEOUT:
            if (mPbarDialog != null) {
                mPbarDialog.dismiss();
            }
            ToastShow.toastShow(R.string.update_failed, Toast.LENGTH_SHORT);
            break;
        case DOWNLOAD_PROGRESS:
            // msg.obj holds the boxed Integer posted during the download.
            int totalProgress = (int) msg.obj;
            mPbarDialog.setProgress(totalProgress);
            Log.d(TAG, "downloadProgress = " + downloadProgress);
            break;
        case DOWNLOAD_END:
            if (mPbarDialog != null) {
                mPbarDialog.dismiss();
            }
            final String installApkPath = (String) msg.obj;
            Log.d(TAG, "installApkPath->" + installApkPath);
            // The package installer checks that the download is signed like the installed app.
            Intent install = new Intent(Intent.ACTION_VIEW);
            // FileProvider turns the private file into a content URI under the given authority,
            // which must match a provider the app declares; the read grant lets the installer open
            // it.
            install.setDataAndType(FileProvider.getUriForFile(this, "com.ralbelio.property.fileProvider", new File(installApkPath)),
                    "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(install);

            // The service stops itself once the installer activity has been started.
            stopSelf();
            break;
        case SHOW_NO_SPACE:
            ToastShow.toastShow(R.string.no_memory, Toast.LENGTH_SHORT);
            break;
        case DOWNLOAD_FAILED:
            if (mPbarDialog != null) {
                mPbarDialog.dismiss();
            }
            ToastShow.toastShow(R.string.update_failed, Toast.LENGTH_SHORT);
            break;
        // TIME_OVER and DISMISS_PROGRESS_DG are accepted but do nothing.
        case TIME_OVER:
            break;
        case DISMISS_PROGRESS_DG:
            break;
        case HADUPDATESUCCESSED:
            // Posted only when a check made with mTag 1 finds no newer version.
            ToastShow.toastShow(R.string.version_newest, Toast.LENGTH_SHORT);
            break;  
        case DOWNLOADING:
            ToastShow.toastShow("新版本正在下载中", Toast.LENGTH_SHORT);
        }
        return true;
    }
    
    /**
     * Gives clients in the same process direct access to the service instance and its public
     * methods.
     */
    public class LocalBinder extends Binder {
        public VitoUpdateService getService() {
            return VitoUpdateService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the tips dialog is closed here; the progress dialog is left as it is.
        if (mTipsDialog != null && mTipsDialog.isShowing()) {
            mTipsDialog.dismiss();
        }
    }
    private boolean isDownloading = false;
    /**
     * True while a version check is pending, the update dialog is visible or a download is
     * running, which are the states in which startUpdate declines to start.
     */
    public boolean isCheckOrDownloading(){
        return isRunnableRunning ||
                ( mTipsDialog != null && mTipsDialog.isShowing() ) ||
                isDownloading;
    }
}
