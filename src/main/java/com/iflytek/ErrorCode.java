/*
 * Holds integer error codes for the translation classes, plus a static table from code to symbolic
 * name that toMsg uses to build readable labels. The table is filled once, when the class is
 * initialized, and every toMsg call after that only reads it. The class is abstract and has only
 * static members, so callers use it without creating instances.
 */
package com.iflytek;

import android.util.SparseArray;

/**
 * 交互过程中出现的错误在该类中说明
 *
 */
public abstract class ErrorCode {

    /**
     * Zero means success, and the name table below also maps 0 to VAD_SUCCESS, so toMsg(SUCCESS)
     * returns "VAD_SUCCESS[0]".
     */
    public static final int SUCCESS = 0;

    /************************************************************************************************
     * 	各模块公共错误码
     * ***********************************************************************************************
     */
    /** 未定义错误 */
    public static final int ERROR_UNKNOWN		                =		20999;
    /** 无有效的资源文件*/
    public static final int ERROR_NO_RESOURCE    		        =		20001;
    /** 加载资源错误*/
    public static final int ERROR_LOAD_RESOURCE	        	    =		20002;
    /** 设置的资源类型错误*/
    public static final int ERROR_NULL_RESTYPE		            =		20003;
    /** 操作资源文件错误*/
    public static final int ERROR_UNLOAD_RES_ERROR	            =		20004;
    /** 网络连接失败 */
    public static final int ERROR_NETWORK_TIMEOUT	            =		20006;
    /** 无效的参数*/
    public static final int ERROR_INVALID_PARAM	            	=		20012;
    /** 文件读写出错*/
    public static final int ERROR_FILE_ACCESS	                =		20010;
    /** 交互过程被打断*/
    public static final int ERROR_INTERRUPT	                    =		20017;
    /** 引擎初始化错误*/
    public static final int ERROR_ENGINEER_INIT		            =		20013;
    /** SO库链接错误*/
    public static final int ERROR_UNSATISFIED_LINK		        =		20021;

    /***********************************************************************************************
     * 	组件与引擎交互错误码
     * **********************************************************************************************
     */
    /** 连接引擎错误*/
    public static final int ERROR_COMPONENT_NOT_INSTALLED       =		21001;
    /** 引擎不支持*/
    public static final int ERROR_ENGINE_NOT_SUPPORTED          =		21002;
    /** 初始化引擎错误*/
    public static final int ERROR_ENGINE_INIT_FAIL              =		21003;
    /** 引擎函数调用错误*/
    public static final int ERROR_ENGINE_CALL_FAIL              =		21004;
    /** 引擎处于忙碌状态 */
    public static final int ERROR_ENGINE_BUSY			        =		21005;

    /** 本地引擎未初始化 */
    public static final int ERROR_LOCAL_NO_INIT                 =		22001;
    /** 本地引擎错误 */
    public static final int ERROR_LOCAL_ENGINE                  =		22003;
    /** IVW 交互被打断 */
    public static final int ERROR_IVW_INTERRUPT                 =		22004;


    /** 加载函数库错误 */
    public static final int ERROR_LOAD_LIBRARY   	            =       10109;
    /** 无效的授权信息错误码*/
    public static final int	ERROR_INVALID_LICENCE	            =       10110;
    /** 无数据*/
    public static final int	MSP_ERROR_NO_DATA	   		        =       10118;




    /**
     * Only the static block below writes this map, and toMsg only reads it. SparseArray keeps its
     * keys sorted, so each lookup is a binary search over the stored entries.
     */
    private static SparseArray<String> messageNames = new SparseArray<String>();
    static {
        // UNKOWN and ERR_SERVER are declared further down, but they are compile-time constants, so
        // their values (30001 and 9999) are already known here. Because 30001 is added first,
        // every later key is smaller, and append inserts each one in sorted position instead of
        // adding it at the end.
        messageNames.append( ErrorCode.UNKOWN, "ERR_UNKOWN" ) ;             /* 未知的错误*/
        messageNames.append( ErrorCode.ERR_SERVER, "ERR_SERVER" ) ;

        //*******************TRS 错误码*******************
        messageNames.append( 0, "VAD_SUCCESS" );
        // The engine codes run from 10000 to 10011. A code missing from the table, such as 10012,
        // makes toMsg fall back to NO_MSG.
        messageNames.append( 10000, "ERROR_W_VAD" ) ;
        messageNames.append( 10001, "VAD_ERROR_GENERAL" );
        messageNames.append( 10002, "VAD_ERROR_ALREADY_INIT" );
        messageNames.append( 10003, "VAD_ERROR_NOT_INIT" );
        messageNames.append( 10004, "VAD_ERROR_ALREADY_START" ) ;
        messageNames.append( 10005, "VAD_ERROR_NOT_START" );
        messageNames.append( 10006, "VAD_ERROR_INVALID_PARA" ) ;
        messageNames.append( 10007, "VAD_ERROR_INVALID_PARA_VALUE" ) ;
        messageNames.append( 10008, "VAD_ERROR_NULL_HANDLE" );
        messageNames.append( 10009, "VAD_ERROR_INVALID_HANDLE" ) ;
        messageNames.append( 10010, "VAD_ERROR_NO_ENOUGH_BUFFER" ) ;
        messageNames.append( 10011, "VAD_ERROR_CONTINUE_WRITE_REDAD_WHEN_FINISH" ) ;

        //*******************ResMgr 错误码*******************
        messageNames.append( 20000, "ERROR_RESMGR" ) ;
        // Several keys in this block equal values of the ERROR_ constants above, and toMsg returns
        // this table's name for them. For example, toMsg(ERROR_NETWORK_TIMEOUT) yields
        // "RES_MGR_ERROR_FILE_MAPPING_EXCEPTION[20006]".
        messageNames.append( 20001, "RES_MGR_ERROR_RESOURCE_NOT_EXIST" ) ;
        messageNames.append( 20002, "RES_MGR_ERROR_RESOURCE_ALREADY_EXIST" ) ;
        messageNames.append( 20003, "RES_MGR_ERROR_LOAD_FILE" ) ;
        messageNames.append( 20004, "RES_MGR_ERROR_INVALID_PARA" ) ;
        messageNames.append( 20005, "RES_MGR_ERROR_INVALID_PARA_VALUE" ) ;
        messageNames.append( 20006, "RES_MGR_ERROR_FILE_MAPPING_EXCEPTION" ) ;
        messageNames.append( 20007, "RES_MGR_ERROR_NULL_HANDLE" ) ;
        messageNames.append( 20008, "RES_MGR_ERROR_DONNT_SUPPORT" ) ;
        messageNames.append( 20009, "RES_MGR_ERROR_LOAD_LIBRARY" ) ;
        messageNames.append( 20010, "RES_MGR_ERROR_RESOURCE_TOO_OLD" ) ;
        messageNames.append( 20011, "RES_MGR_ERROR_RESOURCE_ADD" );
        messageNames.append( 20012, "RES_MGR_ERROR_RESOURCE_DELETE" ) ;
        messageNames.append( 20013, "RES_MGR_ERROR_MD5MATCH_DATA" ) ;
        messageNames.append( 20014, "RES_MGR_ERROR_RES_TYPE" ) ;
        messageNames.append( 20015, "RES_MGR_ERROR_BUILD_WFST_FAILED" ) ;
        messageNames.append( 20016, "RES_MGR_ERROR_RES_DAMAGED" ) ;
        messageNames.append( 20017, "RES_MGR_ERROR_WRITE_LOCK_FAIL" ) ;
        messageNames.append( 20018, "RES_MGR_ERROR_READ_LOCK_FAIL" ) ;
        messageNames.append( 20019, "RES_MGR_ERROR_UPDATE_FAIL" ) ;
        messageNames.append( 20020, "RES_MGR_ERROR_SAVE_FAIL" ) ;
    }

    /**
     * Builds a label of the form name[code], where the name comes from the table, or is NO_MSG
     * when the code has no entry. For example, toMsg(20001) returns
     * "RES_MGR_ERROR_RESOURCE_NOT_EXIST[20001]" and toMsg(-1) returns "NO_MSG[-1]".
     */
    public static String toMsg(int errorCode){
        String errMsg = messageNames.get(errorCode, "NO_MSG") + "["+errorCode+"]";
        return errMsg;
    }

    /**
     * 服务端错误
     */
    public static final int ERR_SERVER = 9999;

    /**
     * 未知错误
     */
    public static final int UNKOWN = 30001;
    /**
     * appid错误
     */
    public static final int ERR_TRAN_APPID = 30002;
}
