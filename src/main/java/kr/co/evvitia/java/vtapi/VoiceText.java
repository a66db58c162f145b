/*
 * Wraps the native text-to-speech calls inherited from Jni in a Java API that keeps two tables:
 * installed engines keyed by a lower-cased "speaker-sampling-type" string, and user dictionaries
 * keyed by index. vtapiInit must run first, because it calls init and then loadEngineInfo, which
 * fills the engine table that every findEngine lookup reads. Synthesis either writes a file
 * synchronously in vtapiTextToFile or streams chunks to a VoiceTextListener through
 * SynthsizeThread. That thread loads an optional dictionary, opens a buffer and pulls chunks until
 * an empty one arrives, adding word or mark timing when asked. vtapiStopBuffer records one handle
 * to stop, which the thread checks between chunks, and vtapiExit shuts the native side down and
 * empties both tables.
 */
package kr.co.evvitia.java.vtapi;

import android.annotation.TargetApi;
import android.support.v4.media.b;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoiceText
extends Jni
{
    private static final boolean VTAPI_JAVA = false;
    private static final String VTAPI_VERSION = "4.3.0.0";

    /**
     * When true, vtapiTextToBuffer joins the synthesis thread, so every listener callback,
     * including the end-of-stream one, has run before the call returns; vtapiExit sets it back to
     * true.
     */
    private boolean vtThreadJoin = true;
    /**
     * Holds the license path of the engine most recently visited by loadEngineInfo, which is
     * passed on to getEngineInfoField; vtapiExit resets it to empty.
     */
    private String licenseFile = "";

    private String TAG = "VoiceText_JAVA";

    /**
     * Together with stopHandle this records a single pending stop request; a second
     * vtapiStopBuffer call replaces the handle, so only one handle can be marked as stopped at a
     * time.
     */
    private volatile boolean isVtStopBuffer = false;
    private volatile long stopHandle = 0;

    /**
     * Keys are built as speaker-sampling-type in lower case: speaker X, sampling 16000 and type db
     * give the key x-16000-db, and findEngine builds the same key for its lookups.
     */
    private HashMap<String, EngineInfo> engineInfo = new HashMap<String, EngineInfo>();
    /**
     * Maps a dictionary index to its path; vtapiSetLoadUserDict fills it, and both synthesis paths
     * read it when the options' dictidx matches a key.
     */
    private HashMap<Integer, UserDictInfo> userDictInfo = new HashMap<Integer, UserDictInfo>();

    /**
     * A path that lacks a trailing File.separator is replaced by the result of b.f on the path and
     * the separator; a path that already ends with the separator goes to setLicenseFolder
     * unchanged.
     */
    public void vtapiSetLicenseFolder(String folderPath)
    {
        if (false == folderPath.endsWith(File.separator)) {
            folderPath = b.f(folderPath, File.separator);
        }
        setLicenseFolder(folderPath);
    }

    /**
     * The order is: bind the engine to the handle, load any registered dictionary, apply options,
     * set the output file, synthesize, unload the dictionary and the engine, and only then throw
     * on a failed result, so the engine is released even when synthesis fails; options must not be
     * null.
     */
    public void vtapiTextToFile(long handle, String text, boolean viewTagYn,
        String speaker, int sampling, String type,
        Options options,
        String outputFilePath, int format
    )
    throws Exception
    {
        // findEngine already throws for an unknown key, so this branch is taken only when the
        // stored engine handle is 0.
        long engine = findEngine(speaker, sampling, type);
        if (0L == engine) {
            throw new Exception("[VTAPI] can't find engine - " + speaker + sampling);
        }

        String viewString = text;
        // With SSML on, text outside the speak element is cut off: "x<speak>hi</speak>y" becomes
        // "<speak>hi</speak>", and its char length is what gets passed to textToFile.
        if (viewTagYn) {
            if (text.contains("<speak")) {
                viewString = text.substring(text.indexOf("<speak"));
            }
            if (viewString.contains("</speak>")) {
                viewString = viewString.substring(0, viewString.indexOf("</speak>") + "</speak>".length());
            }
        }

        if (0 != setEngineHandle(handle, engine)) {
            throw new Exception("[VTAPI] setEngineHandle() failure with - " + getLastErrorInfo(handle).getErrmsg());
        }

        //
        // Dictionary
        //
        if ((null != this.userDictInfo)
            && (this.userDictInfo.size() > 0)
            && (options.getDictidx() > -1)
            && this.userDictInfo.containsKey(options.getDictidx())) {
            // A dictionary is loaded only when its index is registered, and the return value of
            // loadUserDict is not checked.
            UserDictInfo userDic = this.userDictInfo.get(options.getDictidx());
            loadUserDict(engine, userDic.getIdx(), userDic.getPath());
        }

        setAttr(handle, options);

        setOutputFile(handle, outputFilePath, format);

        // 130: SSML text, 2: plain text
        int synthstate = textToFile(handle, viewString, viewString.length(),
            (viewTagYn ? 130 : 2));

        //
        // Unload dictionary
        //
        if (options.getDictidx() > -1) {
            // This unload tests only that the index is non-negative, unlike the load above, which
            // also requires a registered entry.
            unloadUserDict(engine, options.getDictidx());
        }

        // The engine is unloaded after every file synthesis, whatever the result, so a later call
        // binds it again through setEngineHandle.
        unloadEngine(engine);

        if (synthstate != 0) {
            throw new Exception("[VTAPI] textToFile() with - " + getLastErrorInfo(handle).getErrmsg() + " : " + synthstate);
        }
    }

    /**
     * Builds the same lower-cased key as loadEngineInfo, so the speaker and type match regardless
     * of case; a combination that was never registered throws instead of returning 0.
     */
    private long findEngine(String speaker, int sampling, String type)
    throws Exception
    {
        String key = speaker + "-" + sampling + "-" + type;
        key = key.toLowerCase();
        if (!engineInfo.containsKey(key)) {
            throw new Exception("Can't find VT Engine("+speaker+"-"+sampling+")");
        }
        return engineInfo.get(key).getHandle();
    }

    /**
     * Refreshes the native list of installed engines, then walks it from the first handle through
     * getNextInstalledEngine until 0 comes back. When two engines produce the same key, the first
     * one stays, and entries whose info comes back null are skipped.
     */
    private void loadEngineInfo()
    throws Exception
    {
        updateInstalledEngine();

        long currEng = getFirstInstalledEngine();
        if (0L == currEng) {
            throw new Exception("No installed VT Engine!!!");
        }

        while (0L != currEng) {
            licenseFile = getEngineLicensePath(currEng);

            EngineInfo engInfo = getEngineInfoField(currEng, licenseFile);
            if (null != engInfo) {
                engInfo.setHandle(currEng);

                String key = engInfo.getSpeaker() + "-" + engInfo.getSampling() + "-" + engInfo.getType();
                key = key.toLowerCase();
                if (!engineInfo.containsKey(key)) {
                    engineInfo.put(key, engInfo);
                }
            }

            currEng = getNextInstalledEngine(currEng);
        }
    }

    /**
     * Returns -1111 when eng is null; otherwise returns checkLicense's result for the engine found
     * by eng's key, and findEngine throws if that key is not in the table.
     */
    public int vtapiCheckLicenseFile(EngineInfo eng, String licenseFileInput) throws Exception {
        int nRet = -1111;
        if(null != eng) {
            String speaker = eng.getSpeaker();
            int sampling = eng.getSampling();
            String type = eng.getType();
            nRet = checkLicense(findEngine(speaker, sampling, type),licenseFileInput);
        }
        return nRet;
    }
    /**
     * The returned handle is what the synthesis, error and stop calls take, and vtapiReleaseHandle
     * frees it.
     */
    public long vtapiCreateHandle() {
        return createHandle();
    }

    /**
     * Removes only the registration, so later syntheses skip loading this dictionary; it does not
     * unload it from any engine.
     */
    public void vtapiDeleteUserDict(int dicIndex) {
        if (this.userDictInfo.containsKey(dicIndex))
            this.userDictInfo.remove(dicIndex);
    }

    /**
     * After the native exit, every field goes back to its initial value; the engine table is then
     * empty, so vtapiInit must run again before any findEngine lookup can succeed.
     */
    public void vtapiExit() {
        exit();

        vtThreadJoin = true;
        licenseFile = "";

        synchronized(this) {
            isVtStopBuffer = false;
            stopHandle = 0;
        }

        if (null != engineInfo) engineInfo.clear();
        else engineInfo = new HashMap<String, EngineInfo>();

        if (null != userDictInfo) userDictInfo.clear();
        else userDictInfo = new HashMap<Integer, UserDictInfo>();
    }

    /**
     * Returns the field itself, so changes the caller makes to the map change what findEngine
     * sees.
     */
    public HashMap<String, EngineInfo> vtapiGetEngineInfo() {
        return engineInfo;
    }

    public ErrorInfo vtapiGetLastError(long handle) {
        return getLastErrorInfo(handle);
    }

    public HashMap<Integer, UserDictInfo> vtapiGetUserDictInfo() {
        return userDictInfo;
    }

    public String vtapiGetVersion() {
        return VTAPI_VERSION;
    }

    /**
     * init must come before loadEngineInfo, which reads the installed engines and throws when none
     * are installed.
     */
    public void vtapiInit(String homeFolder)
    throws Exception {
        init(homeFolder);
        loadEngineInfo();
    }

    /**
     * Returns -115 when eng is null; otherwise returns loadEngine's result for the engine found by
     * eng's key.
     */
    public int vtapiLoadEngine(EngineInfo eng) throws Exception {
        int nRet = -115;
        if(null != eng) {
            String speaker = eng.getSpeaker();
            int sampling = eng.getSampling();
            String type = eng.getType();
            nRet = loadEngine(findEngine(speaker, sampling, type));
        }
        return nRet;
    }

    /**
     * A zero handle is ignored, so releasing an uncreated handle does nothing.
     */
    public void vtapiReleaseHandle(long handle) {
        if(0 != handle) {
            releaseHandle(handle);
        }
    }

    public void vtapiSetCallbackForLogFilter(int nLevel) {
        setCallback4LogFilter(nLevel);
    }

    /**
     * Unlike the other EngineInfo methods, this uses eng.getHandle() directly instead of
     * findEngine, so eng must carry a handle, as the entries filled by loadEngineInfo do; a null
     * key returns -1 and a null eng returns -115.
     */
    public int vtapiSetLicense(EngineInfo eng, String licenseKey) {
        int nRet = -115;
        if(null != eng) {
            String speaker = eng.getSpeaker();
            int sampling = eng.getSampling();
            String type = eng.getType();
            if (null == licenseKey) {
                return -1;
            }
            // 0: license given as key string
            nRet = setLicense(eng.getHandle(), 0, licenseKey, null);
        }
        return nRet;
    }

    /**
     * Same rules as the string form: a null eng returns -115, a null key returns -1, and the
     * engine's own stored handle is used.
     */
    public int vtapiSetLicense(EngineInfo eng, byte[] licenseKey) {
        int nRet = -115;
        if(null != eng) {
            String speaker = eng.getSpeaker();
            int sampling = eng.getSampling();
            String type = eng.getType();
            if (null == licenseKey) {
                return -1;
            }
            // 1: license given as key file bytes
            nRet = setLicense(eng.getHandle(), 1, null, licenseKey);
        }

        return nRet;
    }

    /**
     * Works as an upsert: an existing index keeps its entry and only its path changes, while a new
     * index gets a new UserDictInfo.
     */
    public void vtapiSetLoadUserDict(int dicIndex, String path) {
        if (this.userDictInfo.containsKey(dicIndex)) {
            UserDictInfo userDic = userDictInfo.get(dicIndex);
            userDic.setPath(path);
        }
        else
            this.userDictInfo.put(dicIndex, new UserDictInfo(dicIndex, path));
    }

    /**
     * The running thread for this handle checks the flag before each chunk and before each
     * delivery. Later chunks are dropped, but the end-of-stream callback is still sent. A new
     * SynthsizeThread for the same handle clears the flag, so a stop for that handle issued
     * before the thread is built is lost.
     */
    public void vtapiStopBuffer(long handle) {
        // Both fields change under the VoiceText lock, the same lock the SynthsizeThread
        // constructor takes before it reads stopHandle.
        synchronized(this) {
            isVtStopBuffer = true;
            stopHandle = handle;
        }
    }

    /**
     * The result of setEngineHandle is not checked here; the thread calls it again and reports a
     * failure through onError. Word and mark timing are both off, so the listener gets only
     * onReadBuffer calls, and join can throw InterruptedException through the declared Exception.
     */
    public void vtapiTextToBuffer( long handle, String text, boolean viewTagYn, int nChunkSize,
        String speaker, int sampling, String type,
        Options options,
        int format, VoiceTextListener vtListener
    ) throws Exception
    {
        long engine = findEngine(speaker, sampling, type);
        if (0L == engine) {
            throw new Exception("[VTAPI] can't find engine - " + speaker + sampling);
        }

        setEngineHandle(handle, engine);

        setAttr(handle, options);

        Thread t = new SynthsizeThread(handle, engine,
            text, viewTagYn, nChunkSize,
            format, options.getDictidx(), false, false, vtListener);
        t.start();
        if (vtThreadJoin) {
            t.join();
        }
    }

    /**
     * Returns -115 when eng is null; otherwise returns unloadEngine's result for the engine found
     * by eng's key.
     */
    public int vtapiUnloadEngine(EngineInfo eng)
    throws Exception
    {
        int nRet = -115;
        if(null != eng) {
            String speaker = eng.getSpeaker();
            int sampling = eng.getSampling();
            String type = eng.getType();
            nRet = unloadEngine(findEngine(speaker, sampling, type));
        }
        return nRet;
    }

    /**
     * Passes the flag straight to setCdkeyLicense.
     */
    public void vtapiUsingLicensekey(boolean bUseKey) {
        setCdkeyLicense(bUseKey);
    }

    /**
     * Runs one buffered synthesis for a handle and engine and reports every outcome through the
     * listener: either onError followed by a return, or data callbacks ending with an
     * end-of-stream callback.
     */
    public class SynthsizeThread
    extends Thread
    {
        private long     handle = 0L;
        private long     engine = 0L;
        private String        text = "";
        private boolean    ssmlYn;
        private int         frameSize;
        private int         outputFormat;
        private int         userDictIdx;
        /**
         * These flags choose the callback family; word timing wins when both are set.
         */
        public boolean withSyncWordInfo = false;
        public boolean withSyncMarkInfo = false;
        private VoiceTextListener vtListener = null;

        public SynthsizeThread(long handle, long engine,
            String text, boolean ssmlYn, int frameSize,
            int outputFormat, int userDictIdx,
            boolean withSyncWordInfo, boolean withSyncMarkInfo,
            VoiceTextListener vtListener)
        {
            this.handle = handle;
            this.engine = engine;
            this.text = text;
            this.ssmlYn = ssmlYn;
            this.frameSize = frameSize;
            this.outputFormat = outputFormat;
            this.userDictIdx = userDictIdx;
            this.withSyncWordInfo = withSyncWordInfo;
            this.withSyncMarkInfo = withSyncMarkInfo;
            this.vtListener = vtListener;
            // This clears the outer isVtStopBuffer when it targets this handle, so an earlier stop
            // request for this handle is forgotten.
            synchronized (VoiceText.this) {
                if (stopHandle == handle) {
                    isVtStopBuffer = false;
                }
            }
        }

        @Override
        public void run()
        {
            int errorCode = 0;
            String viewString = text;
            int tagPosition = 0;

            // Every early exit reports through onError and returns without any end-of-stream
            // callback.
            if (0L == engine) {
                vtListener.onError("engine is null - " + getLastErrorInfo(handle).getErrmsg());
                return;
            }

            if (0 != setEngineHandle(this.handle, this.engine)) {
                vtListener.onError("setEngineHandle failure !!! - " + getLastErrorInfo(handle).getErrmsg());
                return;
            }

            //
            // Load dictionary
            //
            if ((null != userDictInfo)
                && (userDictInfo.size() > 0)
                && (userDictIdx > -1)
                && userDictInfo.containsKey(userDictIdx)) {
                UserDictInfo userDic = userDictInfo.get(userDictIdx);
                // A failed dictionary load is ignored, and synthesis continues without it.
                if (0 != loadUserDict(this.engine, userDic.getIdx(), userDic.getPath())) {
                    // a dictionary load failure does not stop synthesis
                }
            }

            // From this point on, failures unload the engine before reporting, because the engine
            // was bound successfully above.
            errorCode = setOutputBuffer(this.handle, outputFormat);
            if (0 != errorCode) {
                unloadEngine(this.engine);
                vtListener.onError("setOutputBuffer failure !!! - " + getLastErrorInfo(handle).getErrmsg());
                return;
            }

            if (ssmlYn) {
                if (viewString.contains("<speak")) {
                    // tagPosition keeps the offset of the speak tag, which becomes the starting
                    // point for the word search below; with no tag it stays 0.
                    tagPosition = viewString.indexOf("<speak");
                    viewString = viewString.substring(tagPosition);
                }
                if (viewString.contains("</speak>")) {
                    viewString = viewString.substring(0, viewString.indexOf("</speak>") + "</speak>".length());
                }
            }

            // 130: SSML text, 2: plain text
            errorCode = bufferOpen(this.handle, viewString, viewString.length(),
                (ssmlYn ? 130 : 2),
                this.frameSize);
            if (0 != errorCode) {
                unloadEngine(this.engine);
                vtListener.onError("bufferOpen failure - " + getLastErrorInfo(handle).getErrmsg());
                return;
            }

            // bSize holds the last chunk's size. The loop ends on a stop request, a null buffer,
            // or a chunk of size 0 or less.
            int bSize = 0;
            BufferInfo bufInfo = null;
            List<SyncMarkInfo> vtMarkList = null;
            if (withSyncMarkInfo) {
                vtMarkList = new ArrayList<SyncMarkInfo>();
            }
            do {
                synchronized(this) {
                    // Checked before each fetch, so a stop request prevents any further native
                    // reads for this handle.
                    if ((isVtStopBuffer) && (handle == stopHandle)) {
                        break;
                    }
                }

                bufInfo = getBufferSync(handle);
                if (null == bufInfo) { break; }

                bSize = bufInfo.getSize();
                // A zero-size chunk is not delivered and also ends the loop through the while
                // test.
                if ((bSize > 0) && (vtListener != null)) {
                    if (withSyncWordInfo) {
                        List<SyncWordInfo> vtWordList = new ArrayList<SyncWordInfo>();
                        // For each word in the chunk, findWord turns its byte span into text,
                        // addSyncWordInfo merges it with an entry of the same span or appends it,
                        // and the phone list is filled only the first time a word with a non-zero
                        // end is seen.
                        for (int wIdx=0; wIdx < getWordCount(bufInfo.getSynchandle()); wIdx++) {
                            SyncWordInfo orgWord = getWordInfo(bufInfo.getSynchandle(), wIdx);
                            SyncWordInfo fixWord = findWord(viewString, orgWord);
                            SyncWordInfo mwInfo = addSyncWordInfo(viewString, vtWordList, fixWord);
                            if ((mwInfo.getEndPosInText() > 0)
                                && (mwInfo.getPhoneList() == null)) {
                                mwInfo.setPhoneList(new ArrayList<SyncPhoneInfo>());
                                for(int pIdx=0; pIdx < getPhoneCount(bufInfo.getSynchandle(), wIdx); pIdx++) {
                                    SyncPhoneInfo phInfo = getPhoneInfo(bufInfo.getSynchandle(), wIdx, pIdx);
                                    addSyncPhoneInfo(mwInfo.getPhoneList(), phInfo);
                                }
                            }
                        }

                        // Second pass: each word is searched for after the previous word's end, so
                        // repeats map in order. In "hi hi" the first "hi" gets 0..2 and the search
                        // from 2 finds the second at 3..5.
                        int lastPhonePosInText = tagPosition;
                        for(SyncWordInfo word : vtWordList) {
                            if (0 <= viewString.length() - lastPhonePosInText)
                                fixWordPosition(text, word, lastPhonePosInText);
                            lastPhonePosInText = word.getEndPosInText();
                        }

                        synchronized(this) {
                            if ((isVtStopBuffer) && (handle == stopHandle)) {
                                // stopped: this buffer is dropped
                            }
                            else {
                                vtListener.onReadBufferWithWordInfo(bufInfo.getBuffer(), bufInfo.getSize(), vtWordList);
                            }
                        }
                    }
                    else if (withSyncMarkInfo) {
                        // Marks pile up across chunks in vtMarkList, de-duplicated by index, so
                        // each delivery carries every mark seen so far, not just the ones from
                        // this chunk.
                        for (int mIdx = 0; mIdx < getMarkCount(handle); mIdx++) {
                            boolean isContain = false;
                            SyncMarkInfo orgMark = getMarkInfo(handle, mIdx);
                            for (SyncMarkInfo markInfo : vtMarkList) {
                                if (markInfo.getIndex() == orgMark.getIndex()) {
                                    isContain = true;
                                    break;
                                }
                            }
                            if (!isContain)
                                vtMarkList.add(orgMark);
                        }
                        for(SyncMarkInfo mark : vtMarkList) {
                            fixMarkPosition(viewString, mark);
                        }

                        synchronized(this) {
                            if ((isVtStopBuffer) && (handle == stopHandle)) {
                                // stopped: this buffer is dropped
                            }
                            else {
                                vtListener.onReadBufferWithMarkInfo(bufInfo.getBuffer(), bufInfo.getSize(), vtMarkList);
                            }
                        }
                    }
                    else {
                        synchronized(this) {
                            if ((isVtStopBuffer) && (handle == stopHandle)) {
                                // stopped: this buffer is dropped
                            }
                            else {
                                vtListener.onReadBuffer(bufInfo.getBuffer(), bufInfo.getSize());
                            }
                        }
                    }
                }

            } while (bSize > 0);

            // The buffer is closed whether the loop ended through a stop, a null buffer or an
            // empty chunk.
            bufferClose(handle);

            //
            // Unload Dictionary
            //
            if ((null != userDictInfo)
                && (userDictInfo.size() > 0)
                && (userDictIdx > -1)
                && userDictInfo.containsKey(userDictIdx)) {
                // A failed dictionary unload is ignored, just like a failed load.
                if (0 != unloadUserDict(this.engine, userDictIdx)) {
                    // an unload failure is ignored
                }
            }

            // The end-of-stream callback uses the same family as the data callbacks, with a null
            // buffer and size -1, and it is sent even after a stop.
            if (withSyncWordInfo) {
                vtListener.onReadBufferWithWordInfo(null, -1, null);
            }
            else if (withSyncMarkInfo) {
                vtListener.onReadBufferWithMarkInfo(null, -1, null);
            }
            else {
                vtListener.onReadBuffer(null, -1);
            }

            // The engine is unloaded last, after the listener has been told the stream ended.
            unloadEngine(this.engine);
        }

        /**
         * Uses the phone's index as its list position when replacing an entry whose length
         * differs, and appends phones whose index is not in the list yet. It always returns
         * newPhone.
         */
        private SyncPhoneInfo addSyncPhoneInfo(List<SyncPhoneInfo> phInfoList, SyncPhoneInfo newPhone) {
            boolean isContain = false;
            for(SyncPhoneInfo ph : phInfoList) {
                if (ph.getIndex() == newPhone.getIndex()) {
                    isContain = true;
                    if (newPhone.getLength() != ph.getLength())
                        phInfoList.set(ph.getIndex(), newPhone);
                    break;
                }
            }

            if (!isContain) {
                phInfoList.add(newPhone);
            }

            return newPhone;
        }

        /**
         * Returns the entry that is actually stored in the list (the merged one or the newly
         * appended one), so a phone list attached by run lands on that entry.
         */
        private SyncWordInfo addSyncWordInfo(String text,
            List<SyncWordInfo> vtWordInfoList,
            SyncWordInfo newSyncWord) {
            SyncWordInfo retVal;
            SyncWordInfo matchedSyncWord = mergeWordInfo(text, vtWordInfoList, newSyncWord);

            if(null == matchedSyncWord) {
                retVal = newSyncWord;
                vtWordInfoList.add(newSyncWord);
            }
            else {
                retVal = matchedSyncWord;
            }
            return retVal;
        }

        /**
         * The word's end offset is inclusive, in UTF-8 bytes. For "hello world" with start 6 and
         * end 10, five bytes are copied and decode to "world". A word with start and end both 0
         * copies nothing, gets an empty word and has its end set to 1, and every length is
         * doubled.
         */
        @TargetApi(9)
        private SyncWordInfo findWord(String text, SyncWordInfo curWord) {
            try {
                byte[] bytedText = text.getBytes("utf-8");
                byte[] wordBuffer = null;

                int len = curWord.getEndPosInText() - curWord.getStartPosInText();
                len += ((curWord.getEndPosInText() == 0
                    && curWord.getStartPosInText() == 0) ? 0 : 1);
                if (curWord.getEndPosInText() == 0
                    && curWord.getStartPosInText() == 0) {
                    curWord.setEndPosInText(1);
                }

                wordBuffer = new byte[len];
                System.arraycopy(bytedText, curWord.getStartPosInText(), wordBuffer, 0, len);
                String word = new String(wordBuffer, Charset.forName("UTF-8"));
                curWord.setWord(word.trim());
                curWord.setLength(curWord.getLength() * 2);
            }
            catch (UnsupportedEncodingException e) {
            }

            return curWord;
        }

        /**
         * Turns a UTF-8 byte offset into a char offset by decoding the prefix. In "é a", byte
         * offset 3 covers "é " and becomes 2, because é takes two bytes in UTF-8.
         */
        @TargetApi(9)
        private SyncMarkInfo fixMarkPosition(String text, SyncMarkInfo mark) {
            try {
                byte[] bytedText = text.getBytes("utf-8");
                byte[] markBuffer = null;

                markBuffer = new byte[mark.getPosInText()];
                System.arraycopy(bytedText, 0, markBuffer, 0, mark.getPosInText());
                String markedText = new String(markBuffer, Charset.forName("UTF-8"));
                mark.setPosInText(markedText.length());
            }
            catch (UnsupportedEncodingException e) {
            }

            return mark;
        }

        /**
         * A word whose end is 0 gets the span 0..0. A word that is not found keeps
         * lastPhonePosInText as its start, and its end is that start plus the word's length.
         */
        private SyncWordInfo fixWordPosition(String text, SyncWordInfo word, int lastPhonePosInText) {
            int end = 0;
            int aPos = lastPhonePosInText;
            if(word.getEndPosInText() > 0) {
                int found = text.substring(lastPhonePosInText).indexOf(word.getWord());
                if(found != -1) {
                    aPos += found;
                }
                end = aPos + word.getWord().length();
                word.setStartPosInText(aPos);
            }
            else {
                word.setStartPosInText(0);
            }
            word.setEndPosInText(end);

            return word;
        }

        /**
         * A word with the same start and end as an existing entry adds its length to that entry,
         * which is then returned; otherwise the result is null. Because findWord has already
         * doubled each length, the sum is of doubled values.
         */
        private SyncWordInfo mergeWordInfo(String text, List<SyncWordInfo> vtWordInfoList, SyncWordInfo newSyncWord) {
             SyncWordInfo retVal = null;

            for (SyncWordInfo wordInfo : vtWordInfoList) {
                 if ((wordInfo.getStartPosInText() == newSyncWord.getStartPosInText())&&
                     (wordInfo.getEndPosInText() == newSyncWord.getEndPosInText())) {
                     int len = wordInfo.getLength();
                     wordInfo.setLength(len + newSyncWord.getLength());

                     retVal = wordInfo;
                     break;
                }
            }

            return retVal;
        }
    }

}
