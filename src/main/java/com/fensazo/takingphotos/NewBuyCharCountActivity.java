/*
 * Shows buyable character packages and starts payment for the chosen one. On create it asks
 * GetData to refresh, registers on the event bus and builds the list from NewContants.mUpdateBean,
 * keeping only goods whose name contains 万. gid holds the chosen goods id, starting at the first
 * kept entry; both pay buttons and a list tap send it to GetData. The wechat_payment button shows
 * only when UtilsNew.wxID passes and that goods' payway contains 1. A MessageZF event with result
 * 111 refreshes the remaining-count label from NewContants.mVip.
 */
package com.fensazo.takingphotos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.takingphotos.bean.MessageZF;
import com.fensazo.takingphotos.utils.UtilsNew;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewBuyCharCountActivity extends AppCompatActivity {

    private RecyclerView mVipPriceRV;
    private List<Gds> gdsList = new ArrayList<>();
    private ImageView backImage;
    private TextView remainCount;
    /**
     * Goods id sent to payment; it stays 0 if no goods pass the filter and is replaced by a list
     * tap.
     */
    private int gid = 0;

    private TextView wechat_payment, pay_by_alipay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_char_count_new);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);

        // initView runs right after this call and reads NewContants as it stands at that moment.
        GetData.getInstance(this).UpdateMsg();


        /**
         * 注册到EVENT BUS
         */
        EventBus.getDefault().register(this);

        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mVipPriceRV = findViewById(R.id.vipPriceRV);
        backImage = findViewById(R.id.backIcon);
        remainCount = findViewById(R.id.remainCount);
        // Shows the cached NewContants.mVip count; after this, only onGetMessage refreshes it.
        remainCount.setText("剩余字符数:" + NewContants.mVip.getCount());

        wechat_payment = findViewById(R.id.wechat_payment);
        pay_by_alipay = findViewById(R.id.pay_by_alipay);

        gdsList.clear();

        List<Gds> gds = NewContants.mUpdateBean.getGds();

        List<Gds> list = new ArrayList<>();
        // Only goods whose name contains 万 reach the adapter; if none pass, the empty layout is
        // shown.
        for (Gds ggs : gds) {
            if (ggs.getName().contains("万")) {
                list.add(ggs);
            }
        }

        // Preselects the first kept goods; with none, gid stays 0 and wechat_payment keeps its
        // layout visibility.
        if (list.size() > 0) {
            gid = list.get(0).getGid();
            if (UtilsNew.wxID(NewContants.mUpdateBean) && list.get(0).getPayway().indexOf("1") != -1) {
                wechat_payment.setVisibility(View.VISIBLE);
            } else {
                wechat_payment.setVisibility(View.GONE);
            }
        }

        wechat_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both pay buttons check UtilsNew.isRecharge with the same code string first;
                    // when it returns false, the click does nothing.
                    if (UtilsNew.isRecharge("S1100001", NewBuyCharCountActivity.this)) {
                        if (!UtilsNew.isWXAppInstalledAndSupported(NewBuyCharCountActivity.this)) {
                            Toast.makeText(NewBuyCharCountActivity.this, "请先安装微信客户端", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.e("请求", "微信支付当前GID为" + gid);
                        GetData.getInstance(NewBuyCharCountActivity.this).WXZF(gid, NewBuyCharCountActivity.this);
                    }
                } catch (Exception e) {
                    Toast.makeText(NewBuyCharCountActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }

            }
        });


        pay_by_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (UtilsNew.isRecharge("S1100001", NewBuyCharCountActivity.this)) {
                        Log.e("请求", "支付宝支付当前GID为" + gid);
                        GetData.getInstance(NewBuyCharCountActivity.this).ToPay(gid, NewBuyCharCountActivity.this);
                    }
                } catch (Exception e) {
                    Toast.makeText(NewBuyCharCountActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }

            }
        });

        backImage.setOnClickListener(v -> {
            NewBuyCharCountActivity.this.finish();
        });

        mVipPriceRV.setLayoutManager(new LinearLayoutManager(NewBuyCharCountActivity.this));


        // The adapter receives the filtered list built above.
        NewBuyCharCountAdapter adapter = new NewBuyCharCountAdapter(R.layout.vip_buy_char_count_item, list, mVipPriceRV);

        mVipPriceRV.setAdapter(adapter);

        View empty_layout = LayoutInflater.from(this).inflate(R.layout.vip_empty_layout, null);
        adapter.setEmptyView(empty_layout);


        // The listener is set through a static method on the adapter class, and the anonymous
        // listener holds this activity, so onDestroy sets it back to null.
        NewBuyCharCountAdapter.setOnNewClick(new NewBuyCharCountAdapter.OnNewClick() {
            @Override
            public void OnNewClick(Gds gds) {

                try {
                    // A list tap selects the goods and also starts payment through GetData.ToPay,
                    // the same call the pay_by_alipay button makes.
                    gid = gds.getGid();

                    if (UtilsNew.wxID(NewContants.mUpdateBean) && gds.getPayway().indexOf("1") != -1) {
                        wechat_payment.setVisibility(View.VISIBLE);
                    } else {
                        wechat_payment.setVisibility(View.GONE);
                    }

                    Log.e("请求", "当前GID为" + gid);

                    if (UtilsNew.isRecharge("S1100001", NewBuyCharCountActivity.this)) {

                        //支付宝支付
                        GetData.getInstance(NewBuyCharCountActivity.this).ToPay(gid, NewBuyCharCountActivity.this);
                    }

                } catch (Exception e) {
                    Toast.makeText(NewBuyCharCountActivity.this, "支付失败", Toast.LENGTH_LONG).show();

                }

            }
        });
    }

    /**
     * Runs on the main thread so it can set the label. Result 111 refreshes the count from
     * NewContants.mVip; any other result only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageZF messageZF) {
        if (messageZF != null) {
            if (messageZF.getResult() == 111) {
                Log.i("测试一下", "微信支付成功");
                remainCount.setText("剩余字符数:" + NewContants.mVip.getCount());
            } else {
                Log.i("测试一下", "微信支付失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; clearing the static click listener below drops
        // the adapter's hold on this activity.
        EventBus.getDefault().unregister(this);
        NewBuyCharCountAdapter.setOnNewClick(null);
    }
}
