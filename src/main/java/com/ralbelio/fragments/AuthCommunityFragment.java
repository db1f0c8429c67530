/*
 * Lets a user link themselves to a house in a community. They find the community by typed name or
 * by current location, then narrow it down through building, unit, floor and house spinners, enter
 * the owner's phone and an SMS code, choose a relation and submit. The name search and each
 * spinner level use the same query service, keyed by a level number and a parent id. Each reply
 * fills the next spinner, and choosing an item there fires the next query, until the house spinner
 * sets mHouseId. The phone field shows a masked copy while mTelNum holds the real digits, which
 * the mobile check, SMS request and final save all send. When launched with house arguments, the
 * search and spinners are skipped and the given ids are used instead.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.RecycleAdapters.CommunityListAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.data.MyInfoBeans.CommunityByLocationBean;
import com.ralbelio.data.MyInfoBeans.LinkageBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CheckMobileService;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetCommnityAccPostionService;
import com.ralbelio.net.GetSmsService;
import com.ralbelio.net.PayHearSelectService;
import com.ralbelio.net.saveCommunityService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuthCommunityFragment extends BaseFragment {

    /**
     * View fields are bound in findViews from contentView. initContent and every listener read
     * them, so findViews must have run first.
     */
    EditText mEtCommunityName;
    Spinner mSpBuilding;
    Spinner mSpUnit;
    Spinner mSpFloor;
    Spinner mSpHouse;
    EditText mEtPhone;
    Button mBtnGetSmsCode;
    EditText mEtSmsCode;
    Spinner mSpRelation;
    RecyclerView mCommunityRecyclerView;
    Button mBtnAuthCommunity;
    CountdownView mCountdownView;
    ImageButton mBtnLocation;
    LinearLayout mLLBody;
    TextView mTvNoDate;
    LinearLayout mLLBottom;

    /**
     * Level codes are sent as the "param" value to PayHearSelectService. Level 1 searches
     * communities by the text sent as "id"; levels 2 to 5 list buildings, units, floors and houses
     * under the parent id sent as "id". findHouse switches on the same codes to choose which
     * spinner a reply fills.
     */
    private static final int GET_COMMUNITY = 1;
    private static final int GET_BUILDING = 2;
    private static final int GET_UNIT = 3;
    private static final int GET_FLOOR = 4;
    private static final int GET_HOUSE = 5;
    private static final int VERIFY_TELEPHONE = 100;
    private static final int GET_SMS_CODE = 101;
    private static final int COMM_LOCATION = 102;
    private static final int AUTH_COMMUNITY = 200;

    /**
     * Ids sent with the auth request. Both start empty and are set from the fragment arguments, or
     * as the user picks a community in the list and a house in the last spinner. mHouseId also
     * goes with the phone check.
     */
    String mHouseId = "";
    String mCommunityId = "";

    private static int COUNTDOWN_TIME = 60;
    private static int INTERVAL = 1;

    /**
     * Relation codes sent as relationType, chosen by the relation spinner's position.
     * R.array.relation therefore has to list its choices in this same order, with no more than
     * four of them.
     */
    private String mPersonTypes[] = {"persontype_0","persontype_1","persontype_2","persontype_3"};

    @Override
    public View getContentView() {
        // Inflated without a parent view, so the root's layout parameters from the XML are not
        // applied here.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_auth_community,null);
    }

    @Override
    public void findViews() {
        mEtCommunityName = (EditText) contentView.findViewById(R.id.community_name_et);
        mCommunityRecyclerView = (RecyclerView) contentView.findViewById(R.id.community_recycler);
        mBtnAuthCommunity = (Button) contentView.findViewById(R.id.btn_auth_community);
        mSpBuilding = (Spinner) contentView.findViewById(R.id.sp_building);
        mSpUnit = (Spinner) contentView.findViewById(R.id.sp_unit);
        mSpFloor = (Spinner) contentView.findViewById(R.id.sp_floor);
        mSpHouse = (Spinner) contentView.findViewById(R.id.sp_house);
        mTvNoDate = (TextView) contentView.findViewById(R.id.tv_no_community);
        mEtPhone = (EditText) contentView.findViewById(R.id.et_owner_phone);
        mBtnGetSmsCode = (Button) contentView.findViewById(R.id.btn_get_sms_code);
        mEtSmsCode = (EditText) contentView.findViewById(R.id.et_sms);
        mSpRelation = (Spinner) contentView.findViewById(R.id.sp_relation);
        mCountdownView = (CountdownView) contentView.findViewById(R.id.count_down);
        mBtnLocation =(ImageButton) contentView.findViewById(R.id.btn_location);
        mLLBody = (LinearLayout) contentView.findViewById(R.id.ll_body);
        mLLBottom = (LinearLayout) contentView.findViewById(R.id.ll_bottom);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.auth_community);
    }

    @Override
    public void initContent() {
        // These listeners are attached in both modes; the search watcher and the location button
        // are wired only in the search branch below.
        mBtnAuthCommunity.setOnClickListener(mAuthOnClickListener);
        mEtPhone.addTextChangedListener(mVerifyPhoneWatcher);
        mBtnGetSmsCode.setOnClickListener(mGetSmsCodeListener);

        // Choices come from R.array.relation; their positions are mapped onto mPersonTypes when
        // the form is submitted.
        ArrayAdapter<String> sAdapter = new ArrayAdapter<String>(mContext,
                R.layout.search_spinner_text,
                mContext.getResources().getStringArray(R.array.relation));
        sAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpRelation.setAdapter(sAdapter);
        // When the countdown ends, the SMS button returns so a new code can be requested.
        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mCountdownView.setVisibility(View.GONE);
                mBtnGetSmsCode.setVisibility(View.VISIBLE);
            }
        });
        // With a "housemsg" argument the house is already known. The name field shows that text
        // and cannot take focus, the location button and spinner body are hidden, and the house
        // and community ids come from the same bundle. Without it, the user searches by name or by
        // location.
        Bundle boundle = getArguments();
        if (boundle != null && boundle.getString("housemsg") != null){
            mBtnLocation.setVisibility(View.GONE);
            mLLBody.setVisibility(View.GONE);
            mEtCommunityName.setText(boundle.getString("housemsg"));
            mEtCommunityName.setFocusable(false);
            mHouseId = boundle.getString("houseid");
            mCommunityId = boundle.getString("communityid");
        }else {
            mEtCommunityName.addTextChangedListener(mFindCommunityWatcher);
            mBtnLocation.setOnClickListener(mLocationListener);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Searches communities on every edit of the name field. While text is present, the spinner
     * body and bottom bar stay hidden until a list item is chosen.
     */
    TextWatcher mFindCommunityWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.d("qh","afterTextChanged");
            mCommunityRecyclerView.setVisibility(View.GONE);
            mLLBody.setVisibility(View.GONE);
            mLLBottom.setVisibility(View.GONE);
            // Empty text resets instead of searching: it drops the list and all four spinner
            // adapters and shows the body again.
            if(editable.length() < 1) {
                mCommunityRecyclerView.setVisibility(View.GONE);
                if (mCommunityRecyclerView.getAdapter() != null) {
                    mCommunityRecyclerView.setAdapter(null);
                }
                mLLBody.setVisibility(View.VISIBLE);
                mLLBottom.setVisibility(View.VISIBLE);
                mSpBuilding.setAdapter(null);
                mSpUnit.setAdapter(null);
                mSpFloor.setAdapter(null);
                mSpHouse.setAdapter(null);
                return;
            }
            // The whole current text is sent, so each keystroke issues a new search.
            getCommunityList(editable.toString());
        }
    };

    /**
     * Asks for communities near the last location held by AddressHelper, requesting page 1 with a
     * page size of 5.
     */
    View.OnClickListener mLocationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showWaitDialog();
            // With no location yet, it closes the wait dialog and shows a failure toast instead of
            // querying.
            if(AddressHelper.getInstance().getmBDLocation() != null) {
                Map<String ,String> param = new HashMap<>();
                param.put("longitude",String.valueOf(AddressHelper.getInstance().getmBDLocation().getLongitude()));
                param.put("latitude",String.valueOf(AddressHelper.getInstance().getmBDLocation().getLatitude()));
                param.put("pageNo",String.valueOf(1));
                param.put("pageSize",String.valueOf(5));
                RequestCenter.get().create(GetCommnityAccPostionService.class)
                        .query(param)
                        .enqueue(new BaseCallback<VitoListJsonTempBean<CommunityByLocationBean>>() {
                    @Override
                    public void success(@NonNull VitoListJsonTempBean<CommunityByLocationBean> baseJsonTemplateBean, @Nullable String message) {
                        hideWaitDialog();
                        ArrayList<CommunityByLocationBean> datalist = baseJsonTemplateBean.getRows();
                        // A missing or empty result only closes the dialog and leaves the screen
                        // as it was.
                        if (datalist == null || datalist.size() == 0) {
                            return;
                        }
                        // Rows are copied into LinkageBean items, so showCommunityList and its
                        // click handling serve both the name search and the location search.
                        ArrayList<LinkageBean> data = new ArrayList<LinkageBean>();
                        for(CommunityByLocationBean community : datalist) {
                            LinkageBean linkageBean = new LinkageBean();
                            linkageBean.setId(community.getId());
                            linkageBean.setText(community.getText());
                            data.add(linkageBean);
                        }
                        if (data.size() > 0) {
                            mLLBody.setVisibility(View.GONE);
                            mLLBottom.setVisibility(View.GONE);
                            mCommunityRecyclerView.setVisibility(View.VISIBLE);
                            mTvNoDate.setVisibility(View.GONE);
                            showCommunityList(data);
                        }
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoListJsonTempBean<CommunityByLocationBean> failedDataBean, @Nullable String message) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(message);
                    }
                });
            }else{
                Log.d("qh","getmBDLocation()  == null");
                hideWaitDialog();
                ToastShow.toastShow(R.string.location_fail,Toast.LENGTH_SHORT);
            }
        }
    };

    // Real phone number; the edit text only shows a masked copy of it
    private String mTelNum = "";
    /**
     * Keeps the visible phone text masked while the real digits build up in mTelNum. It checks the
     * number with the server once the field holds 11 characters.
     */
    TextWatcher mVerifyPhoneWatcher = new TextWatcher() {

        // The last masked text written back into the field. onTextChanged compares against it to
        // tell its own setText apart from user typing.
        private String displayStr = "";

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Keeps mTelNum in step with the masked field by applying each edit at the same offsets
        // (at start, before characters removed and count inserted). This only works because
        // masking never changes the length, so display positions equal digit positions.
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Ignore the change caused by writing the masked text back
            if (charSequence.toString().trim().equals(displayStr.trim())) {
                return;
            }
            // Example: mTelNum is "12" and the field shows "1*". Typing 3 at the end gives start
            // 2, before 0, count 1, so "3" is inserted at 2, mTelNum becomes "123" and the field
            // is reset to "1**". Deleting that character gives start 2, before 1, count 0, which
            // cuts mTelNum back to "12".
            if (before > 0) {
                String str = mTelNum.substring(start, start + before);
                mTelNum = mTelNum.substring(0, start) + mTelNum.substring(start + before);
            }
            if (count > 0) {
                CharSequence in = charSequence.subSequence(start, start + count);
                StringBuilder temp = new StringBuilder(mTelNum);
                temp.insert(start, in);
                mTelNum = temp.toString();
            }
            // Writing the masked text back fires this watcher again, and that nested call matches
            // displayStr and returns early. The cursor is then moved to the end after every edit.
            displayStr = getDisplayStr(mTelNum);
            String tempTel = mEtPhone.getText().toString().trim();
            mEtPhone.setText(displayStr);
            mEtPhone.setSelection(displayStr.length());
        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Masking keeps the length, so 11 characters in the field means 11 digits in mTelNum.
            // The server's message is shown on success as well as on failure, so the user sees the
            // check result either way.
            if(editable.length() == 11){
                Map<String ,String> param = new HashMap<>();
                param.put("mobile",mTelNum);
                param.put("houseid",mHouseId);
                RequestCenter.get().create(CheckMobileService.class).check(param)
                        .enqueue(new CommonCallback<VitoJsonTemplateBean>() {
                    @Override
                    public void success(@NonNull VitoJsonTemplateBean data, @Nullable String message) {
                        RequestCenter.showErrorInfo(data.getMsg());
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoJsonTemplateBean failedDataBean, @Nullable String message) {
                        RequestCenter.showErrorInfo(message);
                    }
                });
            }
        }
    };

    View.OnClickListener mGetSmsCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The real number in mTelNum is validated and sent, not the masked field text.
            if (!StringUtil.isMobileNO(mTelNum)) {
                ToastShow.toastShow(R.string.mobile_no_use, Toast.LENGTH_SHORT);
                return;
            }
            Log.d(TAG, "mCountDownTimer start");

            // The countdown starts without waiting for the SMS reply; a refused or failed send
            // stops it, shows the button again and reports the message.
            RequestCenter.get().create(GetSmsService.class).getSms(mTelNum,"PRO")
                    .enqueue(new CommonCallback<VitoJsonTemplateBean>() {
                @Override
                public void success(@NonNull VitoJsonTemplateBean data, @Nullable String message) {
                    if (data.getCode() != ResponceCode.CODE_COMMON_SUCESS) {
                        onSmsFailed(data.getMsg());
                    }
                }

                @Override
                public void fail(int errorCode, @Nullable VitoJsonTemplateBean failedDataBean, @Nullable String message) {
                    onSmsFailed(message);
                }
            });
            mCountdownView.setVisibility(View.VISIBLE);
            mBtnGetSmsCode.setVisibility(View.GONE);
            // Counts down 30000 ms, that is 30 seconds, before the end listener set in initContent
            // brings the button back.
            mCountdownView.start(30000L);
        }
    };

    /**
     * Undoes the countdown started by mGetSmsCodeListener and shows the reason as a toast when
     * there is one.
     */
    private void onSmsFailed(@Nullable String msg) {
        mCountdownView.stop();
        mCountdownView.setVisibility(View.GONE);
        mBtnGetSmsCode.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msg)) {
            ToastShow.toastShow(msg, Toast.LENGTH_SHORT);
        }
    }

    private View.OnClickListener mAuthOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only blank text fields are checked here; the house id, community id and relation are
            // sent as they stand, without checks in this method.
            if (TextUtils.isEmpty(mEtCommunityName.getText()) || TextUtils.isEmpty(mEtPhone.getText()) || TextUtils.isEmpty(mEtSmsCode.getText())) {
                alertIfHaveBlank();
                return;
            }

            Map<String, String> param = new HashMap<>();
            param.put("houseid", mHouseId);
            param.put("communityId",mCommunityId);
            param.put("relationType",mPersonTypes[mSpRelation.getSelectedItemPosition()]);
            param.put("mobile",mTelNum);
            param.put("smsCode",mEtSmsCode.getText().toString());
            RequestCenter.get().create(saveCommunityService.class).save(param)
                    .enqueue(new BaseCallback() {
                @Override
                public void success(@NonNull Object data, @Nullable String message) {
                    dealAddCommunitySuccess();
                }

                @Override
                public void fail(int errorCode, @Nullable Object failedDataBean, @Nullable String message) {
                    // A failure carrying CODE_RESPONCE_DATA_ERROR is handled like success, so auth
                    // info refreshes and the screen is left. Any other failure only shows its
                    // message.
                    if(errorCode == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR){
                        dealAddCommunitySuccess();
                    }else{
                        RequestCenter.showErrorInfo(message);
                    }
                }
            });
        }
    };

    /**
     * Ends the flow after a save: shows the success toast and refreshes auth info through
     * AbthCommunityHelper. If an action was stored there, the back stack is popped through the
     * entry named "HomeFragment", and the action is replayed on the hosting activity and then
     * cleared so it runs only once. Otherwise the top back-stack entry is popped.
     */
    private void dealAddCommunitySuccess(){
        ToastShow.toastShow(R.string.auth_success, Toast.LENGTH_LONG);
        AbthCommunityHelper.getInstance().refreshAuthInfo();
        if(AbthCommunityHelper.getInstance().getmSavedAction() != null){
            getActivity().getSupportFragmentManager().popBackStack("HomeFragment",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ActionParser.getInstance().parseAction((FragmentActivity) mContext,AbthCommunityHelper.getInstance().getmSavedAction(),false);
            AbthCommunityHelper.getInstance().setmSavedAction(null);
        }else {
            getFragmentManager().popBackStack();
        }
    }

    // Masks the second to eighth characters of the phone number
    private String getDisplayStr(String tel) {
        // Indices 1 to 7 become '*', so "12345678901" shows as "1*******901". A shorter string
        // masks only what it has, so "123" gives "1**". The length never changes, which the phone
        // watcher depends on.
        char[] d = new String(tel).toCharArray();
        for (int i = 0; i < d.length; i++) {
            if (i >= 1 && i <= 7) {
                d[i] = '*';
            }
        }
        return new String(d);
    }

    /**
     * Shows one toast for each empty required field, so up to three toasts can appear in a row.
     */
    private void alertIfHaveBlank() {
        if (TextUtils.isEmpty(mEtCommunityName.getText())) {
            ToastShow.toastShow("小区名不能为空", Toast.LENGTH_SHORT);
        }

        if (TextUtils.isEmpty(mEtPhone.getText())) {
            ToastShow.toastShow("业主电话不能为空", Toast.LENGTH_SHORT);
        }
        if (TextUtils.isEmpty(mEtSmsCode.getText())) {
            ToastShow.toastShow("短信验证码不能为空", Toast.LENGTH_SHORT);
        }

    }

    /**
     * The query reply for the given level fills the spinner of that level. For example, a
     * GET_UNIT reply fills mSpUnit, whose selection then requests GET_FLOOR.
     */
    private void findHouse(VitoListJsonTempBean<LinkageBean> baseJsonTemplateBean,final int level){
        // A null or zero-total reply shows the no-data text and leaves every spinner as it was.
        final ArrayList<LinkageBean> data = fetchData(baseJsonTemplateBean);
        if(data == null){
            mTvNoDate.setVisibility(View.VISIBLE);
            return;
        }

        switch (level) {
            case GET_COMMUNITY:
                mCommunityRecyclerView.setVisibility(View.VISIBLE);
                showCommunityList(data);
                break;
            case GET_BUILDING:
                getLinkageData(data,GET_UNIT, mSpBuilding);
                break;
            case GET_UNIT:
                getLinkageData(data,GET_FLOOR, mSpUnit);
                break;
            case GET_FLOOR:
                getLinkageData(data,GET_HOUSE, mSpFloor);
                break;
            // The last level has no level below, so choosing a house only stores its id in
            // mHouseId for the auth request.
            case GET_HOUSE:
                String[] houses = new String[data.size()];
                for(int i = 0 ; i < data.size() ; i++) {
                    houses[i] = data.get(i).getText();
                }
                ArrayAdapter<String> sArea = new ArrayAdapter<String>(mContext,
                        android.R.layout.simple_spinner_item,
                        houses);
                sArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpHouse.setAdapter(sArea);
                mSpHouse.setVisibility(View.VISIBLE);
                mSpHouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // For an ArrayAdapter the row id l equals the position, so it indexes data
                        // directly.
                        mHouseId = data.get((int)l).getId();
                        Log.d("qh","mHouseId : " + mHouseId);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                break;
            default:
        }
    }

    /**
     * Shows the given communities in the recycler, or the no-data text when the list is null or
     * empty. Each row's click reads the row index from the view tag, so the adapter has to tag
     * each row with its position in data.
     */
    private void showCommunityList( final ArrayList<LinkageBean> data){
        if(data == null || data.size() == 0) {
            mTvNoDate.setVisibility(View.VISIBLE);
        }else{
            mTvNoDate.setVisibility(View.GONE);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the chosen community's name and id, then asks for its buildings at level
                // GET_BUILDING. The reply fills mSpBuilding, which is armed to query GET_UNIT.
                mEtCommunityName.setText(data.get(Integer.valueOf(view.getTag().toString())).getText());
                mCommunityId = data.get(Integer.valueOf(view.getTag().toString())).getId();
                Map<String, String> param = new HashMap<>();
                param.put("param", String.valueOf(GET_BUILDING));
                param.put("id",mCommunityId);
                RequestCenter.get()
                        .create(PayHearSelectService.class).query(param)
                        .enqueue(new BaseCallback<VitoListJsonTempBean<LinkageBean>>() {
                    @Override
                    public void success(@NonNull VitoListJsonTempBean<LinkageBean> baseJsonTemplateBean, @Nullable String message) {
                        getLinkageData(baseJsonTemplateBean.getRows(),GET_UNIT, mSpBuilding);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoListJsonTempBean<LinkageBean> failedDataBean, @Nullable String message) {
                        RequestCenter.showErrorInfo(message);
                        mTvNoDate.setVisibility(View.VISIBLE);
                    }
                });
                // The list closes and the spinner body shows at once, without waiting for the
                // building reply.
                mCommunityRecyclerView.setVisibility(View.GONE);
                mLLBody.setVisibility(View.VISIBLE);
                mLLBottom.setVisibility(View.VISIBLE);
            }
        };
        mCommunityRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CommunityListAdapter adapter = new CommunityListAdapter(data,mContext,onClickListener);
        mCommunityRecyclerView.setAdapter(adapter);
    }

    /**
     * Fills the spinner with the texts of data in the same order. On selection, it queries level
     * param for the chosen item's id and passes the reply to findHouse with that level. Example:
     * called with GET_FLOOR on mSpUnit, choosing the second unit sends param 4 with that unit's
     * id, and the reply fills mSpFloor.
     */
    private void getLinkageData(final ArrayList<LinkageBean> data, final int param, Spinner spinner){
        String[] buildings = new String[data.size()];
        for(int i = 0 ; i < data.size() ; i++) {
            buildings[i] = data.get(i).getText();
        }
        ArrayAdapter<String> sBuild = new ArrayAdapter<String>(mContext,
                android.R.layout.simple_spinner_item,
                buildings);
        sBuild.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(sBuild);
        spinner.setVisibility(View.VISIBLE);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.d(logTag,"onItemSelected : " + l);
                Map<String, String> queryParams = new HashMap<>();
                queryParams.put("param",String.valueOf(param));
                // l is the adapter row id, equal to the position, and picks the matching item in
                // data.
                queryParams.put("id",data.get((int)l).getId());
                // Here data holds floors, so the chosen floor's text is sent alongside its id when
                // houses are requested.
                if(param == GET_HOUSE) {
                    queryParams.put("floor",data.get((int) l).getText());
                }
                RequestCenter.get()
                        .create(PayHearSelectService.class).query(queryParams)
                        .enqueue(new BaseCallback<VitoListJsonTempBean<LinkageBean>>() {
                    @Override
                    public void success(@NonNull VitoListJsonTempBean<LinkageBean> baseJsonTemplateBean, @Nullable String message) {
                        findHouse(baseJsonTemplateBean,param);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoListJsonTempBean<LinkageBean> failedDataBean, @Nullable String message) {
                        RequestCenter.showErrorInfo(message);
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The typed text goes in "id" with level GET_COMMUNITY. The rows are passed straight to
     * showCommunityList rather than through findHouse.
     */
    private void getCommunityList(String commonity){
        Map<String ,String> param = new HashMap<>();
        param.put("param", String.valueOf(GET_COMMUNITY));
        param.put("id",commonity);
        RequestCenter.get()
                .create(PayHearSelectService.class).query(param)
                .enqueue(new BaseCallback<VitoListJsonTempBean<LinkageBean>>() {
            @Override
            public void success(@NonNull VitoListJsonTempBean<LinkageBean> baseJsonTemplateBean, @Nullable String message) {
                mCommunityRecyclerView.setVisibility(View.VISIBLE);
                showCommunityList(baseJsonTemplateBean.getRows());
            }

            @Override
            public void fail(int errorCode, @Nullable VitoListJsonTempBean<LinkageBean> failedDataBean, @Nullable String message) {
                RequestCenter.showErrorInfo(message);
                mTvNoDate.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Returns the reply's rows, or null when the reply is missing or reports a total of 0.
     * findHouse treats null as no data; the loop only logs each row's text.
     */
    private ArrayList<LinkageBean> fetchData(VitoListJsonTempBean<LinkageBean> baseJsonTemplateBean){
        if (baseJsonTemplateBean == null) {
            return null;
        }
        Log.d("qh","total : " + baseJsonTemplateBean.getTotal());
        if(baseJsonTemplateBean.getTotal() == 0){
            return null;
        }
        ArrayList<LinkageBean> data =  baseJsonTemplateBean.getRows();
        for(LinkageBean temp : data){
            Log.d("qh","text : " + temp.getText());
        }
        return data;
    }
}
