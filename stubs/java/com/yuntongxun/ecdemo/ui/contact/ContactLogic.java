// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: there are no contact photos here, so
// getPhoto gives none.
package com.yuntongxun.ecdemo.ui.contact;

import android.graphics.Bitmap;

public class ContactLogic {
    public static Bitmap getPhoto(String remark) {
        return null;
    }
}
