package com.ralbelio.update;

import com.ralbelio.data.UpdateBean;

/**
 * 版本信息，字段同 UpdateBean。
 */
public class UpdateInfoBean extends UpdateBean {
}
