/*
 * Builds the app's message dialogs: Builder collects a message and up to two button labels with
 * their click listeners, and create copies them into a new platform AlertDialog. Each call to
 * create makes a fresh dialog from the builder's current values, so one builder can produce
 * several dialogs.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's confirm dialog: a message with a negative and a positive button, built with Builder.
 */
public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setMessage(int messageId) {
            // Resolves the resource text at call time through the context given to Builder, and
            // keeps it as a CharSequence so any styling in the resource survives.
            mMessage = mContext.getText(messageId);
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getText(textId);
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getText(textId);
            mNegativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext);
            dialog.setMessage(mMessage);
            // Only buttons whose label was set are added, so a builder given just a message yields
            // a dialog with no buttons.
            if (mPositiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            }
            if (mNegativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            }
            return dialog;
        }
    }
}
