/*
 * Global holders that GetData.UpdateMsg fills; both fields stay null until UpdateMsg has run.
 */
package com.fensazo.takingphotos;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

/**
 * 更新数据和本机账户，由GetData.UpdateMsg加载
 */
public class NewContants {
    public static UpdateBean mUpdateBean;
    public static Vip mVip;
}
