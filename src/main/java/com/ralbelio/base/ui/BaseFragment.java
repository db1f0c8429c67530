/*
 * Base class for fragment pages. onCreateView inflates the shared fg_base layout, which holds a
 * CustomeHeader and a content container, fills it through the initHeader and getContentView hooks,
 * and returns the result wrapped by attachToSwipeBack. The header, container and content views are
 * cached in fields, so a rebuilt view reuses them, and findViews, setListener and initContent run
 * only when the content view is first obtained. Lifecycle callbacks log under one tag, report the
 * fragment to a BackHandledInterface host, set the soft input mode and hide the keyboard on pause.
 * Helpers cover a reused loading dialog, adding fragments onto the activity back stack, local
 * broadcasts routed to handleReceiver, and background colours.
 */
package com.ralbelio.base.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.ICommonAction;
import com.ralbelio.base.R;
import com.ralbelio.base.ui.widget.CustomLoadingDialog;
import com.ralbelio.base.ui.widget.CustomeHeader;
import com.ralbelio.base.ui.widget.swipe.SwipeBackFragment;
import com.ralbelio.base.ui.widget.swipe.SwipeBackLayout;
import com.ralbelio.base.utils.FragmentUtil;

public abstract class BaseFragment extends SwipeBackFragment implements ICommonAction {
  public static final String ACTION_RELOGIN = "action_relogin";
  /**
   * One log tag shared by every lifecycle trace, so a single filter shows the callback order for
   * all subclasses.
   */
  private static final String LIFE_CIRCLE = "lifeCircle";

  protected static final String TAG = "com.ralbelio.base.ui.BaseFragment";
  public static final String EXTRA_TYPE = "TYPE";

  /**
   * Simple name of the concrete subclass, set in onAttach and null before it.
   */
  protected String logTag;

  /**
   * Created lazily by registerReceiver and unregistered in onDestroy.
   */
  private InternalReceiver internalReceiver;

  /**
   * Set in onAttach and never cleared. The casts to Activity and FragmentActivity further down
   * assume the host is a FragmentActivity.
   */
  protected Context mContext;
  protected BackHandledInterface mBackHandledInterface;
  protected ICustomFragmentBackListener mCustomDialogEventListener;
  protected int mRequestCode;
  protected Object mTag = null;
  boolean isAddToCurrentFragment = true;
  /**
   * Built on the first showWaitDialog call and reused after that.
   */
  private CustomLoadingDialog mWaitDialog = null;
  /**
   * These four views outlive onDestroyView, so when the fragment comes back from the back stack
   * onCreateView reuses them instead of inflating again.
   */
  protected CustomeHeader header;
  protected ViewGroup containerView;
  protected View contentView;
  protected View rootView;

  /**
   * True only during the onCreateView call that first obtained contentView, and it gates the
   * one-time setup hooks.
   */
  boolean isFirstAddContentView = false;

  @Override
  public void onAttach(Context context) {
    logTag = getClass().getSimpleName();
    Log.i(LIFE_CIRCLE, (logTag + "---onAttach"));
    super.onAttach(context);
    mContext = context;
  }

  /**
   * This dereferences header, so it only works after the header lookup in onCreateView.
   */
  public void setIsFitSysWindow(boolean isFitSysWindow) {
    ismIsFitSysWindow = isFitSysWindow;
    header.setFitsSystemWindows(isFitSysWindow);
  }

  boolean ismIsFitSysWindow = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Log.i(LIFE_CIRCLE, (logTag + "---onCreate"));
    super.onCreate(savedInstanceState);
    // The host activity is kept only if it implements BackHandledInterface. Otherwise onStart
    // skips the report.
    if (!(getActivity() instanceof BackHandledInterface)) {
      this.mBackHandledInterface = null;
    } else {
      this.mBackHandledInterface = (BackHandledInterface) getActivity();
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Log.i(LIFE_CIRCLE, (logTag + "---onCreateView"));

    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fg_base, container, false);
    }
    // Clickable, so taps on blank areas stop here and do not fall through to views below, such as
    // a fragment that replaceChildContainer left in place.
    rootView.setClickable(true);
    // initHeader runs only once, when the header is first looked up.
    if (header == null) {
      header = (CustomeHeader) rootView.findViewById(R.id.common_header);

      header.setVisibility(View.VISIBLE);
      initHeader();
    }
    if (containerView == null) {
      containerView = (ViewGroup) rootView.findViewById(R.id.common_container);
    }

    // On the first build the subclass supplies the view. On later builds the cached view is first
    // removed from its old parent, because addView rejects a child that already has one.
    if (contentView == null) {
      contentView = getContentView();
      isFirstAddContentView = true;
    } else {
      isFirstAddContentView = false;
      //            一定要说明的是当前的contentView不能已经有了父布局
      ViewParent parent = contentView.getParent();
      if (parent != null) {
        ((ViewGroup) parent).removeView(contentView);
      }
    }

    // If getContentView returns null, the container stays empty, contentView stays null, and the
    // next onCreateView asks again and reruns the setup hooks.
    if (contentView != null) {
      containerView.addView(contentView);
    }

    //        用户可以先进行这些操作，如初始化数据，初始化bean等
    if (isFirstAddContentView) {
      // This order lets listeners attach to views that are already found.
      findViews();
      setListener();
      initContent();
    }
    // The view returned here becomes getView(), and the background helpers act only when it is a
    // SwipeBackLayout.
    View swipeBackView = attachToSwipeBack(rootView);
    Log.i(logTag, "viewParent:" + swipeBackView.getParent());
    this.setIsFitSysWindow(false);
    return swipeBackView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    Log.i(LIFE_CIRCLE, (logTag + "---onActivityCreated"));
    super.onActivityCreated(savedInstanceState);
    // This runs after onCreateView, so getView() is set and the white default can be applied.
    setWindowBackgound();
  }

  @Override
  public void onStart() {
    Log.i(LIFE_CIRCLE, (logTag + "---onStart"));
    super.onStart();
    // Every start reports this fragment to the host, so the fragment started most recently becomes
    // the host's selected one.
    if (isAddToCurrentFragment && mBackHandledInterface != null) {
      mBackHandledInterface.setSelectedFragment(this);
    }
  }

  @Override
  public void onResume() {
    Log.i(LIFE_CIRCLE, (logTag + "---onResume"));
    super.onResume();
    if (getActivity() != null && isAdded()) {
      // ADJUST_RESIZE shrinks the window for the keyboard, and STATE_HIDDEN keeps the keyboard
      // closed when the page is entered.
      getActivity()
          .getWindow()
          .setSoftInputMode(
              WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                  | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
  }

  @Override
  public void onPause() {
    Log.i(LIFE_CIRCLE, (logTag + "---onPause"));
    super.onPause();
    closeSoftInput();
  }

  @Override
  public void onStop() {
    Log.i(LIFE_CIRCLE, (logTag + "---onStop"));
    super.onStop();
  }

  @Override
  public void onDestroyView() {
    Log.i(LIFE_CIRCLE, (logTag + "---onDestroyView"));
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    Log.i(LIFE_CIRCLE, (logTag + "---onDestroy"));
    // A single unregister drops every filter that registerReceiver added for this receiver.
    if (internalReceiver != null) {
      LocalBroadcastManager.getInstance(mContext).unregisterReceiver(internalReceiver);
      internalReceiver = null;
    }
    super.onDestroy();
  }

  /**
   * @param addToCurrentFragment The default true; when true, onStart reports this fragment to the
   *     hosting BackHandledInterface as the selected fragment
   */
  public void setAddToCurrentFragment(boolean addToCurrentFragment) {
    isAddToCurrentFragment = addToCurrentFragment;
  }

  /**
   * Returns null when the fragment is not added, so callers can test the result instead of
   * reaching a detached activity.
   */
  public FragmentActivity getActivityFromBaseFragmet() {
    if (!isAdded()) {
      return null;
    }
    return super.getActivity();
  }

  /** dialog for wait */
  public void showWaitDialog() {
    Log.i("progress_dialog", logTag);
    if (mWaitDialog == null) {
      // The dialog is bound to whichever activity is present on the first call.
      mWaitDialog = new CustomLoadingDialog.Builder(getActivity()).create();
    }
    // This overload leaves cancelability as the last showWaitDialog(boolean) call set it.
    mWaitDialog.setOnDismissListener(
        new DialogInterface.OnDismissListener() {

          @Override
          public void onDismiss(DialogInterface dialog) {
          }
        });
    mWaitDialog.show();
  }

  public void showWaitDialog(boolean cancelable) {
    if (mWaitDialog == null) {
      mWaitDialog = new CustomLoadingDialog.Builder(getActivity()).create();
    }
    mWaitDialog.setCancelable(cancelable);
    mWaitDialog.show();
  }

  public void hideWaitDialog() {
    // No effect if the dialog was never built or is already hidden.
    if (mWaitDialog != null && mWaitDialog.isShowing()) {
      mWaitDialog.dismiss();
    }
  }

  public void onClickActionbarLeftBtn(View view) {
    if (isAdded()) getActivity().onBackPressed();
  }

  public abstract boolean onBackPressed();

  /**
   * Despite its name, this adds the fragment over R.id.rootfragcontent in the activity's manager
   * and keeps the current one, under an unnamed back stack entry. The tag values do not affect the
   * transaction.
   */
  public void replaceChildContainer(Fragment fragment, boolean... tag) {
    if (getActivity() == null) return;
    FragmentTransaction fragmentTransaction =
        getActivity().getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(
        R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out);
    // commitAllowingStateLoss also runs after the activity saved its state, in which case this
    // transaction is not restored.
    fragmentTransaction
        .add(R.id.rootfragcontent, fragment)
        .addToBackStack(null)
        .commitAllowingStateLoss();
  }

  /**
   * @param fragment
   * @param value add this for it to addToBackStack
   */
  public void replaceChildContainer(Fragment fragment, String value) {
    if (getActivity() == null) return;
    FragmentTransaction fragmentTransaction =
        getActivity().getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(
        R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out);
    // Same as the overload above, except that value names the back stack entry so it can be popped
    // by name.
    fragmentTransaction
        .add(R.id.rootfragcontent, fragment)
        .addToBackStack(value)
        .commitAllowingStateLoss();
  }

  @Deprecated
  public void replaceChildContainer(Class clazz, boolean... tag) {
    if (getActivity() == null) return;
    // If the factory returns null, nothing is added. The call below resolves to the Fragment
    // overload with an empty tag array.
    Fragment generatedFragment = FragmentFactory.getInstance().createFragment(clazz);
    if (generatedFragment != null) {
      replaceChildContainer(generatedFragment);
    }
  }

  /** clear all the stack fragments */
  protected void clearBackStack() {
    FragmentUtil.clearFragmentBackStack((FragmentActivity) mContext);
  }

  protected void closePage() {
    ((FragmentActivity) mContext).getSupportFragmentManager().popBackStackImmediate();
  }

  public void setCustomFragmentBackListener(
      int requestCode, ICustomFragmentBackListener listener) {
    this.mCustomDialogEventListener = listener;
    mRequestCode = requestCode;
  }

  /**
   * A host activity implements this to learn from onStart which fragment is current.
   */
  public interface BackHandledInterface {

    public abstract void setSelectedFragment(BaseFragment selectedFragment);
  }

  public interface ICustomFragmentBackListener {
    /**
     * These mirror the Activity result codes, so fragment results use the same values.
     */
    int RESULT_OK = Activity.RESULT_OK;
    int RESULT_CANCELED = Activity.RESULT_CANCELED;

    public void OnFragmentBackDataEvent(int requestCode, int resultCode, Object data);
  }

  public void closeSoftInput() {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // Without a focused view there is no window token, so nothing is hidden.
      if (getActivity() != null && getActivity().getCurrentFocus() != null) {
        imm.hideSoftInputFromWindow(
            getActivity().getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
  }

  /** 隐藏给定view所在窗口的小键盘 */
  protected void hideKeyboard(View v) {
    InputMethodManager imm =
        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flags 0 put no restriction on hiding, unlike HIDE_NOT_ALWAYS in closeSoftInput.
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
  }
  public void setTag(Object tag) {
    this.mTag = tag;
  }

  public Object getObjTag() {
    return this.mTag;
  }

  /**
   * Drops intents without an action and hands the others to this fragment's handleReceiver.
   */
  public class InternalReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent == null || intent.getAction() == null) {
        return;
      }
      handleReceiver(context, intent);
    }
  }

  /**
   * 动态注册一个新的广播消息接收器
   *
   * @param actions
   */
  protected void registerReceiver(String[] actions) {
    // A null array registers nothing, and an empty array registers a filter that matches no
    // action.
    if (actions == null) return;
    IntentFilter filter = new IntentFilter();
    for (String action : actions) {
      filter.addAction(action);
    }
    // The same receiver is reused, so each call adds one more filter. For example, calls with {a}
    // and then {b} make it receive both actions.
    if (internalReceiver == null) {
      internalReceiver = new InternalReceiver();
    }
    LocalBroadcastManager.getInstance(mContext).registerReceiver(internalReceiver, filter);
  }

  public Context getContext() {
    // Null before onAttach, and it keeps the old context after detach.
    return mContext;
  }

  public String toString() {
    return this.getClass().getSimpleName();
  }

  /** @return 返回log信息 */
  public String getLogTag() {
    return logTag;
  }

  /** 设置window的background */
  protected void setWindowBackgound(@ColorRes int color) {
    if (mContext == null) {
      return;
    }
    // Resolves the colour resource to an ARGB int, then delegates.
    setWindowBackgound2(ContextCompat.getColor(mContext, color));
  }

  protected void setWindowBackgound2(@ColorInt int color) {
    if (mContext == null) {
      return;
    }
    View pageView = this.getView();
    // Only a SwipeBackLayout page is recoloured, on its first child and on the activity window.
    // Any other view is left alone.
    if (pageView instanceof SwipeBackLayout) {
      // setBackground exists from API 16 onward, and older devices fall back to
      // setBackgroundDrawable.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        ((SwipeBackLayout) pageView)
            .getChildAt(0)
            .setBackground(new ColorDrawable(color));
      } else {
        ((SwipeBackLayout) pageView)
            .getChildAt(0)
            .setBackgroundDrawable(new ColorDrawable(color));
      }
      ((Activity) mContext).getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }
  }

  protected void setWindowBackgound() {
    View pageView = this.getView();

    if (pageView instanceof SwipeBackLayout) {
      ((SwipeBackLayout) pageView)
          .getChildAt(0)
          .setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
      ((Activity) mContext)
          .getWindow()
          .setBackgroundDrawable(
              new ColorDrawable(ContextCompat.getColor(mContext, android.R.color.white)));
    }
  }

  /** 设置SystemWindow */
  @Deprecated
  protected void setFitsSystemWindows(boolean isFitSysWindow) {
    // This targets the activity's own root layout under android.R.id.content, not this fragment's
    // view.
    ViewGroup mDecorChild =
        (ViewGroup) ((Activity) mContext).getWindow().getDecorView()
            .findViewById(android.R.id.content);
    mDecorChild.getChildAt(0).setFitsSystemWindows(isFitSysWindow);
  }

  public void refreashPage() {
    Log.i(LIFE_CIRCLE, (logTag + "---refreashPage"));
  }

  public void refreashMainPage() {
    Log.i(LIFE_CIRCLE, (logTag + "---refreashMainPage"));
  }

  /**
   * 处理接收到的广播 注意:需要改广播前必须调用[registerReceiver(String[] actions)]
   */
  protected void handleReceiver(Context context, Intent intent) {
    // Only intents whose action was passed to registerReceiver arrive here, and the base version
    // ignores them.
    if (intent == null) return;
  }
}
