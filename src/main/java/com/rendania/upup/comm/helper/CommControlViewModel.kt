/*
 * Hands the repository's route-info flow to callers and swaps in an empty flow when the repository
 * returns null, so collectors never get a null flow.
 */
package com.rendania.upup.comm.helper

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.comm.model.IpRouteBean
import com.rendania.upup.comm.repo.CommRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class CommControlViewModel(private val commRepository: CommRepository) : BaseViewModel() {

    suspend fun getRoutesInfo(): Flow<IpRouteBean?> = commRepository.getRoutesInfo() ?: emptyFlow()

}
