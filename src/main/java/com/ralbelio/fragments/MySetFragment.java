/*
 * Settings screen that shows the app's cache size and clears it on tap, opens a fixed-size
 * protocol dialog, starts Bugly's upgrade check and logs out after confirmation. initContent only
 * fills in the measured cache size, and setListener wires every action. Logging out clears the
 * session state, marks the user as a visitor, empties the fragment back stack and then adds
 * LoginFragment to the main activity's root container.
 */
package com.ralbelio.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.bugly.beta.Beta;
import com.ralbelio.account.LoginInfo;
import com.ralbelio.account.LoginResult;
import com.ralbelio.base.net.AuthenticationInterceptor;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.FragmentUtil;
import com.ralbelio.property.MainActivity;
import com.ralbelio.property.MyApplication;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.widget.AlertDialog;
import com.ralbelio.widget.DataCleanManager;
import com.ralbelio.widget.ProtocolDialog;

import java.io.File;

/**
 * 设置
 */
public class MySetFragment extends BaseFragment {
  private Button mButExit;
  private TextView mTextView;
  private LinearLayout mLinearLayout;
  private LinearLayout mCheckUpdate;
  private TextView mTextAbout;
  private TextView quanx;

  @Override
  public View getContentView() {
    return LayoutInflater.from(mContext).inflate(R.layout.fg_myset, null);
  }

  @Override
  public void findViews() {
    mButExit = (Button) contentView.findViewById(R.id.btn_exit);
    mTextView = (TextView) contentView.findViewById(R.id.text_view);
    mLinearLayout = (LinearLayout) contentView.findViewById(R.id.ll_cache);
    mCheckUpdate = (LinearLayout) contentView.findViewById(R.id.ll_check_update);
    mTextAbout = (TextView) contentView.findViewById(R.id.text_about);
    quanx = (TextView) contentView.findViewById(R.id.quanx);
  }

  @Override
  public void initHeader() {
    header.setTitle(R.string.setting);
  }

  @Override
  public void initContent() {
    // 计算缓存大小
    try {
      // On any exception the label falls back to "0.00B", the same text shown after clearing.
      String fileSize = DataCleanManager.getTotalCacheSize(getContext());
      mTextView.setText(fileSize);
    } catch (Exception e) {
      e.printStackTrace();
      mTextView.setText("0.00B");
    }

  }

  @Override
  public void setListener() {
    quanx.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ProtocolDialog dialog = new ProtocolDialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 自定义布局
        Window window = dialog.getWindow();
        // The title bar is removed first and the layout is set on the window directly, so the
        // dialog shows only fg_protocol.
        window.setContentView(R.layout.fg_protocol);

        // 通过Display获取窗口的大小（高度宽度）
        Display d = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值

        // Sizes come from the default display; on a 1080 by 1920 screen the dialog is 864 wide and
        // 1344 high.
        p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8

        window.setAttributes(p); // 设置生效
        window.setGravity(Gravity.CENTER); // 设置居中

        //按对话框以外的地方不起作用。按返回键起作用
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
      }
    });
    mButExit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setMessage(R.string.logout_btn_tip);
        alertDialog.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        alertDialog.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Clears the cookie, the auto-login flag and the stored login data and sets the
            // visitor flag before any navigation happens.
            AuthenticationInterceptor.resetCookie();
            LoginInfo.getInstance().autoLogin(false);
            LoginResult.getInstance().setLoginData(null);
            Comments2.ISVISITOR = true;
            // The back stack is emptied first, so the screens behind settings are gone once the
            // login screen is added.
            FragmentUtil.clearFragmentBackStack(getActivityFromBaseFragmet());
            LoginFragment fragment = new LoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString("isExit", "true");
            fragment.setArguments(bundle);
            // The login screen goes into the current MainActivity's rootfragcontent container, not
            // this fragment's children; commitAllowingStateLoss commits even after the activity
            // has saved its state, so this transaction may be lost if that state is restored.
            FragmentManager fm = ((MainActivity) MyApplication.getAppContext().getActivity()).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out);
            ft.add(R.id.rootfragcontent, fragment).addToBackStack(null).commitAllowingStateLoss();
          }
        });
        alertDialog.create().show();

      }
    });

    // Clears the general cache and the json folder under the app's files directory, then shows
    // 0.00B without measuring again.
    mLinearLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 清除所有缓存
        DataCleanManager.clearAllCache(getContext());
        // 删除指定目录下的文件
        DataCleanManager.cleanCustomCache(getContext().getFilesDir().toString() + File.separator + "/json");
        // 缓存已清空，显示为 0.00B
        mTextView.setText("0.00B");
      }
    });

    //检查更新
    mCheckUpdate.setOnClickListener(v -> {
      // The toast appears at once, and the upgrade check itself is left to Bugly's Beta.
      Toast.makeText(getActivity(), R.string.about_check_update, Toast.LENGTH_SHORT).show();
      Beta.checkUpgrade();
    });

  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

}
