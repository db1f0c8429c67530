// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: a contact's id, nickname and remark.
package com.yuntongxun.ecdemo.ui.contact;

public class ECContacts {
    private final String mContactId;
    private String mNickname;
    private String mRemark;

    public ECContacts(String contactId) {
        mContactId = contactId;
    }

    public String getContactid() {
        return mContactId;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getRemark() {
        return mRemark;
    }
}
