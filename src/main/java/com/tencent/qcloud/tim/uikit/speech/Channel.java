/*
 * Serializable bean holding one channel's settings: from and to codes, gain, key, index, recorder,
 * speaker type, vad values and several boolean flags. It has no logic beyond getters, setters and
 * toString. ChannelTool reads selected fields into parameter maps and renames several keys on the
 * way.
 */
package com.tencent.qcloud.tim.uikit.speech;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable as long as field
     * changes stay compatible with Java serialization.
     */
    private static final long serialVersionUID = -1291367551626527958L;

    private int bleagc;
    private int blevolume;

    /**
     * ChannelTool.getChannelMap sends this as srcCode and sends to as dstCode.
     */
    private String from;
    /**
     * Boxed, so it stays null until set, and getChannelMap then puts null under gain.
     */
    private Double gain;
    private int index;
    /**
     * Copied unchanged into the channel map under key, together with index.
     */
    private String key;

    private String name;
    private String picking;
    /**
     * Typed Object, so any value can be stored, and toString prints it through its own toString.
     */
    private Object pronounce;
    /**
     * Sent by ChannelTool.getStartMap under the recorder key.
     */
    private String recorder;

    private String role;
    /**
     * Mapped to speakStreamType in the channel map.
     */
    private String speakerType;
    private String state;
    /**
     * Wildcard element type, so a list of any element type fits. The setter keeps the caller's
     * list rather than a copy.
     */
    private List<?> tasks;
    private String to;

    private String device;
    private boolean tts;
    private boolean markVadDataTag;
    /**
     * These defaults matter: a channel whose setters were never called still gives getStartMap
     * canRecordWhenSpeaking true and writeToFile false.
     */
    private boolean canRecordWhenSpeaking = true;
    private boolean writeToFile = false;

    /**
     * These default to 0. getChannelMap sends vadBos as vadBegin, vadEos as vadEnd and
     * vadThreshold as minVadEnergy.
     */
    private int vadBos;
    private int vadEos;
    private int vadThreshold;

    /**
     * Written through setRecording and read through isRecording, the bean-style pair for a boolean
     * named this way.
     */
    private boolean isRecording;


    @Override
    public String toString() {
        // String fields print inside single quotes, while numbers, booleans, pronounce and tasks
        // print bare. A null string prints as 'null'.
        return "Channel{" +
                "bleagc=" + bleagc +
                ", blevolume=" + blevolume +
                ", from='" + from + '\'' +
                ", gain=" + gain +
                ", index=" + index +
                ", key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", picking='" + picking + '\'' +
                ", pronounce=" + pronounce +
                ", recorder='" + recorder + '\'' +
                ", role='" + role + '\'' +
                ", speakerType='" + speakerType + '\'' +
                ", state='" + state + '\'' +
                ", tasks=" + tasks +
                ", to='" + to + '\'' +
                ", device='" + device + '\'' +
                ", tts=" + tts +
                ", markVadDataTag=" + markVadDataTag +
                ", canRecordWhenSpeaking=" + canRecordWhenSpeaking +
                ", writeToFile=" + writeToFile +
                ", vadBos=" + vadBos +
                ", vadEos=" + vadEos +
                ", vadThreshold=" + vadThreshold +
                ", isRecording=" + isRecording +
                '}';
    }

    public int getBleagc() {
        return bleagc;
    }

    public int getBlevolume() {
        return blevolume;
    }

    public String getFrom() {
        return from;
    }

    public Double getGain() {
        return gain;
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getPicking() {
        return picking;
    }

    public Object getPronounce() {
        return pronounce;
    }

    public String getRecorder() {
        return recorder;
    }

    public String getRole() {
        return role;
    }

    public String getSpeakerType() {
        return speakerType;
    }

    public String getState() {
        return state;
    }

    public List<?> getTasks() {
        return tasks;
    }

    public String getTo() {
        return to;
    }

    public int getVadBos() {
        return vadBos;
    }

    public int getVadEos() {
        return vadEos;
    }

    public int getVadThreshold() {
        return vadThreshold;
    }

    public boolean isCanRecordWhenSpeaking() {
        return canRecordWhenSpeaking;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isTts() {
        return tts;
    }

    public boolean isWriteToFile() {
        return writeToFile;
    }

    public void setBleagc(int bleagc) {
        this.bleagc = bleagc;
    }

    public void setBlevolume(int blevolume) {
        this.blevolume = blevolume;
    }

    /**
     * Overrides the default of true set at the field.
     */
    public void setCanRecordWhenSpeaking(boolean canRecordWhenSpeaking) {
        this.canRecordWhenSpeaking = canRecordWhenSpeaking;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Null is accepted and ends up as a null gain value in the channel map.
     */
    public void setGain(Double gain) {
        this.gain = gain;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicking(String picking) {
        this.picking = picking;
    }

    public void setPronounce(Object pronounce) {
        this.pronounce = pronounce;
    }

    public void setRecorder(String recorder) {
        this.recorder = recorder;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSpeakerType(String speakerType) {
        this.speakerType = speakerType;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getTasks.
     */
    public void setTasks(List<?> tasks) {
        this.tasks = tasks;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTts(boolean tts) {
        this.tts = tts;
    }

    public void setVadBos(int vadBos) {
        this.vadBos = vadBos;
    }

    public void setVadEos(int vadEos) {
        this.vadEos = vadEos;
    }

    public void setVadThreshold(int vadThreshold) {
        this.vadThreshold = vadThreshold;
    }

    /**
     * Overrides the default of false; getStartMap reports the value under writeToFile.
     */
    public void setWriteToFile(boolean writeToFile) {
        this.writeToFile = writeToFile;
    }
}
