/*
 * Holds static command tables for the device and two helpers that pass a key to
 * StringFormatter.format. Both arrays are built once at class initialization. Each entry comes
 * from a W4Command factory that fixes how it will be framed by toBytes. Eight further static
 * fields are built from an int and two strings produced by the helpers.
 */
package app.ble3;

import text.StringFormatter;

public abstract class W4Commands {

    /**
     * Passes a fixed four-character prefix with the key to StringFormatter.format.
     */
    public static String decodeWithPrefix(String key) {
        String prefix = "0000";
        return StringFormatter.format(prefix, key, "");
    }

    /**
     * Same call as decodeWithPrefix but with an empty prefix. Its result supplies type and
     * description strings for many entries below.
     */
    public static String decode(String key) {
        String prefix = "";
        return StringFormatter.format(prefix, key, "");
    }

    /**
     * Null header and null payload make toBytes return an empty array and toBytesWithPayload
     * return its argument unchanged, so this entry adds no framing of its own.
     */
    private static W4Command createPlayCommand() {
        W4Command command = new W4Command(2, "Play", decode("0001"), decode("0002"));
        command.header = null;
        command.payload = null;
        return command;
    }

    public static final com.ft.sdk.garble.http.a_2 emptyDefault = new com.ft.sdk.garble.http.a_2(2, decodeWithPrefix(""), decodeWithPrefix(""));

    public static final com.ft.sdk.garble.http.a_2 readRequest = new com.ft.sdk.garble.http.a_2(1, decode("0004"), decode("0006"));

    public static final com.ft.sdk.garble.http.a_2 writeRequest = new com.ft.sdk.garble.http.a_2(3, decode("0001"), decode("0003"));

    public static final com.ft.sdk.garble.http.a_2 streamRequest = new com.ft.sdk.garble.http.a_2(3, decode("0007"), decode("0009"));

    static {
        decode("0001");
        decode("0002");
    }

    public static final com.ft.sdk.garble.http.a_2 initRequest = new com.ft.sdk.garble.http.a_2(1, decode(""), decode(""));

    public static final com.ft.sdk.garble.http.a_2 statusRequest = new com.ft.sdk.garble.http.a_2(3, decodeWithPrefix(""), decodeWithPrefix(""));

    public static final com.ft.sdk.garble.http.a_2 configRequest = new com.ft.sdk.garble.http.a_2(3, decodeWithPrefix(""), decodeWithPrefix(""));

    public static final com.ft.sdk.garble.http.a_2 ackRequest = new com.ft.sdk.garble.http.a_2(3, decodeWithPrefix(""), decodeWithPrefix(""));

    /**
     * Framing follows each entry's factory. ofPayload entries with empty payloads serialize to
     * zero bytes. ofNotify entries keep the length byte, so W4Sleep gives 17, 17, 0. ofLengthed
     * entries give only their extra bytes, so W4Volume gives {0}. ofSimple and ofExtra entries
     * keep the 0x74, 0x6B header and a length byte, so PlayStart gives 0x74, 0x6B, 4, 0, 0, 0, 0.
     * Some names repeat, such as TestW4AlgorithmParam and TestSettingsElectricQP, and several are
     * empty, so a name alone does not identify one entry.
     */
    public static final W4Command[] commands = new W4Command[]{

            W4Command.ofPayload("W4DataStart", "", "", new byte[]{}),
            W4Command.ofPayload("W4DataStop", "", "", new byte[]{}),
            W4Command.ofPayload("W4PlayStart", "", "", new byte[]{}),
            W4Command.ofPayload("W4PlayData", "", "", new byte[]{}),
            W4Command.ofPayload("W4PlayStop", "", "", new byte[]{}),
            W4Command.ofPayload("W4ModeQuery", "", "", new byte[]{}),
            W4Command.ofPayload("W4ModeSwitchMusic", "", "", new byte[]{}),
            W4Command.ofPayload("W4ModeSwitchCall", "", "", new byte[]{}),
            W4Command.ofPayload("W4ModeSwitchDefault", "", "", new byte[]{}),
            W4Command.ofPayload("W4ModeSwitchSimul", "", "", new byte[]{}),
            W4Command.ofPayload("W4ModeSwitchSpeak", "", "", new byte[]{}),


            W4Command.ofNotify("W4BTDisconnectNotify", "", "", new byte[]{7, 'p'}),
            W4Command.ofNotify("W4Sleep", "", "", new byte[]{17, 17}),
            W4Command.ofNotify("W4ElectricNotify", "", "", new byte[]{}),


            W4Command.ofLengthed("W4Volume", new byte[]{}, 1, new byte[]{0}),
            W4Command.ofNotify("W4SingleTapNotify", "", "", new byte[]{}),


            W4Command.ofLengthed("W4SerialNumberR", new byte[]{}, 1, new byte[]{0}),

            W4Command.ofLengthed("TestW4Algorithm", new byte[]{6, 96}, 1, new byte[]{0}),
            W4Command.ofLengthed("TestW4AlgorithmParam", new byte[]{}, 17, new byte[]{0}),
            W4Command.ofLengthed("TestW4Version", new byte[]{}, 1, new byte[]{0}),
            W4Command.ofLengthed("TestW4AlgorithmParam", new byte[]{}, 1, new byte[]{0}),

            new W4Command(1, "", decodeWithPrefix(""), decodeWithPrefix("")),
            new W4Command(1, "SerialNumber", decodeWithPrefix(""), decodeWithPrefix("")),
            new W4Command(1, "HardwareVersion", decodeWithPrefix(""), decodeWithPrefix("")),
            new W4Command(1, "FirmwareVersion", decodeWithPrefix(""), decodeWithPrefix("")),
            new W4Command(1, "Electric", decodeWithPrefix(""), decodeWithPrefix("")),

            W4Command.ofSimple("TouchDownButton", new byte[]{(byte) 0x25, (byte) 0x01}),
            W4Command.ofSimple("TouchUpButton", new byte[]{(byte) 0x25, (byte) 0x02}),

            W4Command.ofSimple("DepluxOpen", new byte[]{}),
            W4Command.ofSimple("DepluxClose", new byte[]{}),

            W4Command.ofSimple("RecordStart", new byte[]{}),
            W4Command.ofSimple("RecordStop", new byte[]{}),

            createPlayCommand(),
            W4Command.ofExtra("PlayStart", new byte[]{}, 4, new byte[]{0, 0, 0, 0}),
            W4Command.ofExtra("PlayStop", new byte[]{}, 4, new byte[]{0, 0, 0, 0}),

            W4Command.ofSimple("EnableButton", new byte[]{}),
            W4Command.ofSimple("DisableButton", new byte[]{}),
            W4Command.ofExtra("Auth", new byte[]{}, 6, new byte[6]),

            W4Command.ofSimple("", new byte[]{}),
            W4Command.ofSingleLength("Volume", new byte[]{}, new byte[1]),
            W4Command.ofSingleLength("OpusCompressionRatioW", new byte[]{}, new byte[0]),
            W4Command.ofSimple("OpusCompressionRatioR", new byte[]{}),
            W4Command.ofSingleLength("", new byte[]{}, new byte[]{}),

            W4Command.ofSimple("", new byte[]{}),
            W4Command.ofSingleLength("PowerConsumptionW", new byte[]{}, new byte[]{}),
            W4Command.ofSimple("PowerConsumptionR", new byte[]{}),

            W4Command.ofSimple("", new byte[]{}),
            W4Command.ofSimple("LedClose", new byte[]{}),

            W4Command.ofExtra("", new byte[]{}, 8, new byte[0]),
            W4Command.ofSimple("", new byte[]{}),
            W4Command.ofExtra("SpeakerVolumeW", new byte[]{}, 3, new byte[0]),
            W4Command.ofSimple("SpeakerVolumeR", new byte[]{}),
            W4Command.ofSimple("FirmwareR", new byte[]{}),
            W4Command.ofSimple("ModeFactory", new byte[]{}),
            W4Command.ofSimple("ModeUser", new byte[]{}),

            W4Command.ofSimple("ModeFactoryW3Pro", new byte[]{}),
            W4Command.ofSimple("ModeUserW3Pro", new byte[]{}),

            W4Command.ofSimple("TestSettingsRoleLeft", new byte[]{}),
            W4Command.ofSimple("TestSettingsRoleRight", new byte[]{}),
            W4Command.ofSimple("TestSettingsRoleR", new byte[]{}),
            W4Command.ofSimple("TestSettingsNREnable", new byte[]{}),
            W4Command.ofSimple("TestSettingsNRDisable", new byte[]{}),
            W4Command.ofSimple("TestSettingsNRStatusR", new byte[]{}),
            W4Command.ofExtra("TestSettingsNRW", new byte[]{}, 8, new byte[]{}),
            W4Command.ofSimple("TestSettingsNRR", new byte[]{}),

            W4Command.ofSimple("TestSettingsShutdown", new byte[]{}),
            W4Command.ofSimple("TestSettingsSleep", new byte[]{}),
            W4Command.ofSimple("TestSettingsSoftRest", new byte[]{}),

            W4Command.ofExtra("TestSettingsMicW", new byte[]{}, 2, new byte[]{}),
            W4Command.ofSimple("TestSettingsMicR", new byte[]{}),

            W4Command.ofExtra("TestSettingsMacW", new byte[]{}, 6, new byte[]{}),
            W4Command.ofSimple("TestSettingsMacR", new byte[]{}),

            W4Command.ofSimple("TestSettingsElectricQP", new byte[]{}),
            W4Command.ofSimple("TestSettingsElectricQP", new byte[]{}),

            //双耳模式
            W4Command.ofPayload("TestW3ProStereoEnable", decode("0007"), decode("0008"), new byte[]{}),
            W4Command.ofPayload("TestW3ProStereoRecordStart", decode("0007"), decode("0008"), new byte[]{}),
            W4Command.ofPayload("TestW3ProStereoRecordStop", decode("0007"), decode("0008"), new byte[]{})
    };

    /**
     * Entries here have no header and carry a one-byte payload or none. Both ofNotify and
     * ofCommand keep the length byte, so TouchDownLeft serializes to 1, 0 and EnterTouchSimulMode
     * to a lone 0. ofNotify entries have commandType 3; ofCommand entries have 2.
     */
    public static final W4Command[] touchEvents = new W4Command[]{

            W4Command.ofNotify("TouchDownLeft", decode(""), decode(""), new byte[]{(byte) 0x01}),
            W4Command.ofNotify("TouchDownRight", decode(""), decode(""), new byte[]{(byte) 0x02}),


            W4Command.ofNotify("WorkInHfpMode", decode(""), decode(""), new byte[]{(byte) 0x03}),
            W4Command.ofNotify("WorkInTwsMode", decode(""), decode(""), new byte[]{(byte) 0x04}),
            W4Command.ofNotify("WorkInNoneMode", decode(""), decode(""), new byte[]{(byte) 0x05}),


            W4Command.ofNotify("SlaveDisconnect", decode(""), decode(""), new byte[]{(byte) 0x09}),
            W4Command.ofNotify("SlaveReconnect", decode(""), decode(""), new byte[]{(byte) 0x0A}),
            W4Command.ofNotify("M3SlaveReconnect", decode(""), decode(""), new byte[]{(byte) 0x10}),



            W4Command.ofCommand("ChangeRecordToLeft", decode(""), decode(""), new byte[]{(byte) 0x01}),
            W4Command.ofCommand("ChangeRecordToRight", decode(""), decode(""), new byte[]{(byte) 0x02}),


            W4Command.ofCommand("EnterTouchSimulMode", decode(""), decode(""), new byte[]{}),
            W4Command.ofCommand("", decode(""), decode(""), new byte[]{}),
            W4Command.ofCommand("LedClose", decode(""), decode(""), new byte[]{}),
            W4Command.ofCommand("", decode(""), decode(""), new byte[]{}),
    };


}
