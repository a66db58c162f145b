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

    protected fun <T> request(requestBlock: suspend FlowCollector<T>.() -> Unit): Flow<T> {
        return flow(requestBlock).flowOn(Dispatchers.IO)
    }
}
