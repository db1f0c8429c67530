package com.ralbelio.fragments;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.data.ManagerBean;
import com.ralbelio.property.R;

import java.io.IOException;

/**
 * 描述：社区使用及管理规范
 * 
 * 类名：CommunityNormsFragment
 */
public class CommunityNormsFragment extends BaseFragment {
	
	private TextView content;
	private TextView connecttitle;

	/*
	 * (非 Javadoc)
	 * <p>Title: getContentView</p>
	 * <p>Description: 加载社区规范布局</p>
	 * @return
	 * @see com.ralbelio.base.ui.BaseFragment#getContentView()
	 */
	@Override
	public View getContentView() {
		return LayoutInflater.from(mContext).inflate(R.layout.fg_community_norms, null);
	}

	/*
	 * (非 Javadoc)
	 * <p>Title: findViews</p>
	 * <p>Description: 获取控件</p>
	 * @see com.ralbelio.base.ui.BaseFragment#findViews()
	 */
	@Override
	public void findViews() {
		content = (TextView) rootView.findViewById(R.id.connect);
        connecttitle = (TextView) rootView.findViewById(R.id.connecttitle);

	}

	/*
	 * (非 Javadoc)
	 * <p>Title: initHeader</p>
	 * <p>Description: 加载标题栏</p>
	 * @see com.ralbelio.base.ui.BaseFragment#initHeader()
	 */
	@Override
	public void initHeader() {
		header.setTitle("社圈使用及管理规范");

	}

	/*
	 * (非 Javadoc)
	 * <p>Title: initContent</p>
	 * <p>Description: 获取本地json数据 </p>
	 * @see com.ralbelio.base.ui.BaseFragment#initContent()
	 */
	@Override
	public void initContent() {
		getDataFromLocal();

	}
	
	/**
	 * 描述：获取本地json数据
	 */
	private void getDataFromLocal() {
		// If the asset is missing or empty, nothing is parsed and the views keep their layout
		// text.
		String connectStr = FileUtils.convertLocalJson2Str("json/manager.json");
		if (!TextUtils.isEmpty(connectStr)) {
			ObjectMapper mapper = JsonUtils.createObjectMapper();
			try {
				// On a parse failure, only the stack trace is logged and the views stay unfilled.
				ManagerBean bean = mapper.readValue(connectStr, new TypeReference<ManagerBean>() {});
				// 获取数据成功，开始给控件填充数据
				fillData(bean);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 描述：填充数据
	 * @param bean
	 */
	private void fillData(ManagerBean bean) {
		if (bean == null) {
			return;
		}
		connecttitle.setText(bean.getTitle());
		// 两次数据内容进行拼接
		content.setText(bean.getContent() + bean.getContent1());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/*
	 * (非 Javadoc)
	 * <p>Title: onBackPressed</p>
	 * <p>Description: 返回键点击事件</p>
	 * @return
	 * @see com.ralbelio.base.ui.BaseFragment#onBackPressed()
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}
	
	/*
	 * (非 Javadoc)
	 * <p>Title: setListener</p>
	 * <p>Description: 接口实现</p>
	 * @see com.ralbelio.base.ui.BaseFragment#setListener()
	 */
	@Override
	public void setListener() {
	}

}
