// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk). Its sign-in is a plain stand-in: the license-file
// way needs the asset aip.license, which the app does not ship; the key-pair way answers a token for any
// non-empty pair. Recognition runs Debian's tesseract.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OCR {
    private static OCR instance;
    private AccessToken accessToken;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        try (InputStream license = context.getAssets().open("aip.license")) {
            // The token here is a random UUID made on the device, while the Baidu SDK obtains its
            // token from Baidu's server.
            accessToken = new AccessToken(UUID.randomUUID().toString());
            listener.onResult(accessToken);
        } catch (IOException e) {
            listener.onError(new OCRError(110, "no license file: aip.license"));
        }
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) {
            listener.onError(new OCRError(283505, "empty API key or secret key"));
            return;
        }
        accessToken = new AccessToken(UUID.randomUUID().toString());
        listener.onResult(accessToken);
    }

    /**
     * Recognizes the text of params' image file with Debian's tesseract (chi_sim and eng) and answers on
     * the caller's thread, one word entry a non-blank line.
     */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        if (accessToken == null) {
            listener.onError(new OCRError(110, "access token invalid or no longer valid"));
            return;
        }
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            listener.onError(new OCRError(216201, "image file not found"));
            return;
        }
        try {
            // This sends the image to a local tesseract process, whereas the Baidu SDK posts it to
            // Baidu's cloud service.
            Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            List<WordSimple> words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        words.add(new WordSimple(line.trim()));
                    }
                }
            }
            if (process.waitFor() != 0) {
                listener.onError(new OCRError(216630, "recognize error"));
                return;
            }
            listener.onResult(new GeneralResult(words));
        } catch (IOException | InterruptedException e) {
            listener.onError(new OCRError(216630, "recognize error: " + e.getMessage()));
        }
    }
}
