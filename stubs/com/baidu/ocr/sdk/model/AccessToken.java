// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the token its sign-in answers.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
