package com.rendania.upup.comm.model

/**
 * Statistics events, grouped by prefix: Ble for Bluetooth, simul and lingcast for simultaneous
 * interpretation, aispeech for AI speech. The lingcast and aispeech groups track the same stages:
 * full-chain time cost, then success and failure of ASR, translation and TTS.
 */
enum class StatTrackEvent {
    // 蓝牙连接流程成功
    BleConnectProcessSuccess,

    // 蓝牙连接流程失败
    BleConnectProcessFailed,

    // 蓝牙连接成功
    BleConnectSuccess,

    // 蓝牙连接失败
    BleConnectFailed,

    // SD 流程成功 （sd:SPP启动收发数据）
    BleSDSuccess,

    // SD 流程失败
    BleSDFailed,

    // SL流程成功 （sl:发送指令开启聊天）
    BleSLSuccess,

    // SL流程失败
    BleSLFailed,

    // 蓝牙指令发送成功
    BleCmdSuccess,

    // 蓝牙指令发送失败
    BleCmdFailed,

    // 蓝牙异常断开
    BleDisconnectExp,

    // 蓝牙耳机SDK上传声量成功
    BleSoundAvgSuccess,

    // 蓝牙耳机SDK上传声量失败
    BleSoundAvgFailed,

    //同传业务

    //同传成功
    simul_success,

    //同传失败
    simul_faild,

    //同传创建Dialog成功
    simul_create_dialog_succ,

    //同传创建Dialog失败
    simul_create_dialog_faild,

    //加入同传房间成功
    simul_join_room_succ,

    //加入同传房间失败
    simul_join_room_faild,

   // 订阅Tts通道成功
    simul_sub_tts_succ,

    //订阅Tts通道失败
    simul_sub_tts_faild,

    //全链路时长
    lingcast_all_time_cost,

    //asr成功
    lingcast_asr_succ,

    //asr失败
    lingcast_asr_faild,

    //翻译成功
    lingcast_trans_succ,

    //翻译失败
    lingcast_trans_faild,

    //tts成功
    lingcast_tts_succ,

    //tts失败
    lingcast_tts_faild,

    //语音识别错误率 (asr graphjs rules gpt)
    lingcast_reco_failure,

    //下行丢包率 (本地播放的音频文本, 云端回包音频文本 graphjs tts asr gpt)
    lingcast_downstream_loss,

    //全链路时长
    aispeech_all_time_cost,

    //asr成功
    aispeech_asr_succ,

    //asr失败
    aispeech_asr_faild,

    //翻译成功
    aispeech_trans_succ,

    //翻译失败
    aispeech_trans_faild,

    //tts成功
    aispeech_tts_succ,

    //tts失败
    aispeech_tts_faild
}
