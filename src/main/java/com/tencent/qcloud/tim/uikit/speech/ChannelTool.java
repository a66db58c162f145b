/*
 * Process-wide holder for the channel list and the current channel, plus two helpers that flatten
 * a Channel into string-keyed parameter maps. setChannelList replaces the list and makes its last
 * element current. getCurrentChannel then returns that channel, but only while the list is
 * non-empty. Both map builders return an empty map for a null channel.
 */
package com.tencent.qcloud.tim.uikit.speech;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public class ChannelTool {

    private static final String TAG = ChannelTool.class.getSimpleName();
    private static ChannelTool INSTANCE;
    private ArrayList<Channel> channelList = new ArrayList<>();
    private Channel currentChannel = null;

    private ChannelTool() {
    }

    /**
     * Double-checked creation: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static ChannelTool getInstance() {
        if (INSTANCE == null) {
            synchronized (ChannelTool.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ChannelTool();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Empties the list object given to setChannelList in place, so the caller's list is emptied
     * too. currentChannel is kept, yet getCurrentChannel reports null until the list has items
     * again.
     */
    public void clear() {
        if (channelList != null && channelList.size() > 0) {
            channelList.clear();
        }
    }

    /**
     * 获取通道列表
     *
     * @return 通道列表
     */
    public ArrayList<Channel> getChannelList() {
        // Returns the held list itself, not a copy; it is null if setChannelList was passed null.
        return channelList;
    }

    public HashMap<String, Object> getChannelMap(@Nullable Channel channel) {
        HashMap<String, Object> map = new HashMap<>();
        // Several keys are renamed from the Channel fields, and canHearEcho and markVadDataTag are
        // fixed at false and true whatever the channel holds. A null channel skips every put and
        // yields an empty map.
        if (channel != null) {
            map.put("key", channel.getKey());
            map.put("srcCode", channel.getFrom());
            map.put("dstCode", channel.getTo());
            map.put("minVadEnergy", channel.getVadThreshold());
            map.put("vadBegin", channel.getVadBos());
            map.put("vadEnd", channel.getVadEos());
            map.put("canHearEcho", false);
            map.put("speakStreamType", channel.getSpeakerType());
            map.put("markVadDataTag", true);
            map.put("gain", channel.getGain());
            map.put("index", channel.getIndex());
        }
        String toJson = map.toString();
        return map;
    }

    /**
     * 获取当前通道
     *
     * @return 当前通道
     */
    public Channel getCurrentChannel() {
        // A channel set earlier is hidden when the list is null or empty, for example after
        // clear().
        if (null == channelList || channelList.size() == 0) {
            return null;
        } else {
            return currentChannel;
        }
    }

    /**
     * 获取最后一次通道
     *
     * @return 最后一次通道
     */
    public Channel getLastChannel() {
        // Returns the final element, or null when the list is null or empty or that element is
        // null.
        if (null != channelList && channelList.size() > 0) {
            Channel channel = channelList.get(channelList.size() - 1);
            if (null == channel) {
                return null;
            }
            return channel;
        } else {
            return null;
        }
    }

    @NonNull
    public HashMap<String, Object> getStartMap(@Nullable Channel channel) {
        HashMap<String, Object> map = new HashMap<>();
        if (channel != null) {
            map.put("recorder", channel.getRecorder());
            map.put("canRecordWhenSpeaking", channel.isCanRecordWhenSpeaking());
            map.put("writeToFile", channel.isWriteToFile());
        }
        String toJson = map.toString();
        return map;
    }

    public void setChannelList(ArrayList<Channel> channels) {
        channelList = channels;

        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                Channel channel = channelList.get(i);
                if (null == channel) continue;
                String key = channel.getFrom();
                String textCode = channel.getTo();
            }
            // The last element becomes current: for [a, b, c] that is c. A null or empty list
            // leaves currentChannel unchanged.
            setCurrentChannel(channels.get(channels.size() - 1));
        }
    }

    public void setCurrentChannel(Channel currentChannel) {
        // Does not check that the channel is in the list.
        this.currentChannel = currentChannel;
    }
}
