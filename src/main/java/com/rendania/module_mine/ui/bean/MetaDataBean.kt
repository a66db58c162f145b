/*
 * Holds one record of user, device and app details as a data class of nullable, mutable string
 * properties.
 */
package com.rendania.module_mine.ui.bean

/**
 * Every property defaults to non-null placeholder text, so the no-argument constructor gives
 * placeholders rather than nulls, and grade alone defaults to "1"; nulls appear only when passed
 * in or assigned later.
 */
data class MetaDataBean(
    var uid : String? = "在EChat显示的用户ID",
    var name : String? = "XX未知用户",
    var email : String? = "XX未知邮箱",
    var gender : String? = "XX性别",
    var c15 : String? = "XX上次使用的产品",
    var grade : String? ="1",
    var c2 : String? = "XX手机型号",
    var c3 : String? = "XX系统版本",
    var c10 : String? = "XX APP版本",
    var c1 : String? = "购买渠道",
    var c4 : String? = "运行内存",
    var c5 : String? = "网络类型",
    var c6 : String? = "注册时间",
    var c7 : String? = "上次登录",
    var c8 : String? = "上次更新",
    var c9 : String? = "应用名称",
    var c11 : String? = "位置服务1/0",
    var c12 : String? = "录音权限1/0",
    var c13 : String? = "定位权限1/0",
    var c14 : String? = "空闲磁盘",
    var c16 : String? = "登录方式",
    var c17 : String? = "鱼币余额",
    var c18 : String? = "所有产品",
    var c19 : String? = "IMID"
)
