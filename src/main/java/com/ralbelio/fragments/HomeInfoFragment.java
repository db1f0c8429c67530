/*
 * Builds a property-services home screen from three kinds of remote data: an ad banner, a grid of
 * module entries chosen by the moduleType argument, and a two-column list of activities for one
 * property department. initContent starts the menu and banner requests, and the department request
 * for non-visitors. The department reply picks a current deptid and triggers the activity request,
 * and the header selector and the "more" link reuse that same deptid. Grid taps pass through
 * toNextPage, which routes by each module's url string. initElegantData writes into the adapter
 * made in findViews, so findViews must have run before any activity reply arrives.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.DepthTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.RecycleAdapters.HomeProAdapter;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.entity.BannerItem;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.banner.SimpleImageBanner;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.controller.HomeMoreFunHelper;
import com.ralbelio.data.PropertyBean;
import com.ralbelio.data.PropertyElegant;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.CommunityBannerDataService;
import com.ralbelio.net.GetHomeMenuService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.viewholder.VitoViewHolder;
import com.ralbelio.widget.ChooseProDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeInfoFragment extends BaseFragment {

    @Override
    public View getContentView() {
        // With a null root the inflated layout comes back unattached, so root attributes that need
        // a parent are not applied here.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_homeinfo, null);
    }

    SimpleImageBanner mSimpleImageBanner;
    @Override
    public void findViews() {
        // Each view field is bound here, before any request callback can touch it.
        mSimpleImageBanner = (SimpleImageBanner) contentView.findViewById(R.id.sib_simple_usage);
        mLinearLayout = (LinearLayout) contentView.findViewById(R.id.ll_module);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        home_recycle = (RecyclerView) contentView.findViewById(R.id.home_recycle);
        empty_tv = (TextView) contentView.findViewById(R.id.empty_tv);
        more_tv = (TextView) contentView.findViewById(R.id.tv_more);
        // Nested scrolling is off on both lists, so they do not pass nested scroll events to a
        // scrolling parent.
        home_recycle.setNestedScrollingEnabled(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Must follow the lookups above, because initRecycle uses home_recycle.
        initRecycle();
    }

    private HomeProAdapter homeProAdapter;

    private void initRecycle() {
        // The adapter is built over the proBean list itself, so later in-place updates of that
        // list reach it.
        homeProAdapter = new HomeProAdapter(proBean, mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view tag must be an Integer index into proBean; that row's content path,
                // picture and title go to URLFragment.
                Action action = new Action();
                action.setmActionType("Fragment");
                action.setContentName("rootfragcontent");
                action.setFragmentName("com.ralbelio.fragments.URLFragment");
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("BaseUrl", proBean.get((Integer) view.getTag()).getNewsContentPath());
                map.put("Type", "wuyefcl");
                map.put("isShareId", "newsId");
                map.put("blurBitmap", proBean.get((Integer) view.getTag()).getNewsPicPath());
                map.put("content", proBean.get((Integer) view.getTag()).getNewsTitle());
                action.setmParameters(map);
                ActionParser.getInstance().parseAction((Activity) mContext, action, true);
            }
        });
        // Two columns, so four rows of activities fill two grid rows.
        home_recycle.setLayoutManager(new GridLayoutManager(mContext, 2));
        home_recycle.setAdapter(homeProAdapter);
    }

    LinearLayout mLinearLayout;
    RecyclerView mRecyclerView;
    RecyclerView home_recycle;

    private TextView empty_tv;
    private TextView more_tv;

    @Override
    public void initHeader() {
        // The fragment must be created with an arguments bundle; if moduleType is absent it stays
        // null and is passed unchanged to getData.
        Bundle arguments = getArguments();
        moduleType = arguments.getString("moduleType");
    }

    String moduleType;
    @Override
    public void initContent() {
        if (!VisitorUtil.isVisitior()) {
            //刷新用户认证信息
            AbthCommunityHelper.getInstance().refreshAuthInfo();
        }
        // Visitors get a fixed title and no department request, so their activity list is only
        // filled through the header selector.
        if (Comments2.ISVISITOR)
            header.setTitle("物业服务");
        else getInfo();
        // The menu and banner requests run independently, and their replies may arrive in either
        // order.
        getData(moduleType);
        getBannerInfo();
    }

    private void getBannerInfo() {
        // A failure is ignored, so the banner is then never given items or started.
        RequestCenter.get().create(CommunityBannerDataService.class).getData("1", "10")
                .enqueue(new CommonCallback<VitoJsonTemplateBean<List<VitoAdBean.VitoAdData.VitoADBean>>>() {
            @Override
            public void success(@NonNull VitoJsonTemplateBean<List<VitoAdBean.VitoAdData.VitoADBean>> bean, @Nullable String message) {
                if (bean!=null&&bean.getData()!=null) {
                    initBannerViews(bean.getData());
                }
            }

            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean<List<VitoAdBean.VitoAdData.VitoADBean>> bean, @Nullable String message) {

            }
        });
    }

    private void getInfo() {
        //获取物业地址
        RequestCenter.get().create(GetHomeMenuService.class).getInfo("0")
                .enqueue(new CommonCallback<PropertyBean>() {
            @Override
            public void success(@NonNull PropertyBean bean, @Nullable String message) {
                // initInfo handles a null or empty list itself, falling back to the default
                // activities.
                initInfo(bean.getData());
            }

            @Override
            public void fail(int code, @Nullable PropertyBean bean, @Nullable String message) {
                Log.i(TAG, message);
            }
        });
    }

    /**
     * A null or empty list falls back to the default activity list. Otherwise the first entry becomes the
     * current department, and its activity list is loaded.
     */
    private void initInfo(List<PropertyBean.DataBean> mList) {
        if (mList != null && !mList.isEmpty()) {
            // The department list is replaced rather than appended, so the selector dialog shows
            // only the latest reply.
            if (mData.size() != 0) mData.clear();
            mData.addAll(mList);

            // With one department there is nothing to choose, so the selector arrow is hidden;
            // both branches set the same icon.
            if (mList.size() == 1) {
                header.mRightImage.setVisibility(View.GONE);
                header.mRightImage.setImageResource(R.drawable.xiala_sq);
            } else {
                header.mRightImage.setVisibility(View.VISIBLE);
                header.mRightImage.setImageResource(R.drawable.xiala_sq);
            }
            header.setTitle(mList.get(0).getDeptname() + "欢迎您");
            header.mTitle.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            // The first department becomes current, and the "more" link and the activity request
            // both read this deptid.
            deptid = mList.get(0).getDeptid();
            getElegantData("proActivity", deptid);
        } else {
            getElegantData("defaultProActivity", "");
        }
    }

    String deptid;
    /**
     * count only grows and is never reset, so the fallback to the default list happens at most
     * once for the whole life of the fragment, even across later selector picks.
     */
    int count = 0;
    /**
     * A reply with data shows the list; a reply without data shows the empty text and retries once
     * with the default type. Example: count 0, data null, so count becomes 1, which is below 2,
     * and the default request is sent; if that reply also lacks data, count becomes 2 and nothing
     * more is requested.
     */
    private void getElegantData(String activityType, String deptId) {
        RequestCenter.get().create(GetHomeMenuService.class).getElegant(activityType, deptId, 4, 1)
                .enqueue(new CommonCallback<PropertyElegant>() {
            @Override
            public void success(@NonNull PropertyElegant elegant, @Nullable String message) {
                if (elegant != null) {
                    if (elegant.getData() != null) {
                        empty_tv.setVisibility(View.GONE);
                        home_recycle.setVisibility(View.VISIBLE);
                        initElegantData(elegant.getData().getRows());
                    } else {
                        home_recycle.setVisibility(View.GONE);
                        empty_tv.setVisibility(View.VISIBLE);
                        count += 1;
                        if (count < 2) {
                            getElegantData("defaultProActivity", "");
                        }
                    }
                } else {
                    home_recycle.setVisibility(View.GONE);
                    empty_tv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int code, @Nullable PropertyElegant elegant, @Nullable String message) {
                // On failure the list and empty text keep whatever visibility they had.
                Log.i(TAG, message);
            }
        });
    }


    private ArrayList<PropertyElegant.DataBean.RowsBean> proBean = new ArrayList<>();

    private void initElegantData(List<PropertyElegant.DataBean.RowsBean> data) {
        // Clearing and refilling in place keeps the same list object that the adapter and its
        // click handler index into.
        proBean.clear();
        proBean.addAll(data);
        homeProAdapter.setData(proBean);
        homeProAdapter.notifyDataSetChanged();
    }

    /**
     * Department list for the selector dialog; it stays empty until initInfo fills it.
     */
    private List<PropertyBean.DataBean> mData = new ArrayList<>();

    @Override
    public void setListener() {
        header.mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mData is set where it is declared and never reassigned, so this check always
                // passes and the dialog opens even with no departments.
                if (mData != null) {
                    ChooseProDialog dialog = new ChooseProDialog(mContext, mData, new ChooseProDialog.BenefitSelectDialogListener() {
                        @Override
                        public void ReturnData(String Id, String title) {
                            // A pick changes the current department, reloads its activities and
                            // retitles the header; count is not reset.
                            deptid = Id;
                            getElegantData("proActivity", deptid);
                            header.setTitle(title);

                        }
                    }, "请选择物业公司");
                    // The title bar is turned off before the dialog is shown.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.show();
                }
            }
        });
        more_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment moreFragment = new PropertyRecommendMoreFragment();
                Bundle bundle = new Bundle();
                // deptid is null until department info arrives or a department is picked.
                bundle.putString("deptid", deptid);
                moreFragment.setArguments(bundle);
                replaceChildContainer(moreFragment, false);
            }
        });

    }

    /**
     * Module list from the menu reply, read by toNextPage through grid positions.
     */
    ArrayList<Subs> mArrayList;
    private void getData(String type) {
        RequestCenter.get().create(GetHomeMenuService.class).get(type, "v1")
                .enqueue(new CommonCallback<JsonRootBean<Subs>>() {
            @Override
            public void success(@NonNull JsonRootBean<Subs> bean, @Nullable String message) {
                // The cast needs getData to return an ArrayList.
                mArrayList = (ArrayList<Subs>) bean.getData();
                HomeGridAdapter adapter = new HomeGridAdapter(mArrayList, mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The view tag carries the item position, which toNextPage uses to index
                        // mArrayList.
                        toNextPage((Integer) view.getTag());//item 位置
                    }
                });
                adapter.setData(mArrayList);
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
                mRecyclerView.setAdapter(adapter);
                // The module section is made visible only after a successful menu reply.
                mLinearLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void fail(int code, @Nullable JsonRootBean<Subs> bean, @Nullable String message) {
                Log.i(TAG, message);
            }
        });
    }

    /**
     * Binds each Subs entry to an icon and a label in the module grid.
     */
    class HomeGridAdapter extends VitoRecycleAdapter<Subs, HomeGridAdapter.HomeGridHolder> {

        public HomeGridAdapter(ArrayList<Subs> arrayList, Context context, View.OnClickListener listener) {
            super(arrayList, context, listener);
        }

        @Override
        public HomeGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, which
            // RecyclerView requires.
            View view = LayoutInflater.from(mContext).inflate(R.layout.grid_view_home_info, parent, false);
            return new HomeGridHolder(view);
        }

        public class HomeGridHolder extends VitoViewHolder<Subs> {

            ImageView mImageView;
            TextView mTextView;

            public HomeGridHolder(View itemView) {
                super(itemView);
                mImageView = (ImageView) itemView.findViewById(R.id.gv_iv);
                mTextView = (TextView) itemView.findViewById(R.id.gv_tv);
            }


            /**
             * Each icon is set to a square of Comments2.Base_weight on each side. The picture path
             * is joined to a fixed image host and loaded without the memory cache; when modulepic
             * is null no load is started.
             */
            @Override
            public void bindView(Subs object) {
                mTextView.setText(object.getModulename());
                final ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                params.height = Comments2.Base_weight;
                params.width = Comments2.Base_weight;
                if (object.getModulepic() != null) {
                    Glide.with(mContext).load("http://images.example/" + object.getModulepic()).placeholder(R.drawable.sq_loading).error(R.drawable.sq_loading).skipMemoryCache(true).fitCenter().crossFade().into(mImageView);
                }
            }
        }
    }

    /**
     * Routing order: "secondaryPage" opens the category page, then a helper action is looked up,
     * and some tags first pass a visitor check. With no action, a url starting with "/" opens as a
     * web page and anything else shows a toast. With an action, "gengduo" opens the more-modules
     * page, an authorized module runs its action, and an unauthorized one saves the action and
     * opens the community page.
     */
    private void toNextPage(int pos) {
        if (mArrayList != null && mArrayList.size() != 0) {
            String moduleurl = mArrayList.get(pos).getModuleurl();
            //二级模块点击后跳转到第二模块界面
            Action moduleAction=null;
            // moduleurl must be non-null, since equals is called on it directly.
            if (moduleurl.equals("secondaryPage")){
                toSecondPage(mArrayList.get(pos).getModulename());
                return;
            }

            moduleAction = HomeMoreFunHelper.getInstance().getActionByTag(mArrayList.get(pos).getModuleurl());
            switch (mArrayList.get(pos).getModuleurl()) {
                case "shequgonggao":
                case "shenghuojiaofei":
                case "tousujianyi":
                case "xitongxiaoxi":
                case "zhinengbiaojiaofei":
                case "shebeibaoxiu":
                case "tingchefei":
                case "wupinbanchuguanli":
                case "wuyejiaofei":
                case "menjin":
                    // For these tags, navigation stops here whenever VisitorUtil.visitor returns
                    // true.
                    if (VisitorUtil.visitor(getContext())) return;
                    break;
            }
            if (moduleAction == null) {
                // Example: a url of "/news/list" has no helper action but starts with "/", so it
                // opens in URLFragment as BaseUrl.
                if (!moduleurl.startsWith("/")) {
                    ToastShow.toastShow(R.string.empty_fun, Toast.LENGTH_SHORT);
                }else {
                    Action action = new Action();
                    action.setmActionType("Fragment");
                    action.setContentName("rootfragcontent");
                    action.setFragmentName("com.ralbelio.fragments.URLFragment");
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("BaseUrl", mArrayList.get(pos).getModuleurl());
                    action.setmParameters(map);
                    ActionParser.getInstance().parseAction((Activity) mContext, action, true);
                }
            } else {

                // "gengduo" is reached only when the helper returns an action for it.
                if (mArrayList.get(pos).getModuleurl().equals("gengduo")) {
                    //点击推荐栏里面的更多文字时 传参
                    Fragment moreFragment = new NavigationinfoMoreFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleType", mArrayList.get(pos).getModuletype());
                    moreFragment.setArguments(bundle);
                    // The fragment is added over rootfragcontent, not replaced, and goes on the
                    // back stack. Committing with state loss allowed means the transaction can be
                    // dropped if state is restored.
                    FragmentTransaction ft = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                    ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out);
                    ft.add(R.id.rootfragcontent, moreFragment).addToBackStack(null).commitAllowingStateLoss();
                } else if (AbthCommunityHelper.getInstance().isCanUser(mArrayList.get(pos).getModulename())) {
                    ActionParser.getInstance().parseAction((Activity) mContext, moduleAction, true);
                } else {
                    // The blocked action is stored in the helper before the user is sent to
                    // MyCommunityFragment.
                    AbthCommunityHelper.getInstance().setmSavedAction(moduleAction);
                    ToastShow.toastShow(R.string.please_auth_first, Toast.LENGTH_SHORT);
                    Action action = new Action();
                    action.setmActionType("Fragment");
                    action.setContentName("rootfragcontent");
                    action.setFragmentName("com.ralbelio.fragments.MyCommunityFragment");
                    ActionParser.getInstance().parseAction((Activity) mContext, action, true);
                }
            }
        }
    }

    /**
     * The module name goes to HomeSecondCateFragment as target_cate.
     */
    private void toSecondPage(String cateName) {
        Action action = new Action();
        action.setmActionType("Fragment");
        action.setContentName("rootfragcontent");
        action.setFragmentName("com.ralbelio.fragments.HomeSecondCateFragment");
        HashMap<String, String> map = new HashMap<>();
        map.put("target_cate", cateName);
        action.setmParameters(map);
        ActionParser.getInstance().parseAction((Activity) mContext, action, true);
    }

    /**
     * Ad beans kept in the same order as the banner items built from them.
     */
    private ArrayList<VitoAdBean.VitoAdData.VitoADBean> mAdBeanList;
    private void initBannerViews(List<VitoAdBean.VitoAdData.VitoADBean> adList) {
        List<BannerItem> items = new ArrayList<>();
        mAdBeanList=new ArrayList<>();
        for (VitoAdBean.VitoAdData.VitoADBean adBean:adList){
            BannerItem item=new BannerItem();
            item.imgUrl = adBean.isPiLocal()?adBean.getAdPic():"http://images.example/"+adBean.getAdPic();
            item.title = adBean.getAdTitle();
            item.id =  adBean.getId();
            items.add(item);
            mAdBeanList.add(adBean);
        }

        // An empty ad list leaves the banner without a background or source, and it is never
        // started.
        if (items.size()==0)return;
        mSimpleImageBanner.setBackground(mContext.getResources().getDrawable(R.drawable.background_dialog));
        // Indicators are 6 by 6 with a gap of 12 and a corner radius of 3.5.
        mSimpleImageBanner.setIndicatorWidth(6).setIndicatorHeight(6)//指示器高度
                .setIndicatorGap(12)//指示器间距
                .setIndicatorCornerRadius(3.5f)//指示器圆角半径
                .setSelectAnimClass(ZoomInEnter.class)//选中时候切换的动画
                .setTransformerClass(DepthTransformer.class)//item间切换时候的动画
                .setSource(items)
                .startScroll();

        // Banner taps are received but nothing happens.
        mSimpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {

            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false on every back press.
        return false;
    }
}
