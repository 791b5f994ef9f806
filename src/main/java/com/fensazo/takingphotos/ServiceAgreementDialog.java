/*
 * Shows a one-time consent dialog for the privacy policy and the user agreement, and reports the
 * user's choice through a CallBack. A boolean stored under "service_agreement" picks the path.
 * When it is false, the dialog is built, the background view is shown, and the agree or disagree
 * button writes the flag, dismisses the dialog and calls next() or cansel(). When it is true, no
 * dialog appears, the background is hidden and cansel() is called at once. The static dialog field
 * is shared by all callers, so a call made while a dialog is showing returns without doing
 * anything.
 */
package com.fensazo.takingphotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.fensazo.takingphotos.ppua.BrowserActivity;

public class ServiceAgreementDialog {
    /**
     * Holds the dialog now on screen. Either button sets it back to null, which lets a later call
     * pass the isShowing guard and build a new dialog.
     */
    private static  AlertDialog dialog;
    public static void showServiceAgreementDialog(Activity context, View view_bg,CallBack listener) {
        if (dialog!=null && dialog.isShowing()){
            return;
        }
        // Defaults to false, so the dialog shows on first launch and after any disagree.
        boolean service_agreement = SpUtils.getInstance().getBoolean("service_agreement", false);
        if(!service_agreement){
            view_bg.setVisibility(View.VISIBLE);
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
            View    view1 = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
            TextView sa_content = view1.findViewById(R.id.sa_content);
            String instructions = "尊敬的用户，欢迎使用本软件，为了保护您的个人隐私和信息安全，请务必在使用前认真阅读《隐私政策》和《用户协议》，同意并接受里面的所有条款方可继续使用本软件，谢谢合作。";
            SpannableStringBuilder style=new SpannableStringBuilder(instructions);
             // indexOf finds where each bracketed title starts in the fixed text. Each title is 6
             // characters including its brackets, so every span below covers [start, start + 6).
             int privacyStart = instructions.indexOf("《隐私政策》");
             int agreementStart = instructions.indexOf("《用户协议》");
            //指定要响应的是哪个Span，
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the in-app browser on the privacy policy page, passing the page
                    // address under "URL" and the title to show under "name".
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("URL", "https://cdn.web.app-host.example/xxxcdx/kjwzsm/privacy_policy.html");
                    intent.putExtra("name", "隐私政策");
                    context.startActivity(intent);
                }

                // Turns off only the underline. The link colour comes from the ForegroundColorSpan
                // added further down.
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //Span文本的样式
                    ds.setUnderlineText(false);
                }
            };
            //指定要响应的是哪个Span，
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Same as the privacy span, but for the user agreement page and its title.
                    Intent intent = new Intent(context, BrowserActivity.class);
                    intent.putExtra("URL", "https://cdn.web.app-host.example/xxxcdx/kjwzsm/user_agreemen.html");
                    intent.putExtra("name", "用户协议");
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    //Span文本的样式
                    ds.setUnderlineText(false);
                }
            };

            //Span创建可点击的文本
            style.setSpan(clickableSpan,
                    privacyStart,
                    privacyStart + "《隐私政策》".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(clickableSpan1,
                    agreementStart,
                    agreementStart + "《用户协议》".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //TextView文本加载Span
            sa_content.setText(style);
            //给相应的Span设置颜色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#006fe0")),
                    privacyStart,
                    privacyStart + "《隐私政策》".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#006fe0")),
                    agreementStart,
                    agreementStart + "《用户协议》".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //给相应的Span设置文本大小
            style.setSpan(new RelativeSizeSpan(1.2f),
                    privacyStart,
                    privacyStart + "《隐私政策》".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new RelativeSizeSpan(1.2f),
                    agreementStart,
                    agreementStart + "《用户协议》".length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //必须给TextView设置上这句代码，不然不能响应事件
            sa_content.setMovementMethod(LinkMovementMethod.getInstance());
            // A fully transparent highlight stops the TextView from tinting a link's background
            // while it is pressed.
            sa_content.setHighlightColor(Color.parseColor("#00000000"));
            // Sets the text again after the colour spans and the 1.2x size spans are attached, so
            // the TextView gets the builder in its final, styled state.
            sa_content.setText(style);
            builder.setView(view1);
            // Not cancelable, so back presses and outside touches cannot close it; only the two
            // buttons dismiss it.
            builder.setCancelable(false);
            // show() creates and displays the dialog. Its window is read only after this call,
            // which is why the width is changed afterwards.
            dialog = builder.show();
            //获取屏幕对象
            Display display = context.getWindowManager().getDefaultDisplay();
            //获取dialog的窗口对象及属性对象
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            //设置dialog的宽度为当前手机屏幕的宽度*0.95
            params.width = (int) (display.getWidth()*0.95);
            //设置生效
            dialog.getWindow().setAttributes(params);
            // Disagree keeps the flag false, so the dialog appears again on the next call. It also
            // leaves the background visible and reports cansel().
            view1.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.getInstance().putBoolean("service_agreement",false);
                    dialog.dismiss();
                    dialog = null;
                    view_bg.setVisibility(View.VISIBLE);
                    listener.cansel();
                }
            });
            // Agree stores true, so later calls skip the dialog. It then hides the background and
            // reports next().
            view1.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpUtils.getInstance().putBoolean("service_agreement",true);
                    dialog.dismiss();
                    dialog = null;
                    view_bg.setVisibility(View.GONE);
                    listener.next();
                }
            });
        }else {
            // Consent is already stored: no dialog is shown, the background is hidden, and the
            // listener gets cansel() rather than next().
            view_bg.setVisibility(View.GONE);
            listener.cansel();
        }
    }
    /**
     * Receives the outcome: next() after agreeing, and cansel() after disagreeing or when consent
     * was already stored.
     */
    public interface CallBack {
        void next();

        void cansel();
    }
}
