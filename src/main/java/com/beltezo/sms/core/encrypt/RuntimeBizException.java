package com.beltezo.sms.core.encrypt;

public class RuntimeBizException extends RuntimeException {

    public RuntimeBizException(Throwable cause) {
        super(cause);
    }
}
