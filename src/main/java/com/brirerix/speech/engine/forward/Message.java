/*
 * Groups small message objects for an error, a recognition result, a stop and a ready state, each
 * carrying a fixed type string from MessageType so a consumer can tell them apart by getType()
 * alone. Fields are set only at construction or declaration, and no setters exist, so every object
 * keeps its values.
 */
package com.brirerix.speech.engine.forward;

public class Message {

  /**
   * 错误
   */
  public static class Error {

    /**
     * Set at declaration and never reassigned, so every Error reports ON_ERROR whatever code and
     * message it holds.
     */
    private String type = MessageType.ON_ERROR;
    private int code;
    private String message;

    public Error(int code, String message) {
      this.code = code;
      this.message = message;
    }

    public String getType() {
      return type;
    }

    public int getCode() {
      return code;
    }

    public String getMessage() {
      return message;
    }
  }

  /**
   * 识别结果
   */
  public static class Result {

    private String type = MessageType.ON_RESULT;
    private String text;
    private boolean isLast;

    public Result(String text, boolean isLast) {
      this.text = text;
      this.isLast = isLast;
    }

    public String getType() {
      return type;
    }

    public String getText() {
      return text;
    }

    public boolean getIsLast() {
      return isLast;
    }
  }

  /**
   * 停止识别
   */
  public static class Stop {

    private String type = MessageType.ON_STOP;

    public String getType() {
      return type;
    }
  }

  /**
   * Like Stop, carries no data besides its type, which is always ON_READY.
   */
  public static class Ready {

    private String type = MessageType.ON_READY;

    public String getType() {
      return type;
    }
  }

  /**
   * 消息类型
   */
  public class MessageType {

    /**
     * 有错误时的消息类型
     */
    public static final String ON_ERROR = "onError";

    public static final String ON_READY = "onReady";

    /**
     * 返回识别结果
     */
    public static final String ON_RESULT = "onResult";

    /**
     * 识别结束后发送此消息
     */
    public static final String ON_STOP = "onStop";
  }
}
