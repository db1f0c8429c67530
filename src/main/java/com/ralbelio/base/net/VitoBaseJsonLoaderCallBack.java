/*
 * Loader callback whose success path checks the parsed VitoJsonTemplateBean for code 11 and
 * ignores the answer; the failure callback does nothing.
 */
package com.ralbelio.base.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.httplibslc.JsonLoaderCallBack;

public class VitoBaseJsonLoaderCallBack implements JsonLoaderCallBack {
    @Override
    public void onJsonDataGetSuccess(Object object, int requestCode) {
        checkIsLoginValid(object);
    }

    public static boolean checkIsLoginValid(Object object) {
        // The cast is unchecked, so any other object type throws ClassCastException; the method
        // returns false only for code 11.
        VitoJsonTemplateBean bean = (VitoJsonTemplateBean) object;
        if (bean.getCode() == ResponceCode.CallbackCode.CODE_AUTH_FAIL) {
            return false;
        }
        return true;
    }

    @Override
    public void onJsonDataGetFailed(int errorCode, String errorMessage, int netWorkCode) {
    }
}
