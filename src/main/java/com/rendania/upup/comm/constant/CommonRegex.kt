package com.rendania.upup.comm.constant

/**
 * Regexes for password strength and input filtering; the strong-password character set equals the
 * password filter's allowed set, so filtered text fails only by lacking a letter or a digit.
 */
object CommonRegex {

    // 强密码（必须包含字母+数字）
    val regexStrongPassword = Regex("^(?=.*?[0-9])(?=.*?[a-zA-Z])[0-9A-Za-z.\\-_@#&*]+\$")

    // 邮箱过滤：包含数字、字母、点、@、-、_ 非法字符替换为空
    val regexIllegalEmailInput = Regex("[^0-9a-zA-Z.@\\-_]")

    // 密码过滤：包含数字、字母、点、-、_、@、#、&、*
    val regexIllegalPasswordInput = Regex("[^0-9a-zA-Z.\\-_@#&*]")
}
