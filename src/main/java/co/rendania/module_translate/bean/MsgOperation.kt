/*
 * Lists the kinds of change a MsgListWrapper can carry; None is its default.
 */
package co.rendania.module_translate.bean

//当前数据集合的增删改查操作
enum class MsgOperation {
    Add,
    Delete,
    Update,
    None
}
