/*
 * Looks up a contact's details by id. Ids already fetched are served from an in-memory map, and
 * other ids are fetched from JsonDataLoader as a POST that needs a session, with the first
 * returned row cached and handed back. The caller's callback is held only through a soft
 * reference, so an asynchronous result that arrives after the reference has been cleared is
 * dropped.
 */
package com.yuntongxun.ecdemo.controller;

import com.fasterxml.jackson.core.type.TypeReference;
import com.yuntongxun.ecdemo.core.ContactPersonBean;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ContactDetailsController {
	static ContactDetailsController mThis;
	public static ContactDetailsController getInstance(){
		if(mThis==null){
			mThis = new ContactDetailsController();
		}
		return mThis;
	}
	HashMap<String, ContactPersonBean> mPersonMap
		= new HashMap<String, ContactPersonBean>();
	
	
	
	
	/**
	 * A cache hit calls back synchronously before this method returns. A miss calls back later,
	 * from the loader's HTTP callback.
	 */
	public void loadPersonDetailById(final String in_id,ContactDetailCallBack in_cb){
		final SoftReference<ContactDetailCallBack> callBackRef = new SoftReference<ContactDetailCallBack>(in_cb);
		ContactPersonBean rt_contact = mPersonMap.get(in_id);
		if(rt_contact!=null){
			callBackRef.get().getPersonDetailSuccess(rt_contact);
		}else{
			JsonDataLoader.JsonDataGetCallback tcb = new JsonDataLoader.JsonDataGetCallback(){
				@Override
				public void onJsonDataGetSuccess(Object readValue) {
					RequestBase<ContactPersonBean> rb = (RequestBase<ContactPersonBean>)readValue;
					// The loader passes an empty row list through as success on this path, so the
					// empty case is turned into a failure here.
					if(rb.getRows().isEmpty()){
						onJsonDataGetFailed("Contact not found");
						return;
					}
					ContactPersonBean tb = rb.getRows().get(0);
					mPersonMap.put(in_id, tb);
					if(callBackRef.get()!=null){
						callBackRef.get().getPersonDetailSuccess(tb);
					}
				}
				@Override
				public void onJsonDataGetFailed(String error) {
					if(callBackRef.get()!=null){
						callBackRef.get().getPersonDetailFail(error);
					}
				}
			};
			HashMap<String, String> hs = new HashMap<String, String>();
			hs.put("id", in_id);
			// needCookie is true, so if no session has been captured yet the failure callback
			// fires immediately and no request is sent.
			JsonDataLoader.getInstance().requestJsonInfo("", new TypeReference<RequestBase<ContactPersonBean>>(){
				
			},hs, tcb, true);
		}
	}
	public interface ContactDetailCallBack{
		public void getPersonDetailSuccess(ContactPersonBean personBean);
		public void getPersonDetailFail(String msg);
	}
}
