package co.rendania.custom_translation.ui.bean

/**
 * 增删改操作的数据类
 * @param id      操作哪一条数据
 * @param data    需要保存的数据，可以为null，
 * @param operation        类型,删除/更新/插入 DELETE/UPDATE/INSERT
 */
data class CustomTranslationBeanOps(
    val id: Long,
    var data: CustomTranslationBean? = null,
    val operation : Operation
    ) {
        /**
         * Since data defaults to null, handlers must null-check it whichever operation is chosen.
         */
        enum class Operation {
            DELETE,
            UPDATE,
            INSERT
        }
    }
