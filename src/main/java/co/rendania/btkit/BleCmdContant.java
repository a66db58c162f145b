/*
 * Holds the static Bluetooth LE tables shared by the toolkit: UUID pairs, scan-filter service
 * UUIDs, product type names, a basic command list and an extra list of events and commands. Every
 * UUID string is built by passing a short fragment through expandUuid or expandUuidZeroPrefix.
 * These two helpers differ only in the first argument they hand to e_2.f. Static fields initialize
 * in textual order, so the four UUID pairs exist first, the static block then fills commands, and
 * extraCommands is built last. Code that reads these arrays after the class has loaded sees them
 * fully built.
 */
package co.rendania.btkit;

import android.support.v4.media.e_2;

import androidx.annotation.NonNull;

import protocol.BleCommand;
import protocol.UuidPair;

/**
 * All members are static, so callers reach them as BleCmdContant.member without an instance.
 */
public final class BleCmdContant {

    /**
     * UUID对
     */
    public static UuidPair zeroUuidPair = new UuidPair(expandUuidZeroPrefix(""), expandUuidZeroPrefix(""));
    /**
     * 写UUID对
     */
    public static UuidPair writeUuidPair = new UuidPair(expandUuid("0004"), expandUuid("0006"));
    /**
     * 通知UUID对
     */
    public static UuidPair notifyUuidPair = new UuidPair(expandUuid("0001"), expandUuid("0003"));
    /**
     * 默认UUID对
     */
    public static UuidPair defaultUuidPair = new UuidPair(
            expandUuid(""),
            expandUuid(""));

    /**
     * SCANFILTER服务UUID
     */
    public enum ScanUUIDFilter {
        /**
         * Each constant stores its expanded string once, when the enum is initialized, and
         * getUuidString hands back that same string on every call.
         */
        WT2(expandUuid("")),
        WT2_BK(expandUuid("")),
        M2(expandUuid("")),

        WT2_Edge(expandUuid("")),
        WT2_Edge_Fac(expandUuid("")),
        /**
         * W_UPGRADE is the only filter built with expandUuidZeroPrefix; every other constant here
         * uses expandUuid.
         */
        W_UPGRADE(expandUuidZeroPrefix("")),
        M2P(expandUuid("")),
        M3(expandUuid("")),

        W3Pro(expandUuid("")),
        W3Pro_Fac(expandUuid(""));

        /**
         * Immutable per constant: it is set once in the constructor and only read afterwards.
         */
        private final String uuidString;

        ScanUUIDFilter(String uuidString) {
            this.uuidString = uuidString;
        }

        public String getUuidString() {
            return uuidString;
        }
    }

    /**
     * 支持产品类型
     */
    public enum ProductType {
        /**
         * The strings passed here are what toString returns, not the constant names:
         * ProductType.M2P.toString() gives "m2_plus", while ProductType.valueOf still expects
         * "M2P".
         */
        ZERO("zero"),
        WT2(""),
        M2(""),
        M2P("m2_plus"),
        M3(""),
        WT2_Edge("wt2_edge"),

        W3_Pro(""),
        // 不匹配
        NONE("none");


        /**
         * Display name passed to the constructor; it is the only state each constant carries.
         */
        private final String mName;

        ProductType(String name) {
            mName = name;
        }

        @NonNull
        @Override
        public String toString() {
            return mName;
        }
    }

    /**
     * 基础指令
     */
    public static BleCommand[] commands;

    static {
        // TouchDownButton and TouchUpButton use the name-only constructor and get their command
        // bytes assigned directly. The two arrays differ only in the second byte, 0x01 for down
        // and 0x02 for up.
        BleCommand touchDownButton = new BleCommand("TouchDownButton");
        touchDownButton.cmdBytes = new byte[]{0x25, 0x01};
        BleCommand touchUpButton = new BleCommand("TouchUpButton");
        touchUpButton.cmdBytes = new byte[]{0x25, 0x02};
        // Play uses the four-argument constructor, which takes a number, a name and two UUIDs
        // expanded from "0001" and "0002". Its params and cmdBytes are then set to null
        // explicitly, so code that uses this entry must not expect bytes on it.
        BleCommand play = new BleCommand(2, "Play"
                , expandUuid("0001")
                , expandUuid("0002"));
        play.params = null;
        play.cmdBytes = null;

        // The array keeps its entries in the listed order, with the three prebuilt objects
        // touchDownButton, touchUpButton and play in their places. The other entries come from
        // four factories: ofUuids takes a name and two UUIDs, ofBytes takes a name and bytes,
        // ofBytesWithValue adds a value array, and ofBytesWithParams adds a number and a default
        // params array. For example, PlayStart gets 0x04 with four zero bytes and Auth gets 0x06
        // with six zero bytes.
        commands = new BleCommand[]{
            BleCommand.ofUuids(
                    ""
                    , expandUuidZeroPrefix("")
                    , expandUuidZeroPrefix("")),
            /*获取产品序列号*/
            BleCommand.ofUuids(
                    "SerialNumber"
                    , expandUuidZeroPrefix("")
                    , expandUuidZeroPrefix("")),
            /*获取版本硬件号*/
            BleCommand.ofUuids(
                    "HardwareVersion"
                    , expandUuidZeroPrefix("")
                    , expandUuidZeroPrefix("")),
            /*获取版本固件号*/
            BleCommand.ofUuids(
                    "FirmwareVersion"
                    , expandUuidZeroPrefix("")
                    , expandUuidZeroPrefix(""))
            ,
            /*获取耳机电量*/
            BleCommand.ofUuids(
                    "Electric"
                    , expandUuidZeroPrefix("")
                    , expandUuidZeroPrefix(""))

            ,
            touchDownButton

            ,
            touchUpButton

            ,
        /*拉流：开始数据拉流*/
            BleCommand.ofBytes("DepluxOpen", new byte[]{})
            ,
        /*拉流：停止数据拉流*/
            BleCommand.ofBytes("DepluxClose", new byte[]{})
            /*-----普通指令----*/
            ,
        /*录制开始*/
            BleCommand.ofBytes("RecordStart", new byte[]{})
            ,
        /*录制停止*/
            BleCommand.ofBytes("RecordStop", new byte[]{}),
        /*播放*/
            play
            ,
            BleCommand.ofBytesWithParams("PlayStart", new byte[]{}, 0x04, new byte[]{0x00, 0x00, 0x00, 0x00})
            ,
            BleCommand.ofBytesWithParams("PlayStop", new byte[]{}, 0x04, new byte[]{0x00, 0x00, 0x00, 0x00})
            ,
        /*打开Touch*/
            BleCommand.ofBytes("EnableButton", new byte[]{})
            ,
        /*关闭Touch*/
            BleCommand.ofBytes("DisableButton", new byte[]{})
            ,
        /*设备认证*/
            BleCommand
                    .ofBytesWithParams("Auth", new byte[]{}, 0x06, new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00})
            ,
            BleCommand
                    .ofBytes("", new byte[]{})
            ,
            BleCommand.ofBytesWithValue("Volume"
                    , new byte[]{}
                    , new byte[]{0x00})

            ,
            /*
              压缩比设置
            */
            BleCommand.ofBytesWithValue("OpusCompressionRatioW"
                    , new byte[]{}
                    , new byte[]{})
            ,
            BleCommand.ofBytes(
                    "OpusCompressionRatioR"
                    , new byte[]{}
            )
            ,
            BleCommand.ofBytesWithValue(
                    "", new byte[]{}
                    , new byte[]{})
            ,
            BleCommand.ofBytes("", new byte[]{})
            /**
             耳机功耗设置
             */
            ,
            BleCommand.ofBytesWithValue("PowerConsumptionW", new byte[]{}, new byte[]{})
            ,
            BleCommand.ofBytes("PowerConsumptionR", new byte[]{})
            ,
            BleCommand.ofBytes("", new byte[]{})
            /**
             关闭LED
             */
            ,
            BleCommand.ofBytes(
                    "LedClose"
                    , new byte[]{})
            ,
            BleCommand
                    .ofBytesWithParams("", new byte[]{}, 0x08, new byte[]{})
            ,
            BleCommand
                    .ofBytes("", new byte[]{})
            /**
             * 设置喇叭音量
             */
            ,
            BleCommand.ofBytesWithParams("SpeakerVolumeW", new byte[]{}, 3, new byte[]{})
            /**
             * 读喇叭音量接口
             */
            ,
            BleCommand.ofBytes("SpeakerVolumeR", new byte[]{})
            ,
            BleCommand
                    .ofBytes("FirmwareR", new byte[]{})
            /**
             切换模式
             */
            ,
            BleCommand.ofBytes("ModeFactory", new byte[]{})
            ,
            BleCommand.ofBytes("ModeUser", new byte[]{})
            ,
            BleCommand.ofBytes("ModeFactoryW3Pro", new byte[]{})
            ,
            BleCommand.ofBytes("ModeUserW3Pro", new byte[]{})
            /**
             * 左右耳调节
             */
            ,
            /*
             左耳
            */
            BleCommand
                    .ofBytes("TestSettingsRoleLeft", new byte[]{})
            ,
            /*
            右耳
           */
            BleCommand
                    .ofBytes("TestSettingsRoleRight", new byte[]{})
            ,
            BleCommand.ofBytes("TestSettingsRoleR", new byte[]{})
            /*噪音控制*/
            ,
            /**
             开启降噪
             */
            BleCommand
                    .ofBytes("TestSettingsNREnable", new byte[]{})
            ,
            /**
             关闭降噪
             */
            BleCommand
                    .ofBytes("TestSettingsNRDisable", new byte[]{})
            ,
            /**
             获取降噪状态
             */
            BleCommand
                    .ofBytes("TestSettingsNRStatusR", new byte[]{})
            /**
             调节降噪
             */
            ,
            BleCommand
                    .ofBytesWithParams("TestSettingsNRW", new byte[]{}, 0x08, new byte[]{})
            /**
             读取降噪设置
             */
            ,
            BleCommand
                    .ofBytes("TestSettingsNRR", new byte[]{})
            /**
             关机
            */
            ,
            BleCommand
                    .ofBytes("TestSettingsShutdown", new byte[]{})
            /**
             休眠
             */
            ,
            BleCommand
                    .ofBytes("TestSettingsSleep", new byte[]{})
            /**
             软复位
             */
            ,
            BleCommand
                    .ofBytes("TestSettingsSoftRest", new byte[]{})
            /**
             设置麦克风角度
             */
            ,
            BleCommand
                    .ofBytesWithParams("TestSettingsMicW", new byte[]{}, 0x02, new byte[]{})
            /**
             获取麦克风角度
             */
            ,
            BleCommand
                    .ofBytes("TestSettingsMicR", new byte[]{})
            /**
             写入蓝牙MAC地址
             */
            ,
            BleCommand
                    .ofBytesWithParams("TestSettingsMacW", new byte[]{}, 0x06, new byte[]{})
            /**
             读取蓝牙MAC地址
             */
            ,
            BleCommand
                    .ofBytes("TestSettingsMacR", new byte[]{})
            ,
            BleCommand
                    .ofBytes("TestSettingsElectricQP", new byte[]{})

        };
    }

    /**
     * Built after the static block, because static initializers run in textual order. The ofEvent
     * entries pair a name and two UUIDs with a one-byte array: 1, 2, 3, 4, 5, 9, 10 and 16.
     * ChangeRecordToLeft and ChangeRecordToRight get 1 and 2 through ofCommand. The name LedClose
     * is also in commands, so a lookup by name across both arrays can meet it twice.
     */
    public static BleCommand[] extraCommands = new BleCommand[]{

            BleCommand.ofEvent(
                    "TouchDownLeft"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{1}
            ),
            BleCommand.ofEvent(
                    "TouchDownRight"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{2}
            ),
            BleCommand.ofEvent(
                    "WorkInHfpMode"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{3}
            ),
            BleCommand.ofEvent(
                    "WorkInTwsMode"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{4}
            ),
            BleCommand.ofEvent(
                    "WorkInNoneMode"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{5}
            ),
            BleCommand.ofEvent(
                    "SlaveDisconnect"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{9}
            ),
            BleCommand.ofEvent(
                    "SlaveReconnect"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{10}
            ),
            BleCommand.ofEvent(
                    "M3SlaveReconnect"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{16}
            ),
            BleCommand.ofCommand("ChangeRecordToLeft"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{1}),
            BleCommand.ofCommand("ChangeRecordToRight"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{2}),
            BleCommand.ofCommand("EnterTouchSimulMode"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{}),
            BleCommand.ofCommand(""
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{}),
            BleCommand.ofCommand("LedClose"
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{}),
            BleCommand.ofCommand(""
                    , expandUuid("")
                    , expandUuid("")
                    , new byte[]{}),
    };

    /**
     * 扩展蓝牙UUID
     */
    public static String expandUuid(String original) {
        // Delegates to e_2.f with the fragment as the middle of three arguments; every UUID in
        // this class uses it except those built with expandUuidZeroPrefix.
        return e_2.f("", original, "");
    }

    /**
     * 扩展蓝牙UUID（前缀0000）
     */
    public static String expandUuidZeroPrefix(String original) {
        // Makes the same call as expandUuid, except that it passes "0000" as the first argument.
        return e_2.f("0000", original, "");
    }

}
