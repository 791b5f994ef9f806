/*
 * Pulls server data into app state through the GTServer client. UpdateMsg stores the update data
 * in NewContants.mUpdateBean and DataSaveUtils, then stores this device's account in
 * NewContants.mVip. getBaiduKey stores an OCR key pair in AppConfig. Both payment entries go
 * through pay, which places the order, calls UpdateMsg again so that mVip is re-read, and posts a
 * MessageZF on EventBus.
 */
package com.fensazo.takingphotos;

import android.app.Activity;
import android.content.Context;

import com.fensazo.takingphotos.bean.MessageZF;
import com.fensazo.takingphotos.utils.UtilsNew;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.server.GTServer;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 向服务器取数据：更新数据、账户、OCR密钥和支付
 */
public class GetData {
    private static GetData instance;
    private Context context;

    private GetData(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GetData getInstance(Context context) {
        // A different application context rebuilds the instance, so the stored context matches the
        // caller's application after this call.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GetData(context);
        }
        return instance;
    }

    /**
     * 加载更新数据和本机剩余字符数
     */
    public void UpdateMsg() {
        UpdateBean updateBean = GTServer.getInstance().getUpdate();
        NewContants.mUpdateBean = updateBean;
        DataSaveUtils.getInstance().saveAppData(updateBean);
        NewContants.mVip = GTServer.getInstance().getVip(UtilsNew.getDeviceId(context));
    }

    /**
     * 取该类型的OCR密钥，存到AppConfig
     */
    public void getBaiduKey(int type) {
        String[] key = GTServer.getInstance().getBaiduKey(type);
        // A null result leaves any key pair stored earlier in place.
        if (key != null) {
            AppConfig.getInstance(context).setConfig("baidu_ak", key[0]);
            AppConfig.getInstance(context).setConfig("baidu_sk", key[1]);
        }
    }

    /**
     * 微信支付
     */
    public void WXZF(int gid, Activity activity) {
        pay(gid);
    }

    /**
     * 支付宝支付
     */
    public void ToPay(int gid, Activity activity) {
        pay(gid);
    }

    private void pay(int gid) {
        boolean paid = GTServer.getInstance().order(gid, UtilsNew.getDeviceId(context));
        UpdateMsg();
        // The event carries 111 when the order succeeds and 112 otherwise; listeners read it
        // through getResult.
        EventBus.getDefault().post(new MessageZF(paid ? 111 : 112));
    }
}
