/*
 * Interface only: implementers and their callers keep the step order described below.
 */
package com.ralbelio.base;

import android.view.View;

/**
 * 页面的公共构建步骤：先取内容View，再找控件、设监听、初始化内容；标题栏单独初始化
 */
public interface ICommonAction {

    View getContentView();

    void findViews();

    void initContent();

    void initHeader();

    void setListener();
}
