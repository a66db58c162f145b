/*
 * Router-reachable provider with a single query: the list of DfuNotifyMsg push messages, declared
 * never null.
 */
package com.rendania.upup.comm.service.main;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rendania.upup.comm.model.DfuNotifyMsg;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MainService extends IProvider {

    @NotNull List<DfuNotifyMsg> getPushMsgs();

}
