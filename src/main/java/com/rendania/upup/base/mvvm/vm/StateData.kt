package com.rendania.upup.base.mvvm.vm

/**
 * One result for a LiveData: its status, the data and, for an error, a code and message.
 */
data class StateData<T>(
    val status: DataStatus,
    val data: T?,
    val errCode: Int = 0,
    val msg: String? = null
) {
    enum class DataStatus {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        fun <T> success(data: T?): StateData<T> = StateData(DataStatus.SUCCESS, data)

        fun <T> error(errCode: Int = -1, msg: String? = "", data: T? = null): StateData<T> =
            StateData(DataStatus.ERROR, data, errCode, msg)

        fun <T> loading(data: T?): StateData<T> = StateData(DataStatus.LOADING, data)
    }
}
