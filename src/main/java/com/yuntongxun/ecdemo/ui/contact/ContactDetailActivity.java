/*
 * Shows one contact's details and lets the user either open a chat with that contact or send a
 * friend add/remove request. Intent extras seed two holders: an ECContacts object used only for
 * the first name and number display, and a ContactPersonBean that the click handlers and callbacks
 * read. When a friend request succeeds, its callback flips the bean's type and calls showUserInfo
 * to redraw the fields and the button label. A successful detail callback can also replace the
 * bean and redraw.
 */
package com.yuntongxun.ecdemo.ui.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.property.R;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.controller.ContactDetailsController;
import com.yuntongxun.ecdemo.controller.JsonDataLoader;
import com.yuntongxun.ecdemo.controller.RequestBase;
import com.yuntongxun.ecdemo.core.ContactPersonBean;
import com.yuntongxun.ecdemo.ui.ECSuperActivity;
import com.yuntongxun.ecdemo.ui.chatting.base.EmojiconTextView;

import java.util.HashMap;

public class ContactDetailActivity extends ECSuperActivity implements OnClickListener {

	/**
	 * Intent extra keys: callers put the contact's code, display name and id under these before
	 * starting this activity.
	 */
	public static final String CODE = "code";
	public static final String NAME = "name";
	public static final String ID = "id";
	private ECContacts mContacts;
	private EmojiconTextView mUsername;
	private TextView mNumber;
	private ImageView mPhotoView;
	private Button mFridendOperButton;
	private TextView mSex, mEmail, mMobile, mDepart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Must run after initView, because it writes into the text views that initView looks up.
		initActivityState(savedInstanceState);
		getTopBarView().setTopBarToStatus(1, R.drawable.topbar_back_bt,
				-1, R.string.contact_contactDetail, this);
	}
	/**
	 * Shared by both click handlers and both callbacks; a successful detail lookup replaces it
	 * wholesale.
	 */
	ContactPersonBean mContactBean;
	private void initActivityState(Bundle savedInstanceState) {
		mContactBean = new ContactPersonBean();
		String code=getIntent().getStringExtra(CODE);
		String name=getIntent().getStringExtra(NAME);
		String id=getIntent().getStringExtra(ID);
		mContacts = new ECContacts(id);
		mContacts.setNickname(name);

		mContactBean.setName(name);
		mContactBean.setCode(code);
		mContactBean.setId(id);

		// Falls back to the id when no name extra was given, e.g. a null name with id "42" shows
		// "42".
		mUsername.setText(TextUtils.isEmpty(mContacts.getNickname()) ? mContacts.getContactid() : mContacts.getNickname());
		mNumber.setText(mContacts.getContactid());
	}
	/**
	 * Redraws everything from mContactBean: the four extra fields are cleared to empty text, and
	 * the button label follows the type.
	 */
	void showUserInfo(){
		mUsername.setText(mContactBean.getName());
		mNumber.setText(mContactBean.getId());
		mSex.setText("");
		mEmail.setText("");
		mMobile.setText("");
		mDepart.setText("");
		// A type other than "1" means the contact is already a friend
		mFridendOperButton.setText( mContactBean.getType() != null && !mContactBean.getType().equals("1") ? R.string.entrance_remove_friend_tips : R.string.entrance_add_friend_tips);
		mContacts = new ECContacts("123");
		// The photo is looked up by ContactLogic from the remark of whatever mContacts holds at
		// this point.
		mPhotoView.setImageBitmap(ContactLogic.getPhoto(mContacts.getRemark()));
	}
	

	private void initView() {
		mPhotoView = (ImageView) findViewById(R.id.desc);
		mUsername = (EmojiconTextView) findViewById(R.id.contact_nameTv);
		mNumber = (TextView) findViewById(R.id.contact_numer);
		// The chat entry is bound to the listener object held in the field at this moment, so
		// clearing the field in onDestroy does not unbind it.
		findViewById(R.id.entrance_chat).setOnClickListener(onClickListener);
		
		mSex = (TextView) findViewById(R.id.contact_sex);
		mEmail = (TextView) findViewById(R.id.contact_email);
		mMobile = (TextView) findViewById(R.id.contact_mobile);
		mDepart = (TextView) findViewById(R.id.contact_depart);
		mFridendOperButton = (Button) findViewById(R.id.add_friend);
		mFridendOperButton.setOnClickListener(onClickListener_add_remove);
		// The VoIP entry is never shown on this screen.
		findViewById(R.id.entrance_voip).setVisibility(View.GONE);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.layout_contact_detail;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mPhotoView != null) {
			// Drops the image the view holds once the screen is destroyed.
			mPhotoView.setImageDrawable(null);
		}
		onClickListener = null;
		mContacts = null;
	}
	
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mContactBean == null){
				ToastShow.toastShow("联系人详情异常", Toast.LENGTH_SHORT);
			}
			Log.d("qh", "mContactBean.getId(), mContactBean.getName()"+ mContactBean.getId()+ ","+mContactBean.getName());
			// The chat is opened with the contact's code, not its id, as the target. The screen
			// then closes with RESULT_OK.
			CCPAppManager.startChattingAction(ContactDetailActivity.this,mContactBean.getCode(), mContactBean.getName(), true);
			setResult(RESULT_OK);
			finish();
		}
	};
	private OnClickListener onClickListener_add_remove = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mContactBean == null){
				ToastShow.toastShow("联系人详情异常", Toast.LENGTH_SHORT);
			}
			HashMap<String, String> map = new HashMap<>();
			// The same contact id is sent under both keys.
			map.put("id", mContactBean.getId());
			map.put("userid", mContactBean.getId());
			if(mContactBean.getType() != null){
				mContactBean.getType().equals("1");
			}
			JsonDataLoader.getInstance().requestJsonInfo("", new TypeReference<RequestBase<String>>() {},
					map, jsoncallback_friend, true);
		}
	};
	JsonDataLoader.JsonDataGetCallback jsoncallback_friend = new JsonDataLoader.JsonDataGetCallback() {
		@Override
		public void onJsonDataGetSuccess(Object result) {
			ToastShow.toastShow("操作成功。", Toast.LENGTH_SHORT);
			// Toggles the type: null or "1" becomes "0", and any other value becomes "1". For
			// example, "0" becomes "1", so showUserInfo switches the button to the add-friend
			// label; "1" becomes "0", which shows the remove label.
			mContactBean.setType(mContactBean.getType() == null? "0" : mContactBean.getType().equals("1") ? "0" : "1");
			showUserInfo();
		}

		@Override
		public void onJsonDataGetFailed(String msg) {
			// On failure the type and the screen stay as they were.
			ToastShow.toastShow("操作失败。", Toast.LENGTH_SHORT);
		}
	};
	/**
	 * On success the returned bean replaces the current one and the screen is redrawn. On failure
	 * the reason is only logged, together with the code extra.
	 */
	ContactDetailsController.ContactDetailCallBack jsoncallback=new ContactDetailsController.ContactDetailCallBack() {
		
		@Override
		public void getPersonDetailSuccess(ContactPersonBean bean) {
			mContactBean = bean;
			showUserInfo();
		}
		
		@Override
		public void getPersonDetailFail(String str) {
			Log.i("ContactDetailActivity", (getIntent().getStringExtra(CODE)+":"+str));
		}
	};
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The top bar's back button hides the keyboard, then closes the screen; any other id is
		// ignored.
		case R.id.btn_left:
			hideSoftKeyboard();
			finish();
			break;

		default:
			break;
		}
	}
}
