// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: keeps the client user; chatting shows a
// Toast that chat is unavailable.
package com.yuntongxun.ecdemo.common;

import android.content.Context;
import android.widget.Toast;

import com.yuntongxun.ecdemo.core.ClientUser;

public class CCPAppManager {
    private static ClientUser sClientUser;

    public static void setClientUser(ClientUser clientUser) {
        sClientUser = clientUser;
    }

    public static ClientUser getClientUser() {
        return sClientUser;
    }

    public static void startChattingAction(Context context, String contactId, String contactName, boolean clearTop) {
        Toast.makeText(context, "聊天功能暂不可用", Toast.LENGTH_SHORT).show();
    }
}
