package com.rendania.module_mine.ui.repo

import com.rendania.module_mine.ui.bean.CountLexiconResponse
import com.rendania.upup.comm.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

val MineRepository.FIRST_COUNT_LEXICON: suspend FlowCollector<CountLexiconResponse>.(BaseResponse<List<CountLexiconResponse>>) -> Unit
    get() = { emit(it.data[0]) }
