/*
 * Shows the user's fee payments as a paged list grouped under collapsible sticky headers, and
 * opens a detail screen for a tapped payment. initContent requests the first page, and
 * OnLoadingMore requests each later page after a one-second delay. Both go through loadPayFees,
 * whose callback creates the adapter on the first non-empty page and appends rows after that.
 * pageNo counts pages already loaded and isLoading blocks overlapping load-more requests. A header
 * tap expands or collapses its group, animated by AnimationExecutor, which caches each row's full
 * height in mOriginalViewHeightPool.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.ralbelio.adapter.PayFeesListAdapter;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.PayFeesBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryProOrderService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Utils;
import com.ralbelio.view.StickyListOnMoreListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.WeakHashMap;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 我的缴费
 */
public class MyPayFeesFragment extends BaseFragment implements StickyListOnMoreListView.OnLoadingMoreLinstener {

  /**
   * Pattern used to read a payment's edate when building the title handed to the detail screen.
   */
  public final static String DATE_FORMAT_NORMAL = "yyyy-MM-dd";
  private static int MY_PAY_FEES;
  private StickyListHeadersListView mListHeadersListView;
  private StickyListOnMoreListView mHeadersListView;
  PayFeesListAdapter listAdapter;

  /**
   * Number of pages already loaded; requests ask for pageNo + 1, so the first request is for page
   * 1.
   */
  int pageNo = 0;
  int PAGE_SIZE = 20;
  /**
   * True from a load-more trigger until its response arrives, so reaching the end of the list
   * again does not queue a second request.
   */
  private boolean isLoading = false;
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 设置 不可以通过滑动退出
    setSwipeBackEnable(false);

  }

  @Override
  public View getContentView() {
    return LayoutInflater.from(mContext).inflate(R.layout.fg_my_payfess, null);
  }

  @Override
  public void findViews() {
    mListHeadersListView = (StickyListHeadersListView) contentView
        .findViewById(R.id.stickyListHeadersListView);
    mHeadersListView = (StickyListOnMoreListView) contentView
        .findViewById(R.id.expandableStickyListHeadersListView);

  }

  @Override
  public void initHeader() {

    header.setVisibility(View.GONE);
  }

  @Override
  public void initContent() {
    // pageNo is still 0 here, so this asks for page 1 with 20 rows.
    loadPayFees(pageNo + 1, PAGE_SIZE);
    mListHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
                              long id) {

        // Only the order number is passed to the details screen from this list; no title is set.
        PayFeesBean item = (PayFeesBean) listAdapter.getItem(position);

        Fragment fragment = new MyFeesDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_no", item.getOrder_no());
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, true);
      }
    });
    mHeadersListView.setAnimExecutor(new AnimationExecutor());
    mHeadersListView.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
      @Override
      public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition,
                                long headerId, boolean currentlySticky) {
        // A collapsed group is expanded and an expanded one is collapsed, so each header tap
        // toggles its group.
        if (mHeadersListView.isHeaderCollapsed(headerId)) {
          mHeadersListView.expand(headerId);
        } else {
          mHeadersListView.collapse(headerId);
        }
      }
    });

    mHeadersListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position,
                              long id) {

        PayFeesBean item = (PayFeesBean) listAdapter.getItem(position);

        Fragment fragment = new MyFeesDetailsFragment();
        Bundle bundle = new Bundle();
        // Stays empty when the payment has no edate; a date that fails to parse is passed on as
        // its raw string instead.
        String sectionTitle = "";
        try {
          if (null != item.getEdate()) {
            sectionTitle = Utils.getShopListHeader(item.getEdate(),DATE_FORMAT_NORMAL);
          }
        } catch (ParseException e) {
          sectionTitle = String.valueOf(item.getEdate());
          e.printStackTrace();
        }
        bundle.putString("title",sectionTitle);
        bundle.putString("order_no", item.getOrder_no());
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, true);
      }
    });

    // Lets the list call OnLoadingMore when it is scrolled to the end.
    mHeadersListView.setLoadingMoreListener(this);

  }

  /**
   * 按页加载缴费数据
   *
   * @param pageNumber 页码
   * @param pageSize   每页条数
   */
  private void loadPayFees(int pageNumber, int pageSize) {
    showWaitDialog();
    RequestCenter.get().create(QueryProOrderService.class)
        .query(String.valueOf(pageSize), String.valueOf(pageNumber))
        .enqueue(new BaseCallback<VitoListJsonTempBean<PayFeesBean>>() {
          @Override
          public void success(@NonNull VitoListJsonTempBean<PayFeesBean> response, @Nullable String msg) {
            // A null or empty page only clears isLoading and leaves the list as it is.
            ArrayList<PayFeesBean> rows = response.getRows();
            if (rows != null && rows.size() > 0) {
              // The first non-empty page creates the adapter and attaches it to the list; later
              // pages are appended and the list refreshed.
              if (listAdapter == null) {
                listAdapter = new PayFeesListAdapter(getContext(), rows);
                mHeadersListView.setAdapter(listAdapter);
              } else {
                isLoading = false;
                listAdapter.addData(rows);
                listAdapter.notifyDataSetChanged();
              }
            } else {
              isLoading = false;
            }
            hideWaitDialog();
          }

          @Override
          public void fail(int code, @Nullable VitoListJsonTempBean<PayFeesBean> response, @Nullable String msg) {
            RequestCenter.showErrorInfo(msg);
            // A failed load-more undoes the pageNo increment from OnLoadingMore, so the next
            // attempt asks for the same page; a failed first page leaves pageNo at 0. Example:
            // after page 2 has loaded pageNo is 1; a trigger sets it to 2 and requests page 3; on
            // failure it drops back to 1, and the retry again requests page 3.
            if (isLoading) {
              pageNo--;
              isLoading = false;
            }
            hideWaitDialog();
          }
        });
  }

  @Override
  public void setListener() {

  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  @Override
  public void OnLoadingMore() {
    // isLoading is set before the delay, so further triggers during the wait and the request are
    // ignored.
    if (!isLoading) {
      isLoading = true;
      // The Handler posts to the looper of the calling thread and runs the load one second later.
      new Handler().postDelayed(new Runnable() {
        public void run() {
          // Example: after the first page pageNo is 0; this makes it 1 and requests page 2.
          pageNo++;
          loadPayFees(pageNo + 1, PAGE_SIZE);
        }
      }, 1000);
    }
  }

  /**
   * Opens or closes a group's row by tweening its layout height, then sets the final visibility.
   */
  class AnimationExecutor implements ExpandableStickyListHeadersListView.IAnimationExecutor {

    @Override
    public void executeAnim(final View target, final int animType) {
      // animType: 0 展开, 1 收起
      if (1 == animType && View.VISIBLE != target.getVisibility()) {
        return;
      }
      // Requests that would not change anything are skipped: collapsing a row that is not visible
      // (checked above) or expanding a row that already is.
      if (0 == animType && View.VISIBLE == target.getVisibility()) {
        return;
      }

      // Records the view's measured height the first time it is animated and reuses it afterwards,
      // so expanding a view that is currently GONE still knows the height to grow to.
      if (mOriginalViewHeightPool.get(target) == null) {
        mOriginalViewHeightPool.put(target, target.getHeight());
      }
      final int viewHeight = mOriginalViewHeightPool.get(target);

      // An expand tweens from 0 to the stored height and a collapse does the reverse; for a stored
      // height of 120 px an expand runs from 0 to 120 over 200 ms.
      float animStartY = animType == 0 ? 0f : viewHeight;
      float animEndY = animType == 0 ? viewHeight : 0f;

      final ViewGroup.LayoutParams lp = target.getLayoutParams();

      ValueAnimator animator = ValueAnimator.ofFloat(animStartY, animEndY);
      animator.setDuration(200);
      // Made visible before the animation starts, so a collapse is seen shrinking and an expand
      // grows from zero instead of appearing only at the end.
      target.setVisibility(View.VISIBLE);
      animator.addListener(new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          if (animType == 0) {
            target.setVisibility(View.VISIBLE);
          } else {
            target.setVisibility(View.GONE);
          }

          // Restores the full height after a collapse has shrunk it to 0, so the GONE view has its
          // normal size when it is next shown.
          target.getLayoutParams().height = viewHeight;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
      });
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          // On each frame the animated float is truncated to whole pixels and a new layout pass is
          // requested.
          lp.height = ((Float) animation.getAnimatedValue()).intValue();
          target.setLayoutParams(lp);
          target.requestLayout();
        }
      });

      animator.start();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Keys are held weakly, so a cached height does not keep a removed row view alive.
   */
  WeakHashMap<View, Integer> mOriginalViewHeightPool = new WeakHashMap<View, Integer>();
}
