/*
 * Checked exception that carries only a message string, passed straight to Exception.
 */
package cn.dorlenix.sdk.exception;

/**
 * 自定义异常类
 */
public class SurveyException extends Exception {
    public SurveyException(String err) {
        super(err);
    }
}
