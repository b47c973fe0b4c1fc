/*
 * Exception type that hands an error code and message to the BaseException constructor.
 */
package com.lornera.kitchenscale.common.exception;

/**
 * 服务器返回异常实体类
 */

public class ApiException extends BaseException {

    public ApiException(int code, String message){
        super(code,message);
    }

}
