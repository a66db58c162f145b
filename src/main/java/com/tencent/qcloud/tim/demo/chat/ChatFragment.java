/*
 * Runs a chat screen. onCreateView reads a ChatInfo from the arguments and connects the
 * ChatLayout's title bar, input and message list to handler objects. It also registers a receiver
 * for the translation-complete broadcast. The lifecycle methods switch the ChatManager's active
 * flag, stop audio and reset the speech channels, and onResume reloads the friend remark for type
 * 1 chats. onActivityResult routes each result by its request and result code. For code 101 it
 * forwards the stored forwardMessages to every selected conversation, either one by one through
 * ForwardTask or as a single merged message with an offline-push payload.
 */
package com.tencent.qcloud.tim.demo.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import appconfig.Constants;

import appcontext.ContextHolder;

import audio.AudioController;

import chatkit.ChatBackClickListener;
import chatkit.ChatEmptySpaceClickListener;
import chatkit.ChatInputHandler;
import chatkit.ChatItemTouchListener;
import chatkit.ChatLoadMoreHandler;
import chatkit.ChatManager;
import chatkit.ChatMessageHandler;
import chatkit.ChatPopActionClickListener;
import chatkit.ForwardTask;
import chatkit.PushExtBean;

import chatlisteners.ChatMsgListObserver;
import chatlisteners.ForwardSelectListener;
import chatlisteners.FriendProfileClickListener;
import chatlisteners.GroupInfoClickListener;
import chatlisteners.InputStartActivityListener;
import chatlisteners.MessageItemClickListener;
import chatlisteners.MessageScrollListener;
import chatlisteners.TitleBackClickListener;
import chatlisteners.TitleExtraClickListener;

import co.rendania.speech.AiSpeechManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.forward.base.ConversationBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.speech.Channel;
import com.tencent.qcloud.tim.uikit.speech.ChannelTool;
import com.tencent.qcloud.tim.uikit.speech.LanguageTool;
import com.tencent.qcloud.tim.uikit.speech.UserTool;

import eventbus.ChatEventBus;

import inputactions.CustomActionClickListener;
import inputactions.CustomActionItem;

import json.JsonSerializer;

import push.PushPayload;

import util.Logger;
import util.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单聊或者群聊界面
 */
public class ChatFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;


    public View rootView;
    /**
     * Stays null when the arguments carry no ChatInfo, which is why the lifecycle methods check it
     * before use.
     */
    public ChatLayout chatLayout;
    public ChatInfo chatInfo;
    public TitleBarLayout titleBar;
    /**
     * Registered in onCreateView and unregistered in onDestroyView. It stays null when
     * onCreateView returned early, so the unregister is skipped.
     */
    public MyBroadcastReceiver broadcastReceiver;

    /**
     * MyBroadcastReceiver reads this on each translation broadcast, and ignores the broadcast
     * while it is false.
     */
    public boolean translateEnabled = true;
    /**
     * Sets how onActivityResult forwards: FORWARD_MODE_SEPARATE hands every message to
     * ForwardTask, FORWARD_MODE_MERGE builds one merged message, and any other value is only
     * logged.
     */
    public int forwardMode;
    private static final int FORWARD_MODE_SEPARATE = 0;
    private static final int FORWARD_MODE_MERGE = 1;


    /**
     * Holds the messages forwarded when a 101 result arrives; if it is null or empty, that result
     * does nothing.
     */
    public List<MessageInfo> forwardMessages = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // This view is returned even when no ChatInfo is supplied, which leaves the chat
        // unconfigured and chatLayout null.
        rootView = inflater.inflate(com.rendania.module_im.R.layout.chat_fragment, container, false);
        final Bundle bundle = getArguments();
        if (bundle == null) {
            return rootView;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        if (chatInfo == null) {
            return rootView;
        }

        //配置项配置，这些配置对整个chat生效
        ChatLayout chatLayout = rootView.findViewById(com.rendania.module_im.R.id.chat_layout);
        // The local variable shadows the field. Copying it here lets onPause, onResume, onDestroy
        // and the receiver reach the same layout.
        this.chatLayout = chatLayout;
        chatLayout.getTitleBar().getLeftGroup().setVisibility(View.VISIBLE);
        chatLayout.getTitleBar().setOnLeftClickListener(new ChatBackClickListener(chatLayout));
        chatLayout.getInputLayout().setMessageHandler(new ChatMessageHandler(chatLayout));
        chatLayout.getInputLayout().k();
        // A new MessageListAdapter is created only when the list has none, so an existing adapter
        // and its data are kept.
        if (chatLayout.getMessageLayout().getAdapter() == null) {
            chatLayout.o = new MessageListAdapter();
            chatLayout.getMessageLayout().setAdapter(chatLayout.o);
        }
        chatLayout.getMessageLayout().setPopActionClickListener(new ChatPopActionClickListener(chatLayout));
        chatLayout.getMessageLayout().setLoadMoreMessageHandler(new ChatLoadMoreHandler(chatLayout));
        chatLayout.getMessageLayout().setEmptySpaceClickListener(new ChatEmptySpaceClickListener(chatLayout));
        chatLayout.getMessageLayout().addOnItemTouchListener(new ChatItemTouchListener(chatLayout));
        chatLayout.getInputLayout().setChatInputHandler(new ChatInputHandler(chatLayout));
        chatLayout.e("");
        chatLayout.setChatInfo(chatInfo);
        titleBar = chatLayout.getTitleBar();
        titleBar.getRightTitle().setVisibility(View.GONE);
        titleBar.getRightIcon().setImageResource(R.drawable.setting);
        titleBar.setOnLeftClickListener(new TitleBackClickListener(this));
        // Type 1 chats get FriendProfileClickListener on the right icon and type 2 chats get
        // GroupInfoClickListener; any other type gets no right-click handler.
        if (this.chatInfo.getType() == 1) {
            titleBar.setOnRightClickListener(new FriendProfileClickListener(this));
        } else if (this.chatInfo.getType() == 2) {
            titleBar.setOnRightClickListener(new GroupInfoClickListener(this));
        }
        titleBar.getRightGroup2().setVisibility(View.VISIBLE);
        titleBar.getRightGroup2().setOnClickListener(new TitleExtraClickListener(this));
        chatLayout.setForwardSelectActivityListener(new ForwardSelectListener(this));
        chatLayout.getMessageLayout().setOnItemClickListener(new MessageItemClickListener(this));
        chatLayout.getInputLayout().setStartActivityListener(new InputStartActivityListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tmk.TranslateChatMessageComplete");
        broadcastReceiver = new MyBroadcastReceiver();
        // Registration is bound to the activity, so it must be paired with the unregister in
        // onDestroyView, or the receiver stays attached after the view is gone.
        requireActivity().registerReceiver(broadcastReceiver, filter);

        chatLayout.getMessageLayout().addOnScrollListener(new MessageScrollListener(this));
        // Adds one extra action to the input panel; its click listener receives both the item and
        // the layout.
        CustomActionItem customActionItem = new CustomActionItem();
        customActionItem.iconResId = com.rendania.module_im.R.drawable.custom;
        customActionItem.titleId = R.string.test_custom_action;
        customActionItem.setOnClickListener(new CustomActionClickListener(customActionItem, chatLayout));
        chatLayout.getInputLayout().j(customActionItem);
        return rootView;
    }

    /**
     * Marks the ChatManager inactive, which onResume reverses. The input layout is called before
     * and after the audio and channel cleanup, and both chatLayout checks cover the case where
     * onCreateView returned early.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (chatLayout != null) {
            if(chatLayout.getInputLayout()!=null){
                chatLayout.getInputLayout().o();
            }
            if(chatLayout.getChatManager()!=null){
                chatLayout.getChatManager().active = false;
            }
        }
        //当退出页面时候、停止录音的时候，需要把录音状态都变为正常状态
        AudioController.INSTANCE.stop();
        ArrayList<Channel> channelList = ChannelTool.getInstance().getChannelList();
        // A null or empty channel list skips the reset.
        if (channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                Channel channel = channelList.get(i);
                channel.setRecording(false);
            }
        }
        if (chatLayout != null) {
            chatLayout.getInputLayout().m();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次进入ChatActivity页面的时候，都需要把当前语言 赋值给 channel,语言类型就是已经设置过的源语言
        String sourceLanguage = LanguageTool.getInstance().getSourceLanguage();
        ArrayList<Channel> channelList = ChannelTool.getInstance().getChannelList();
        // Each channel gets the same source language as both from and to. AiSpeechManager receives
        // a map with the channel key and that code as srcCode and dstCode; for example, source
        // "en" gives key, srcCode=en, dstCode=en.
        if (channelList != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                Channel channel = channelList.get(i);
                channel.setTo(sourceLanguage);
                channel.setFrom(sourceLanguage);
                String key = channel.getKey();
                HashMap<String, Object> channelInfo = new HashMap<>();
                channelInfo.put("key",key);
                channelInfo.put("srcCode",sourceLanguage);
                channelInfo.put("dstCode",sourceLanguage);
                AiSpeechManager.shareInstance().updateChannel(channelInfo);
            }
        }
        // The list is written back to ChannelTool even when it is null or was left unchanged.
        ChannelTool.getInstance().setChannelList(channelList);
        // Restores the active flag that onPause cleared.
        if (chatLayout != null && chatLayout.getChatManager() != null) {
            chatLayout.getChatManager().active = true;
        }

        // Only type 1 chats query the friend remark, using the chat id as the single identity.
        if(chatInfo != null && chatInfo.getType() == 1) {
            List<String> identities = new ArrayList<>();
            identities.add(chatInfo.getId());
            V2TIMManager.getFriendshipManager().getFriendsInfo(identities, new V2TIMValueCallback<List<V2TIMFriendInfoResult>>() {
                @Override
                public void onSuccess(List<V2TIMFriendInfoResult> v2TIMFriendInfoResults) {
                    // Only the first result is used. A non-empty remark replaces the chat name and
                    // is pushed back into the layout; an empty remark keeps the existing name.
                    if(v2TIMFriendInfoResults != null && v2TIMFriendInfoResults.size() > 0) {
                        V2TIMFriendInfoResult v2TIMFriendInfoResult = v2TIMFriendInfoResults.get(0);
                        if(v2TIMFriendInfoResult != null) {
                            String friendRemark = v2TIMFriendInfoResult.getFriendInfo().getFriendRemark();
                            if(!TextUtils.isEmpty(friendRemark)) {
                                chatInfo.setChatName(friendRemark);
                                chatLayout.setChatInfo(chatInfo);
                            }
                        }
                    }
                }

                // Lookup failures are ignored, so the title keeps the name from the arguments.
                @Override
                public void onError(int code, String desc) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(chatLayout != null){
            chatLayout.c();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null) {
            requireActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding ChatMsgListObserver to the view's lifecycle owner, not the fragment's, makes the
        // subscription follow the view built in onCreateView.
        ChatEventBus.get("UPDATE_CHAT_MSG_LIST").observe(this.getViewLifecycleOwner(),new ChatMsgListObserver(this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 with result 3 passes the selected user's name card and id from the returned
        // intent to the input layout.
        if (requestCode == 1 && resultCode == 3) {
            String userid = data.getStringExtra("user_id_select");
            String userName = data.getStringExtra("user_namecard_select");
            chatLayout.getInputLayout().s(userName, userid);
        } else if (requestCode == 104 && resultCode == 104) {
            if (chatLayout.getMessageLayout().getAdapter() == null) {
                return;
            }

            chatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
        } else if (requestCode == 105 && resultCode == 105) {
            if (chatLayout.getMessageLayout().getAdapter() == null) {
                return;
            }

            chatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
        } else if (requestCode == 101 && resultCode == 101) {
            if (data == null) {
                return;
            }
            if (forwardMessages == null || forwardMessages.isEmpty()) {
                return;
            }
            ArrayList<ConversationBean> conversationInfos = data.getParcelableArrayListExtra("forward_select_conversation_key");
            if (conversationInfos == null || conversationInfos.isEmpty()) {
                return;
            }

            // Each target's title, resend check and send path are worked out separately, while the
            // message list, mode and callback are shared by all targets.
            for(int i = 0;i <conversationInfos.size();i++){

                //判断是否是群聊
                boolean isGroupChat = false;
                if (conversationInfos.get(i).e == 1) {
                    isGroupChat = true;
                }
                // aToken, read from the selected item, is the target id passed to ForwardTask and
                // sendMessageTo and compared in the resend check.
                String aToken = conversationInfos.get(i).c;
                String customChatName;

                // The title depends on the current chat, not the target. A type 2 chat uses
                // forward_chats; otherwise the title is built from the user's own name, falling
                // back to the login id when UserTool has none.
                if(chatInfo.getType() == 2){
                    customChatName = getString(R.string.forward_chats);
                } else {
                    String selfname = UserTool.getInstance().getUserName();
                    if (TextUtils.isEmpty(selfname)) {
                        selfname = V2TIMManager.getInstance().getLoginUser();
                    }
                    String name = "";
                    // If the open chat's id is the login user, the title is selfname plus
                    // forward_chats_c2c. Otherwise selfname is followed by and_text, friend and
                    // forward_chats_c2c; for example, "Ann" followed by those three strings.
                    if (V2TIMManager.getInstance().getLoginUser().equals(chatInfo.getId())) {
                        name = selfname + getString(R.string.forward_chats_c2c);
                    } else {
                        name = selfname + getString(R.string.and_text) + getString(R.string.friend) + getString(R.string.forward_chats_c2c);
                    }
                    customChatName = name;
                }


                //判断是否是刚才发来的会话
                boolean isNewConversationResend = false;
                // True when the target is the conversation now open. In merge mode this sends
                // through resendMessage instead of adding the message and sending it anew.
                if(aToken != null &&aToken.equals(chatInfo.getId())){
                    isNewConversationResend = true;
                }

                ChatManager chatManager = chatLayout.getChatManager();
                List<MessageInfo> messageInfos = forwardMessages;
                int forwardMode = this.forwardMode;
                ForwardSendCallback callBack = new ForwardSendCallback();
                // When isSafetyCall fails, this target is skipped with a warning and the loop
                // moves on to the next one.
                if(!chatManager.isSafetyCall()){
                    Logger.warn("s", "sendMessage unSafetyCall");
                } else {
                    if (forwardMode == FORWARD_MODE_SEPARATE) {
                        //逐条转发
                        if (messageInfos == null || messageInfos.isEmpty()) {
                            continue;
                        }

                        // ForwardTask receives everything needed to send each message to this
                        // target and is handed to ThreadManager to run; the thread name labels
                        // that work.
                        Thread thread = new Thread(new ForwardTask(chatManager, isGroupChat, messageInfos, isNewConversationResend, callBack, aToken, customChatName));
                        thread.setName("ForwardMessageThread");
                        ThreadManager.INSTANCE.execute(thread);


                    } else if (forwardMode == FORWARD_MODE_MERGE) {
                        //合并转发
                        if (messageInfos == null || messageInfos.isEmpty()) {
                            continue;
                        }
                        Context context = ContextHolder.get();
                        if (context == null) {
                            Logger.debug("s", "context == null");
                            continue;
                        }
                        ArrayList<String> abstractList = new ArrayList<>();
                        // The abstract covers at most the first three messages, each as
                        // showName:content, where showName is the nickname, else the sender id,
                        // else empty. Unlisted types add no line, so text "hi" from nickname Bob,
                        // an unlisted type and an image from sender u2 give two lines: "Bob:hi"
                        // and "u2:" followed by picture_extra.
                        for (int i1 = 0; i1 < messageInfos.size() && i1 < 3; i1++) {
                            V2TIMMessage info = messageInfos.get(i1).getTimMessage();

                            int elemType = info.getElemType();
                            String sender = info.getSender();
                            String nickName = info.getNickName();
                            String showName = "";
                            if (!TextUtils.isEmpty(nickName)) {
                                showName = nickName;
                            } else if (!TextUtils.isEmpty(sender)) {
                                showName = sender;
                            }

                            if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                                V2TIMTextElem aTextElem = info.getTextElem();
                                String text = aTextElem.getText();
                                String tempAbstract = showName + ":" + text;
                                abstractList.add(tempAbstract);
                            } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                                // Custom messages show their description as the content.
                                V2TIMCustomElem v2TIMCustomElem = info.getCustomElem();
                                String desc = v2TIMCustomElem.getDescription();

                                String tempAbstract = showName + ":" + desc;
                                abstractList.add(tempAbstract);
                            } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                                String tempAbstract = showName + ":" + context.getString(R.string.audio_extra);
                                abstractList.add(tempAbstract);
                            } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                String tempAbstract = showName + ":" + context.getString(R.string.picture_extra);
                                abstractList.add(tempAbstract);
                            } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                                String tempAbstract = showName + ":" + context.getString(R.string.video_extra);
                                abstractList.add(tempAbstract);
                            } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                                String tempAbstract = showName + ":" + context.getString(R.string.file_extra);
                                abstractList.add(tempAbstract);
                            } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_MERGER) {
                                String tempAbstract = showName + ":" + context.getString(R.string.forward_extra);
                                abstractList.add(tempAbstract);
                            } else if (elemType == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                                String tempAbstract = showName + ":" + context.getString(R.string.custom_emoji);
                                abstractList.add(tempAbstract);
                            }
                        }

                        List<V2TIMMessage> messageList = null;
                        // messageInfos is known to be non-empty here, so messageList holds every
                        // underlying V2TIMMessage, not only the three summarised.
                        if (!messageInfos.isEmpty()) {
                            messageList = new ArrayList<>();
                            for (int j = 0; j < messageInfos.size(); j++) {
                                messageList.add(messageInfos.get(j).getTimMessage());
                            }
                        }
                        //创建保告转发消息
                        V2TIMMessage mergerMessage = V2TIMManager.getMessageManager().createMergerMessage(
                                messageList,//需要合并的消息的msgID列表
                                customChatName,//合并消息类型消息的title
                                abstractList,//消息列表中需要显示的消息摘要列表
                                ContextHolder.get().getString(R.string.forward_compatible_text));//合并消息类型消息的兼容显示
                        int flag = Constants.FLAG;

                        // Wraps the merged message as an outgoing item from the login user,
                        // stamped with the current time in seconds. Its extra text later becomes
                        // the push content.
                        MessageInfo info = new MessageInfo();
                        info.setSelf(true);
                        info.setTimMessage(mergerMessage);
                        info.setMsgTime(System.currentTimeMillis() / 1000);
                        //合并消息类型
                        info.setMsgType(129);
                        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
                        info.setExtra(ContextHolder.get().getString(R.string.forward_extra));
                        // When the target is the open conversation, the item goes through
                        // resendMessage with false. Any other target first has it added to
                        // chatManager and then sent with an offline-push payload.
                        if (isNewConversationResend) {
                            chatManager.resendMessage(info, false, callBack);
                        } else {
                            info.setSelf(true);
                            info.setRead(true);
                            chatManager.addMessage(info);
                            // The payload carries the extra text as content and the login user as
                            // sender. For a group target, chatType becomes 2 and sender becomes
                            // aToken, and the payload's JSON form becomes the push ext bytes.
                            PushExtBean bean = new PushExtBean();
                            PushPayload payload = new PushPayload();
                            bean.content = info.getExtra().toString();
                            bean.sender = info.getFromUser();
                            bean.nickname = "";
                            bean.faceUrl = "";
                            payload.entity = bean;
                            if (isGroupChat) {
                                //群聊
                                bean.chatType = 2;
                                bean.sender = aToken;
                            }
                            V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();

                            String gson = new JsonSerializer().toJson(payload);
                            v2TIMOfflinePushInfo.setExt(gson.getBytes());
                            // The push description is the merged title, and the OPPO channel id is
                            // fixed to tuikit.
                            v2TIMOfflinePushInfo.setDesc(customChatName);
                            v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
                            // Every target shares the same ForwardSendCallback, which only logs
                            // the outcome.
                            chatManager.sendMessageTo(info, isGroupChat, aToken, v2TIMOfflinePushInfo, false, callBack);
                        }
                    } else {
                        Logger.debug("s", "invalid forwardMode");
                    }
                }

            }
        }
    }


    /**
     * An inner receiver that reads the fragment's translateEnabled and chatLayout fields, so it
     * acts on whichever layout the fragment holds when a broadcast arrives.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics helper sees every broadcast before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {

                String action = intent.getAction();
                // Null intents and empty actions are dropped.
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                // Only the translation-complete action is handled, and only while translateEnabled
                // is true.
                if (action.equals("com.tmk.TranslateChatMessageComplete")) {
                    if (!translateEnabled) {
                        return;
                    }
                    //翻译完成
                    chatLayout.getMessageLayout().c();
                }

            }
        }
    }

}
