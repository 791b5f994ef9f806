// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): an error with a code.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(int errorCode, String message) {
        super(message);
    }
}
