package com.rendania.upup.base.mvvm.m

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Base of the repositories: each request is a cold Flow whose work runs on the IO dispatcher.
 */
abstract class BaseRepository {

    /**
     * isBlock is what some callers pass (false) for requests the page does not wait on; every
     * request runs the same way here.
     */
    protected fun <T> request(
        isBlock: Boolean = true,
        requestBlock: suspend FlowCollector<T>.() -> Unit
    ): Flow<T> {
        return flow(requestBlock).flowOn(Dispatchers.IO)
    }
}
