/*
 * Mutable holder for an error's message, code and inner code; toString prints all three, showing
 * null for any that are unset.
 */
package com.talletia.woreader.error;

public class WrongBean {
    /**
     * Package-private, unlike the other two fields, so classes in this package can read or write
     * it without the accessors.
     */
    String message;
    private String code;
    private String innerCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String toString() {
        return "WrongBean [message=" + this.message + ", code=" + this.code + ", innercode=" + this.innerCode + "]";
    }
}
