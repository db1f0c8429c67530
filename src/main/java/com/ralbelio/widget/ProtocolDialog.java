/*
 * Dialog that shows the fg_protocol layout and closes when its tv_confim view is tapped. It
 * reports nothing back to the caller.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbelio.property.R;

public class ProtocolDialog extends Dialog {
	private ProtocolSelectDialogListener mDialogListener;

	TextView mTextView;

	Context mContext;

	public interface ProtocolSelectDialogListener {
		void ReturnData();
	}

	/**
	 * The layout is inflated here as well, but onCreate calls setContentView(R.layout.fg_protocol)
	 * again before the dialog is shown.
	 */
	public ProtocolDialog(Context context, int theme) {
		super(context, theme);
		setContentView(LayoutInflater.from(context).inflate(R.layout.fg_protocol, null));
	}

	public ProtocolDialog(Context context) {
		super(context);
		// Sets the window background to dialog_bg before onCreate runs. Only this constructor
		// keeps the context.
		getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
		mContext = context;
	}

	protected ProtocolDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fg_protocol);

		mTextView = (TextView)findViewById(R.id.tv_confim);

		mTextView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				dismiss();
			}
		});
	}
}
