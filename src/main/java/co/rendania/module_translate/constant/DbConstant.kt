package co.rendania.module_translate.constant

/**
 * desc: 存储时所使用的key
 */
object DbConstant {
    /**
     * 历史记录数据库名称
     */
    const val DBName = "history_database"
}
