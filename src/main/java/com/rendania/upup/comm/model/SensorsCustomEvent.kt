package com.rendania.upup.comm.model

/**
 * 自定义sensors事件
 */
enum class SensorsCustomEvent(var chineseName: String = "") {
    // 请求失败
    RequestFailed,
    // 注册登录页面-登录按钮点击
    RegisterLoginClick,
    //注册登录页面-登录结果
    RegisterLoginResult,
    // 获取验证码
    GetCode,
    // 获取验证码结果
    GetCodeResult,
    // 网页-点击指引
    ClickGuide,
    // 点击下一步
    ClickNextStep,
    // 点击完成
    ClickFinish,

    // 新蓝牙连接
    NewConnection,
    // 点击连接按钮
    ClickTheConnectBtn,
    // 连接成功进入首页时途径
    ConnectAndEnterTheHomePageWay,
    // 点击+号
    ClickOnTheAddSign,
    // 断开
    Disconnection,
    // 手动断开
    ManualDisconnection,
    // W3连接耳机数量
    W3NumberOfConnectedHeadphones,
    // 连接过程点击
    MConnectionProcessClick,
    // 0连接成功
    ZeroConnectionSuccessful,

    // 鱼卡充值-前往鱼卡兑换
    FishCardTopUpGoToFishCardRedemption,
    // 鱼卡兑换-点击兑换按钮
    FishCardRechargeClickTheRedeemBtn,
    // 鱼卡兑换-兑换结果
    FishCardRechargeRedemptionResults,

    // 第三方-前往充值页面
    ThirdPartyTopUpGoToTopUpPage,
    // 第三方-点击充值按钮
    ThirdPartyTopUpClickTheTopUpBtn,
    // 第三方-充值结果
    ThirdPartyTopUptopUpResults,

    // 购买离线包-前往买离线包页
    BuyOfflinePackageGoToOfflinePackagePurchasePage,
    // 购买离线包-选择产品按钮
    BuyOfflinePackageSelectProductBtn,
    // 购买离线包-点击前往连接按钮
    BuyOfflinePackageGoToConnectionBtn,
    // 购买离线包-点击购买按钮
    BuyOfflinePackageClickTheBuyBtn,
    // 购买离线包-充值按钮
    BuyOfflinePackageRechargeBtn,
    // 购买离线包-点击确认购买按钮
    BuyOfflinePackageClickOnTheConfirmPurchaseBtn,
    // 购买离线包-购买结果
    BuyOfflinePackagePurchaseResults,
    // 购买离线包-点击下载按钮
    BuyOfflinePackageClickOnTheDownloadBtn,

    // 进入XX模式----->模式见下
    EnterXXMode,
    // 退出XX模式----->模式见下
    ExitXXMode,
    // 语言选择
    LanguageSelection,
    // simul模式——点击开始
    SimulModeClickToStart,
    // simul模式——点击暂停
    SimulModeClickToPause,
    // simul模式——前站使用时长
    SimulLengthOfStationUse,
    // simul模式——触屏使用时长
    TouchLengthOfStationUse,
    // 单向模式开始按钮
    ListeningModeClickToStart,
    // 单向模式暂停按钮
    ListeningModeClickToPause,
    // 单向模式翻译页-暂停时长按钮
    ListeningModeTranslationPagePauseDurationBtn,
    // 单向模式翻译页-嘈杂度按钮
    ListeningModeTranslationPageNoiseBtn,
    // 单向模式翻译页-字体按钮
    ListeningModeTranslationPageFontBtn,
    // AI Speak 前台使用时常
    SpeakerLengthOfStationUse,
    // 理解设置项目取值
    UnderstandingXXModeSettingCard,
    // 离线翻译开关
    OfflineTranslationSwitch,
    // 暂停时长设置卡片
    PauseDurationSettingCard,
    // 环境噪声设置卡片
    AmbientNoiseSettingCard,
    // 字体大小设置卡片
    FontSizeSettingCard,
    // 翻译语调设置卡片
    TranslateAudioSettingCard,
    // 自动好麦设置卡片
    AutoMicSwitchSettingCard,
    // 耳机灯设置卡片
    HeadsetLightSettingsCard,
    // 离线翻译开关设置选项
    OfflineTranslationSwitchSettingOption,
    // 暂停时长设置选项
    PauseDurationSettingOption,
    // 环境噪声设置选项
    AmbientNoiseSettingOption,
    // 字体大小设置选项
    FontSizeSettingOption,
    // 翻译语调设置选项
    TranslateAudioSettingOption,
    // 自动拾音开关设置选项
    AutoMicSwitchSettingOption,
    // 耳机灯设置选项
    HeadphoneLightSettingOption,

    // 官网-前往联系我们
    GoToContactUs,
    // 官网-点击联系信息
    ContactInformation,

    // 点击个人中心
    PersonalCenter,
    // 我的-点击聊天
    MyPageChat,
    // 我的-点击第三方充值
    MyPageThirdPartyTopUp,
    // 我的-点击购买离线包
    MyPageOfflinePackagePurchase,
    // 我的-点击鱼卡兑换
    MyPageFishCardRedemption,
    // 我的-点击我的订单
    MyOrders,
    // 我的-点击优惠券
    Coupons,
    // 我的-点击设置
    MyPageSettings,

    // AILab-AI外教
    AIForeignTeachers,
    // AILab-退出AI外教
    ExitAIForeignTeachers,
    // 新用户引导页-选择商品按钮
    SelectProduct,
    // 有设备用户引导页-浏览商品按钮
    ProductHomeBrowse,
    // AILab-AI-文本翻译
    TextTranslation,
    // AILab-退出文本翻译
    ExitTextTranslation,
    // 离线翻译开关，仅w4
    HomeOfflineSwitches,
    // 首页-挂脖带机-在线客服
    HomeHoverWindowOnlineCustomerService,
    // 首页-挂脖带机-帮助与反馈
    HomeHoverWindowHelpFeedback,
    // 住页-我的-在线客服
    MyPageHoverWindowOnlineCustomerService,
    // 首页-我的-帮助与反馈
    MyPageHoverWindowHelpFeedback,
    // 首页-发现-在线客服
    DiscoveryPageHoverWindowOnlineCustomerService,
    // 首页-发现-帮助与反馈
    DiscoveryPageHoverWindowHelpFeedback,
    // 发现页面-一键打印-上传日志弹窗-点击确认上传
    AskAboutTheOperationLogUploadPopupWindowFromDiscoveryPage,
    // 首页页面-一键打印-上传日志弹窗-点击确认上传(帮助与反馈)
    AskAboutTheOperationLogUploadPopupWindowFromHomePopover,
    // 个人页面-一键打印-上传日志弹窗-点击确认上传(帮助与反馈)
    AskAboutTheOperationLogUploadPopupFromProfilePopover,
    // 设置页面-一键打印-上传日志弹窗-点击确认上传(帮助与反馈)
    AskAboutTheOperationLogUploadPopupFromSettingPage,
    // 电话客服
    TelephoneCustomerService,
    // 我的页面-产品百科
    MyPageEncyclopediaOfProducts,
    // 发现页面-产品百科入口
    DiscoveryPageProductEncyclopediaEntrance,
    // 产品百科具体教程
    SpecificTutorialOfProductEncyclopedia,

    // AILab自定义翻译开关
    AILabCustomTranslationSwitch,
    // AILab自定义翻译入口
    AILabCustomTranslationEntrance,
    // AILab自定义翻译下一步
    AILabCustomTranslationNextStep,
    // AILab自定义翻译添加词条
    AILabCustomTranslationAddEntry,
    // AILab新增自定义翻译翻译编辑成功
    AILabCustomThesaurusTranslationEditedSuccessfully,
    // AILab自定义翻译目标设置编辑成功
    AILabCustomThesaurusTargetEditedSuccessfully,
    // AILab自定义翻译翻译编辑按钮
    AILabCustomThesaurusTranslationEditButton,
    // AILab自定义翻译提交
    AILabCustomTranslationSubmission,

    //翻译设置页自定义翻译开关
    TranslationSettingsPageCustomTranslationSwitch,
    //翻译设置页自定义词库卡片
    TranslationSettingsPageCustomizedThesaurusCards,
    // 翻译设置页自定义词库弹窗条目
    TranslationSettingsPageCustomizedThesaurusPopupThesaurusEntry,
    // 翻译设置页自定义翻译添加词条
    TranslationSettingsPageCustomTranslationAddEntry,
    // 翻译设置页自定义翻译目标设置编辑成功
    TranslationSettingsPageCustomizedThesaurusTargetEditedSuccessfully,
    //翻译设置页自定义翻译翻译编辑成功
    TranslationSettingsPageCustomizedThesaurusTranslationEditedSuccessfully,
    // 翻译设置页自定义翻译提交
    TranslationSettingsPageCustomTranslationSubmission,

    // 翻译页定制翻译编辑翻译成功
    TranslationPageCustomizationTranslationEditedSuccessfully,
    // 翻译页定制功能按钮
    TranslationPageCustomFunctionButtons,
    // 翻译页定制提交词条
    TranslationPageCustomiseSubmitEntry,
    // 翻译页定制编辑目标成功
    TranslationPageCustomizationTargetEditedSuccessfully,

    // 历史页自定义提交词条
    HistoryCustomiseSubmitEntry,
    // 历史页定制词条编辑按钮
    HistoryCustomWordEditButtons,
    // 历史页定制功能按钮
    HistoryCustomFunctionButtons,
    // 历史页定制翻译编辑成功
    HistoryCustomizationTranslationEditedSuccessfully,
    // 历史页定制词条编辑翻译成功
    HistoryCustomizationTargetEditedSuccessfully,

    // 新手村入口发现页
    NoviceVillageEntranceDiscoveryPage,
    // 新手村入口点击SimulMode
    NoviceVillageEntranceClickOnTheSimulMode,
    // 新手村入口Home
    NoviceVillageEntranceHome,
    // 新手村下一步按钮
    NoviceVillageNext,
    // 选择翻译官
    SelectTranslator,
    // 新手村开始说话
    NoviceVillageStartTalking,
    // 新手村开始对话
    NoviceVillageStartingAConversation,
    // 新手村继续对话按钮
    NoviceVillageContinueTheConversation,
    // 新手村完成按钮
    NoviceVillageDoneButton,
    // 使用某种语言
    UseOfLanguage,
    // 使用单一语言
    UsingASingleLanguage,

    // AILab-人工智能-AI真人外教入口
    AILabAISpeakingTeacherEntrance,

    //语言选择弹窗音色选择入口
    LanguageSelectionPopupToneSelectionPortal,
    //翻译设置页音色选择入口
    TranslationSettingsPageToneSelectionPortal,
    //AILab音色选择入口
    AILabToneSelectionPortal,
    // 音色选择
    ToneSelection,
    // 翻译页设置按钮
    TranslationPageSettingsButton,

    // AILab-人工智能-AI虚拟人入口
    AILabAICharacterEntrance,
    // AILab-人工智能-AI虚拟人-选择角色风格
    AILabAICharacterSelectCharacterStyle,
    // AI虚拟人场景simul使用次数
    AICharacterSimulUseNumber,
    // AI
    AIPage,
    // 主页面模式通知栏
    HomePageModeNotificationBar,

    // AI页文本翻译
    AIPageTextTranslation,
    // AI页AI总结
    AIPageAISummary,
    // AI页语言选择文本翻译
    AIPageTextTranslationLanguageSelection,
    // AI页输入文本-文本翻译
    AIPageTextTranslationInputText,
    // AI页收藏文本翻译
    AIPageTextTranslationFavorite,
    // AI页AI口语导师
    AIPageAIOralTutor,
    // AI页语言选择AI口语导师
    AIPageAIOralTutorLanguageSelection,
    // AI页场景选择AI口语导师
    AIPageAIOralTutorSceneSelection,
    // AI页开始对话AI口语导师
    AIPageAIOralTutorStartConversation,
    // AI页发送按钮AI口语导师
    AIPageAIOralTutorSendButton,
    // AI页自动翻译口语导师
    AIPageAIOralTutorAutoTranslation,
    // AI页AI口语导师设置范例答案
    AIPageAIOralTutorSettingsExampleAnswer,
    // AI页向后退出AI口语导师
    AIPageAIOralTutorBack,
    // AI页选择角色风格AI虚拟人
    AIPageAICharacterSelectRoleStyle,
    // AI页语言选择AI虚拟人
    AIPageAICharacterLanguageSelection,
    // AI页点击对话按钮AI虚拟人
    AIPageAICharacterClickConversationButton,
    // AI页生成翻译AI虚拟人
    AIPageAICharacterGenerateTranslation,
    // AI页退出AI虚拟人
    AIPageAICharacterExit,
    // AI页音色选择入口
    AIPageToneSelectionPortal,
    // AI页自定义翻译入口
    AIPageCustomTranslationEntrance,
    // AI页自定义翻译提交
    AIPageCustomTranslationSubmit,

    // W4Pro主页未连接蓝牙状态下-下一步按钮
    W4ProHomeUnconnectedBTStatusNextButton,
    // W4Pro主页未连接蓝牙状态下-上一步按钮
    W4ProHomeUnconnectedBTStatusPreviousButton,
    // W4Pro主页未连接蓝牙状态下-前往设置按钮
    W4ProHomeUnconnectedBTStatusGotoSettingsButton,
    // W4Pro主页未连接蓝牙状态下-遇到问题？按钮
    W4ProHomeUnconnectedBTStatusEncounteredaProblemButton,
    // W4Pro主页BLE连接中状态下-遇到问题？按钮
    W4ProHomeBLEConnectionInProgressEncounteredaProblemButton,
    //耳机已连接
    W4ProHomeProductConnected,
    // 首页-历史功能入口
    HomeHistoryFunctionEntrance,
    // W4Pro首页离线开关按钮
    W4ProHomeOfflineSwitchButton,
    // W4Pro首页语言交换按钮
    W4ProHomeLanguageSwapButton,

    // 共享耳机对话功能入口
    ShareEarbudsConversationFunctionEntry,
    // 共享耳机对话退出按钮
    ShareEarbudsConversationExitButton,
    // 共享耳机对话交换语言按钮
    ShareEarbudsConversationExchangeLanguageButton,
    // 共享耳机对话开始说话按钮
    ShareEarbudsConversationStartSpeakingButton,
    // 共享耳机对话暂停说话按钮
    ShareEarbudsConversationPauseSpeakingButton,
    // 共享耳机对话旋转屏幕按钮
    ShareEarbudsConversationRotateScreenButton,
    // 共享耳机对话设置按钮
    ShareEarbudsConversationSettingsButton,

    // 听会议翻译功能入口
    ListenToMeetingTranslationFunctionEntry,
    // 听会议翻译退出按钮
    ListenToMeetingTranslationExitButton,
    // 听会议翻译选择语言按钮
    ListenToMeetingTranslationSelectLanguageButton,
    // 听会议翻译开始说话按钮
    ListenToMeetingTranslationStartSpeakingButton,
    // 听会议翻译暂停说话按钮
    ListenToMeetingTranslationPauseSpeakingButton,
    // 听会议翻译监听按钮
    ListenToMeetingTranslationListenButton,
    // 听会议翻译 对方发言按钮
    ListenToMeetingTranslationSpeakButton,
    // 听会议翻译设置按钮
    ListenToMeetingTranslationSettingsButton,

    // 音视频翻译功能入口
    AudioVideoTranslationFunctionEntry,
    // 音视频翻译退出按钮
    AudioVideoTranslationExitButton,
    // 音视频翻译选择语言按钮
    AudioVideoTranslationSelectLanguageButton,
    // 音视频翻译开始说话按钮
    AudioVideoTranslationStartSpeakingButton,
    // 音视频翻译暂停说话按钮
    AudioVideoTranslationPauseSpeakingButton,
    // 音视频翻译画中画播放按钮
    AudioVideoTranslationPictureInPicturePlayButton,
    // 音视频翻译设置按钮
    AudioVideoTranslationSettingsButton,
    // 音视频时长兑换页
    AudioVideoDurationRedemptionPage,
    // 档位选择
    GearSelection,
    // 音视频时长购买页立即兑换按钮
    AudioVideoDurationPurchaseImmediateRedemptionButton,
    // 音视频时长购买页立即兑换按钮兑换结果
    AudioVideoDurationPurchasePageImmediateRedemptionButtonRedemptionResult,
    // 首页音视频时长详细功能入口
    AudioVideoDurationPurchaseDetailFunctionEntry,
    // 首页音视频时长过期功能入口
    AudioVideoDurationPurchaseExpiredFunctionEntry,

    //通话功能入口
    CallTranslationFunctionEntrance,
    //通话页退出按钮
    CallTranslationPageExiButton,
    //通话页选择语言按钮
    CallTranslationPageSelectLanguageButton,
    //通话页开始说话按钮
    CallTranslationPageStartTalkingButton,
    //通话页暂停说话按钮
    CallTranslationPagePauseSpeakingButton,
    //通话页悬浮窗播放按钮
    CallTranslationPageWindowPlayButton,
    //通话页设置按钮
    CallTranslationPageSettingsButton,
    //通话页双向翻译按钮
    CallTranslationPageBidirectionalTranslationButton,
    //通话页双向翻译开关设置
    CallTranslationPageTwowayTranslationButtonSettings,

    //通用字体大小设置项(不区分场景)
    W4ProFontSizeSettingOption,
    //通用字体大小设置选项(有离线翻译开关按钮类似布局的)
    W4ProFontSizeSettingCard,
    //播放语音开关
    PlaybackVoiceSwitch,
    //播放速度设置项
    W4ProPlaybackSpeedCard,
    //one on one字体大小设置项
    W4ProFontSizeSettingOptionOneOnOne,
    //播报语速设置
    PlaybackSpeedSettingOptions,

    //点击历史页面AI总结按钮
    HistoryAISummaryButton,
    //AI总结重新生成按钮
    AISummaryRegenerateButton,
    //语言选择按钮
    LanguageSelectionButton,
    //语言对齐按钮
    LanguageAlignmentButton,
    //历史页进入历史详情页开启分析优化开关
    AnalyzingAndImprovingSwitches,

    //播放语音开关
    W4ProPlaybackVoiceSwitch,
    //翻译设置页字体大小调节按钮
    W4ProTranslationSettingsPageFontSizeGearButton,

    //音视频翻译入口点击入口
    AudioTranslationFunctionEntrance,
    //收到蓝牙断开消息（所有资源释放完成的时机）
    BTDisconnect,
    //BLE断开
    BleDisconnect,
    //爬墙后一定会发起一次重连动作
    BleWillConnectToDisconnect,
    //CMD分帧压包解包解析错误
    BleCmdError,
    //BLE连接成功次数以及时间
    BleConnectedSuccessTime,

    //选择AI模型
    SelectAIModelV2,
    //通话翻译开启开场白开关
    IsTheCallTranslationOpeningSwitchTurnedOn,
    //通话页手动发送开场白按钮,带入是否自动发送开场白来开场/回笼用户后获取AI的开场白，一次会话已经发过一次则不再生成开场白
    CallTranslationPageManuallySendOpeningRemarksButton,
    //通话页手动发送开场白成功次数
    CallTranslationPageNumberOfSuccessfulOpeningRemarks,
    //通话悬浮窗权限去开启按钮
    CallTranslationPageFloatingWindowPermissionGoToEnableButton,
    // 进入XX模式，type: simul 单向 语音 笔记
    EnterXXModeV2,
    //退出XX模式，type: simul 单向 语音 笔记
    ExitXXModeV2,
    //LingCast 创建链接失败
    LingCastCreateDialogOrRoomFail,
    //LingCast 进入房间链接失败
    LingCastJoinChannelFail,
    //LingCast 接口请求失败
    LingCastRequestError,

    //手环非正常接入
    BtUnexpectedDisconnect("bt_unexpected_disconnect"),
    //通话页切换音量模式
    CallTranslationPageVolumeSettingButton,
    //通话页时长兑换按钮
    CallTranslationPageDurationPurchaseEntrance,
    //悬浮窗权限取消按钮
    CallTranslationPageFloatingWindowPermissionsCancelButton,
    //电话客服弹窗取消
    TelephoneCustomerWindowsCancel,
    //电话客服弹窗拨打电话
    TelephoneCustomerWindowsCall,

    //历史页更多设置按钮
    RecordMoreSettingsButton,
    //历史记录更多设置分享
    RecordMoreSettingsShare,
    //历史记录更多设置标记
    RecordMoreSettingsMark,
    //历史记录更多设置删除
    RecordMoreSettingsDelete,
    //历史记录单条更多设置按钮
    SingleRecordMoreSettingsButton,
    //历史记录单条更多设置复制文本
    SingleRecordMoreSettingsCopyText,
    //历史记录单条更多设置分享文本
    SingleRecordMoreSettingsShareText,
    //历史记录单条更多设置分享音频
    SingleRecordMoreSettingsShareAudio,
    //历史记录单条更多设置删除记录
    SingleRecordMoreSettingsDeleteRecord,
    //AI总结复制按钮
    AISummaryCopy,
    //听会议页播放音频
    ListeningModeTranslationPagePlayButton,
    //播放悬浮窗权限去开启按钮
    AudioAndVideoTranslationPageFloatingWindowPermissionGoToEnableButton,
    //播放悬浮窗权限取消按钮（X）
    AudioAndVideoTranslationPageFloatingWindowPermissionsXButton,
    //播放语音开关
    PlaybackVoiceSwitchV2,
    //播放速度设置项
    PlaybackSpeedSettingOptionsV2,

    // 离线资源科大讯飞录音
    OfflineResourceIFlyTekRecord,
    // 离线翻译资源下载
    OfflineTranslationResource,
    // 聆译糟糕网络提示弹窗出现
    LingCastPoorNetworkPrompt,
    // 语音录入音色克隆开关
    ToneCloningSwitch,
    //W4首页语言选择选入口
    W4HomePageLanguageSelectionEntrance,
    //W4首页语言选择去交换按钮
    W4HomePageLanguageSelectionSwapButton,
    //声纹克隆AI虚拟人页面入口
    ToneCloningAIPageEntrance,
    //前左前右开关
    LeftRightEarbudsSwitch,
    //耳机录音设置入口
    EarbudsRecordingSettingEntrance,
    // W4FreeTalk
    //听翻译页面查看识别文本按钮
    W4FreeTalkListenTranslationViewRecognizedText,
    //W4FreeTalk翻译模式设置按钮
    W4FreeTalkTranslationPageSettingButton,
    //W4FreeTalk从翻译模式切换到说话模式
    W4FreeTalkTranslationPageSwitchToTalk,
    //W4FreeTalk从说话模式切换到翻译模式
    W4FreeTalkTranslationPageSwitchToListenTranslation,
    //W4FreeTalk翻译页退出按钮
    W4FreeTalkTranslationPageExitButton,
    //W4FreeTalk说话模式开始按钮
    W4FreeTalkStartButton,
    //W4FreeTalk模式入口
    W4FreeTalkModeEntrance,

    // 通话翻译对方可听到原声开关
    CallTranslationOtherPartyCanHearOriginalSoundSwitch,

    //FB社区入口点击
    MyPageFBCommunityEntry,
    //Facebook 页面点击立即加入按钮
    FBCommunityViewPageJoinNow,

    // MyPage 官方交流群入口（围绕红点的关键动作）
    MyPageOfficialAccountEntryView,
    // MyPage 微信二维码保存弹窗：点击【确认】
    OfficialAccountPageSavePicture,
    // MyPage 官网→淘宝购买入口点击
    OfficialWebsiteEntryView,
    // MyPage 运营活动卡片点击
    OperationBannerCardClick,

    //注销账号提交
    AccountDeletionSubmit,

    //授权页打开
    AppOpenToAuthComplete,
    //日历权限申请弹窗曝光
    ReasonPageExposure,
    //「为你的设备命名」设置页面曝光通知
    NamePageExposure,
    //请先连接你的设备页面曝光
    DeviceSelectPageExposure,
    //设备发现页至连接成功通知
    DeviceDiscoverToPairSuccess,

    // 长会话限额触发
    LongSessionLimitTrigger,
    // 长会话限额-继续
    LongSessionLimitContinue,
    // 长会话限额-暂停
    LongSessionLimitPause,
    // 长会话限额-banner 点击
    LongSessionLimitBannerClick,
    // upup_idle_暂停
    LongSessionIdlePause,
    // upup_idle_继续
    LongSessionIdleResume,
    // upup_idle_结束本次会话
    LongSessionIdleEnd,

    // IxleFenHome 订阅页
    // 订阅页点击"实时翻译 Subscription" button
    IxleFenHomeClickLiveListening,
    // 订阅页点击"通话/广播 Subscription" button
    IxleFenHomeClickVoiceCall,
    // 订阅页点击"音视频 Subscription" button
    IxleFenHomeClickMultiMedia,
    // 订阅页点击"升级 / 升级可用（计划）" button
    IxleFenHomeClickUpgrade,
    // 订阅页点击计划列表卡片
    IxleFenHomeClickPlanCard,

    // Profile
    // Profile 页点击"订阅入口" button
    IxleFenProfileClickSubscriptionEntry,

    // FaceToFaceHome
    // 点击语言选择器
    IxleFenSelectLanguage,
    // 点击“单向/双向” dropdown
    IxleFenFaceToFaceSelectConversationMode,
    // 点击“开始” button
    IxleFenFaceToFaceStartTranslation,
    // 点击“暂停” button
    IxleFenFaceToFacePauseTranslation,
    // 长按"结束" button
    IxleFenFaceToFaceEndTranslation,

    // LiveListeningHome
    // 点击“开始” button
    IxleFenLiveListeningStartTranslation,
    // 点击“暂停” button
    IxleFenLiveListeningPauseTranslation,
    // 长按"结束" button
    IxleFenLiveListeningEndTranslation,

    // VoiceCallHome
    // 点击“对话问候” button
    IxleFenVoiceCallGreetingToggle,
    // 点击“开始” button
    IxleFenVoiceCallStartTranslation,
    // 点击“暂停” button
    IxleFenVoiceCallPauseTranslation,
    // 长按"结束" button
    IxleFenVoiceCallEndTranslation,

    // MultiMediaHome
    //点击“录制屏幕”button
    IxleFenMultiMediaStartRecord,
    //点击“开始” button
    IxleFenMultiMediaStartTranslation,
    // 点击“暂停” button
    IxleFenMultiMediaPauseTranslation,
    // 长按"结束" button
    IxleFenMultiMediaEndTranslation,

    // Settings / Setting Page
    // 设置页点击"AI 翻译 switch"
    IxleFenAITranslationToggle,
    // 设置页点击"Face To Face首页的AI润色 switch"
    IxleFenFaceToFaceAIRefineToggle,
    // 设置页点击"Live Listening首页AI润色 switch"
    IxleFenLiveListeningAIRefineToggle,
    // 设置页点击"自定义词汇 switch"
    IxleFenCustomVocabularyToggle,
    // 会话结束后点击 AI 摘要"生成" button
    IxleFenAISummaryGenerate,
    // 会话结束后点击 AI 摘要"重新生成" link
    IxleFenAISummaryRegenerate,
    // 会话结束后点击 AI 会议纪要"生成" button
    IxleFenAIMinutesGenerate,
    // 会话结束后点击 AI 会议纪要"重新生成" link
    IxleFenAIMinutesRegenerate,
    // 会话结束后点击 AI 关键点"生成" button
    IxleFenAIKeyPointsGenerate,
    // 会话结束后点击 AI 关键点"重新生成" link
    IxleFenAIKeyPointsRegenerate,

    // HachikoPaywall
    //  打开订阅页
    IxleFenPaywallOpen,
    // 选择月/年/流量档(上/下周期&升/降级)
    IxleFenPaywallSelectPlan,
    //点击“立即购买”buttons
    IxleFenPaywallClickPurchase,
    // 购买流程结果
    IxleFenPaywallPurchaseResult,
    // 点击“恢复购买”link
    IxleFenRestorePurchase,

    // HachikoTime
    //曝光时长抽屉
    IxleFenTimeReminderExposure,
    //曝光登录账号bottoms sheet
    IxleFenLoginPromptShow,

    // HachikoSub
    // 订阅页打开
    IxleFenSubscriptionManagePageOpen,
    //点击“升级” button
    IxleFenSubscriptionManageClickUpgrade,
    // 点击“购买流量包” button
    IxleFenSubscriptionManageClickBuyBooster,
    //点击“管理订阅” button
    IxleFenSubscriptionManageClickManage,
    // 点击“常见问题”link
    IxleFenSubscriptionManageClickFAQ,
    // 点击图标下的订阅权益link（任一）
    IxleFenSubscriptionManageClickLink,
    // 点击看翻译时长明细页面
    IxleFenTranslationTimeDetailOpen,
    // 翻译时长有效（IsActive true）情况下，非点击行为的自然曝光
    IxleFenSubscriptionBenefitActive,

    // W4+ 订阅管理页
    W4PlusSubscriptionManagePageOpen,
    /**
     * Tap on the manage button of the W4+ subscription management page. Like almost every entry,
     * it passes no argument, so its chineseName stays at the constructor default.
     * BtUnexpectedDisconnect is the only entry here that supplies its own value.
     */
    W4PlusSubscriptionManagePageClickManage,

    // W4+ 订阅 Paywall 页
    W4PlusPaywallPageOpen,
    /**
     * Tap on the purchase button of the W4+ paywall page. An enum constant's ordinal is its
     * position in this list, so inserting an event above this line shifts the ordinal of this
     * entry and every later one. Renaming it changes the string returned by name and accepted by
     * valueOf.
     */
    W4PlusPaywallPageClickPurchase,
    /**
     * Result of the W4+ paywall purchase flow, the counterpart of the purchase tap above. The enum
     * only names the event and cannot hold the outcome, because chineseName is its only field.
     * chineseName is also a var on a single shared constant, so assigning it here changes it for
     * every user of this entry in the process.
     */
    W4PlusPaywallPagePurchaseStatus,

    // 离线 AI 翻译
    V4TurnOnAiTranslationFeature,

    //进入欢迎页
    V4WelcomePageEnter,
    //离开欢迎页
    V4WelcomePageLeave,
    //启动配对页
    V4PairGuidePageEnter,
    //一键连接按下
    V4PairGuidePageClickPair,
    //一键连接失败，需要用手动配对
    V4PairGuidePageManualConnect,
    //配对成功
    V4PairGuidePagePairSuccess,
    //点击手动选择设备
    V4PairGuidePageLeave,
    //进入设备选择页面（手动搜索蓝牙设备）
    V4ManualSelectDevicePageEnter,
    //离开设备选择页面（手动搜索蓝牙设备）
    V4ManualSelectDevicePageLeave;


}
