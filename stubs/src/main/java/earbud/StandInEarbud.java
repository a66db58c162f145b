/*
 * Stand-in for the earbud, a device that can't be had here: one side of a W4-series pair as the
 * app's BLE layer meets it through Robolectric's Bluetooth shadows. It advertises the way the
 * W4 broadcast parser reads (product service UUID, firmware, side, battery, MAC, TWS role), serves
 * the GATT service that W4ProBleDevice talks to, answers each command from its own state
 * (battery, work mode, volume, EQ, gestures, lamp, serial number, firmware version), streams what
 * its microphone hears (audio fed from a file, then quiet) as Opus while recording is on, keeps what
 * the app plays, and can drop the link.
 *
 * The protocol, as the app's code writes and parses it: commands and answers go over the command
 * characteristic ff11 as two code bytes and their parameters (no header, no length byte); the
 * earbud's notifications on ff11 start with the same two bytes. Audio from the microphone comes on
 * ff12 in real time, a packet each 80 ms, as BleAudioRecorder reads it: a 4-byte header (the packet
 * index from 1, two bytes big-endian; the voice flag 0xAA, or 0x55 for a quiet packet; a spare
 * byte) and four 40-byte Opus frames (16 kHz mono, 20 ms each, 16 kbps);
 * the app's sound to play arrives on ff14 in groups of Opus frames (see play). The firmware
 * upgrade has its own service (ae00): see onOtaFrame.
 */
package earbud;

import android.app.ActivityThread;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

public class StandInEarbud {
    public static final UUID SERVICE = uuid16("ff10");
    public static final UUID COMMAND = uuid16("ff11");
    public static final UUID AUDIO = uuid16("ff12");
    public static final UUID AUDIO_SECOND = uuid16("ff13");
    public static final UUID PLAY = uuid16("ff14");
    /** The firmware upgrade: frames in on ae01, answers out on ae02. */
    public static final UUID OTA = uuid16("ae00");
    public static final UUID OTA_WRITE = uuid16("ae01");
    public static final UUID OTA_NOTIFY = uuid16("ae02");
    private static final UUID CLIENT_CONFIG = uuid16("2902");
    /** W4 Pro; the other products of the series advertise fd12 (W4), fd13 (W4 Plus), fd14. */
    public static final String W4_PRO = "fd10";
    /** Sent when the link is lost rather than closed (GATT_CONN_TIMEOUT). */
    private static final int LINK_LOST = 0x08;
    private static final int FRAME_BYTES = 40;
    /** Mean absolute amplitude under which a packet is quiet. */
    private static final int QUIET = 300;
    private static final int FRAMES_PER_PACKET = 4;
    private static final byte[] DEFAULT_GESTURES = {1, 2, 3, 1, 2, 3};

    private final BluetoothDevice device;
    private final String name;
    private final boolean left;
    private final String product;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int battery = 80;
    private int caseBattery = 60;
    private int firmwareMajor = 1;
    private int firmwareMinor = 2;
    private int workMode = 4;
    private int volume = 50;
    private int eqMode;
    private final byte[] eqGains = new byte[10];
    private final byte[] gestures = DEFAULT_GESTURES.clone();
    private byte[] serialNumber = "SN0123456789".getBytes(StandardCharsets.US_ASCII);
    private int lamp;
    private boolean acousticSwitch;
    private boolean findPlaying;
    private boolean dualConnect;
    private boolean sleeping;
    private OpusDecoder decoder;
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private ByteArrayOutputStream image;
    private int imageSize;
    private int chunksBeforeDrop = -1;
    /** The pair's classic address (the host's, which the phone's audio link goes to); its own until paired. */
    private StandInEarbud host = this;
    /** Its current advertisement, the one the scanner holds for it. */
    private ScanResult advertised;

    /** The app's GATT clients on this earbud (the BLE layer's, the upgrade's): as a real earbud, it serves each. */
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private volatile boolean streaming;
    private int packetIndex;
    private byte[] heard = new byte[0];
    private int heardAt;
    private OpusEncoder encoder;
    private ScheduledFuture<?> stream;
    private static final ScheduledExecutorService AIR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "earbud-audio");
        t.setDaemon(true);
        return t;
    });

    /** A W4 Pro earbud of the left (host) or right side, at this Bluetooth address. */
    public StandInEarbud(String address, String name, boolean left) {
        this(address, name, left, W4_PRO);
    }

    public StandInEarbud(String address, String name, boolean left, String product) {
        this.name = name;
        this.left = left;
        this.product = product;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnectGatt);
        shadowOf(device).setCreatedBond(true);
        // Audio/video, wearable headset: the class its classic side shows the phone
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(0x240404);
        parcel.setDataPosition(0);
        shadowOf(device).setBluetoothClass(BluetoothClass.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Sends the advertisement: a scan that runs now hears it at once, a later scan when it
     * starts. It replaces the earbud's previous one, which a later scan no longer hears.
     */
    public void advertise() {
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), left ? -50 : -60,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = withdraw();
        advertised = result;
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            ScanCallback callback = scan.scanCallback();
            List<ScanFilter> filters = filtersOf(scan);
            boolean matches = filters.isEmpty();
            for (ScanFilter filter : filters) {
                matches |= filter.matches(result);
            }
            if (callback != null && matches) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /** The scan's filters (a Guava list, read through List so that Guava needn't be compiled against). */
    @SuppressWarnings("unchecked")
    private static List<ScanFilter> filtersOf(ShadowBluetoothLeScanner.ScanParams scan) {
        try {
            return (List<ScanFilter>) ShadowBluetoothLeScanner.ScanParams.class.getMethod("scanFilters").invoke(scan);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes the earbud's advertisement from the scanner (whose shadow has no call that removes one), and returns the scanner. */
    private ShadowBluetoothLeScanner withdraw() {
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        ReflectionHelpers.<Set<ScanResult>>getField(scanner, "scanResults").remove(advertised);
        return scanner;
    }

    /** This earbud and [host] are one pair: it advertises the pair's tag and common address, the host's. */
    public void pairWith(StandInEarbud host) {
        this.host = host;
    }

    /** The earbud goes out of range: a later scan doesn't hear it, and the link drops without a disconnect from the app. */
    public void dropLink() {
        withdraw();
        for (Link each : links()) {
            each.onConnectionStateChange(each.gatt, LINK_LOST, BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    /** The link drops once the earbud has taken this many chunks of a firmware image, before it answers the last. */
    public void dropLinkAfterChunks(int chunks) {
        chunksBeforeDrop = chunks;
    }

    /**
     * The earbud takes the phone's pairing request (classic Bluetooth): the phone is bonded with it
     * and says so in its bond-state broadcast.
     */
    public void pair() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED);
        intent.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING);
        ActivityThread.currentApplication().sendBroadcast(intent);
    }

    /** The earbud turns the phone's pairing request down: the phone says that no bond was made. */
    public void refusePairing() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        Intent intent = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
        intent.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING);
        ActivityThread.currentApplication().sendBroadcast(intent);
    }

    /** The earbud answers the phone's classic discovery: the phone says that it found it. */
    public void answerInquiry() {
        Intent intent = new Intent(BluetoothDevice.ACTION_FOUND);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothDevice.EXTRA_NAME, name);
        ActivityThread.currentApplication().sendBroadcast(intent);
    }

    /** The earbud takes the phone's headset connection: the phone says that the link is up. */
    public void acceptHeadsetLink() {
        Intent intent = new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        intent.putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, BluetoothProfile.STATE_CONNECTING);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED);
        ActivityThread.currentApplication().sendBroadcast(intent);
    }

    public boolean isConnected() {
        return !links().isEmpty();
    }

    /** A new battery level of this earbud and its case, told to a connected app at once. */
    public void setBattery(int battery, int caseBattery) {
        this.battery = battery;
        this.caseBattery = caseBattery;
        notifyApp(COMMAND, new byte[]{0x05, 0x01, (byte) battery, (byte) caseBattery});
    }

    public void setFirmwareVersion(int major, int minor) {
        firmwareMajor = major;
        firmwareMinor = minor;
    }

    /** The work mode the app switched to: 1 music, 2 call, 4 none, 5 simultaneous, 6 speak. */
    public int getWorkMode() {
        return workMode;
    }

    public int getVolume() {
        return volume;
    }

    public int getEqMode() {
        return eqMode;
    }

    public String getSerialNumber() {
        return new String(serialNumber, StandardCharsets.US_ASCII);
    }

    /** 0 off, 1 the pass light, 2 the fail light. */
    public int getLamp() {
        return lamp;
    }

    /** How much of the firmware image the earbud holds, 0 to 100; 100 once it has installed it. */
    public int getUpgradeProgress() {
        return image == null || imageSize == 0 ? 0 : image.size() * 100 / imageSize;
    }

    public String getFirmwareVersion() {
        return firmwareMajor + "." + firmwareMinor;
    }

    public boolean isStreaming() {
        return streaming;
    }

    /** Whether the app has switched on this earbud's answers on [uuid]. */
    public boolean isNotifying(UUID uuid) {
        return links().stream().anyMatch(each -> each.notifying.contains(uuid));
    }

    /**
     * The earbud's microphone hears this 16 kHz 16-bit mono PCM (a WAV file's samples) from its
     * next packet on, then quiet.
     */
    public synchronized void hear(byte[] pcm) {
        heard = pcm.clone();
        heardAt = 0;
    }

    /** The app's sound that the earbud played, as 16 kHz 16-bit mono PCM. */
    public synchronized byte[] getPlayed() {
        return played.toByteArray();
    }

    /**
     * A group of the app's sound on ff14, played as it comes (the W4 app sends no play start
     * before it): a 4-byte sequence number, then 20 ms Opus frames of FRAME_BYTES each.
     */
    private synchronized void play(byte[] group) {
        try {
            if (decoder == null) {
                decoder = new OpusDecoder(16000, 1);
            }
            byte[] pcm = new byte[640];
            for (int at = 4; at + FRAME_BYTES <= group.length; at += FRAME_BYTES) {
                played.write(pcm, 0, 2 * decoder.decode(group, at, FRAME_BYTES, pcm, 0, 320, false));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        int uuid = Integer.parseInt(product, 16);
        out.write(3);
        out.write(0x03);
        out.write(uuid & 0xFF);
        out.write(uuid >> 8);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        out.write(nameBytes.length + 1);
        out.write(0x09);
        out.write(nameBytes, 0, nameBytes.length);
        byte[] main = new byte[24];
        main[0] = 23;
        main[1] = (byte) 0xFF;
        main[2] = 0x01;
        main[3] = (byte) firmwareMajor;
        main[4] = (byte) firmwareMinor;
        main[5] = (byte) (left ? 1 : 2);
        main[6] = (byte) battery;
        main[7] = (byte) caseBattery;
        byte[] mac = mac();
        System.arraycopy(mac, 0, main, 9, 6);
        // The hardware version, which the app reads as the joint encryption type too: 0, None (no
        // VAD or FocusMe firmware), so the recorder takes the packets as they come
        main[15] = 0;
        main[18] = 1;
        main[19] = (byte) (left ? 1 : 2);
        // The pair's tag: its classic address's bytes XORed (the address the phone pairs with), then that address's last two bytes
        byte[] pair = host.mac();
        main[20] = (byte) (pair[0] ^ pair[1] ^ pair[2] ^ pair[3] ^ pair[4] ^ pair[5]);
        main[21] = pair[4];
        main[22] = pair[5];
        out.write(main, 0, main.length);
        out.write(nameBytes.length + 2);
        out.write(0xFF);
        out.write(0x80);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    private byte[] mac() {
        String[] parts = device.getAddress().split(":");
        byte[] mac = new byte[6];
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }

    private void onConnectGatt(BluetoothGatt gatt) {
        if (sleeping) {
            return;
        }
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        addCharacteristic(service, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                | BluetoothGattCharacteristic.PROPERTY_NOTIFY, COMMAND);
        addCharacteristic(service, BluetoothGattCharacteristic.PROPERTY_NOTIFY, AUDIO);
        addCharacteristic(service, BluetoothGattCharacteristic.PROPERTY_NOTIFY, AUDIO_SECOND);
        addCharacteristic(service, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, PLAY);
        BluetoothGattService otaService = new BluetoothGattService(OTA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        otaService.addCharacteristic(newCharacteristic(BluetoothGattCharacteristic.PROPERTY_WRITE, OTA_WRITE));
        otaService.addCharacteristic(newCharacteristic(BluetoothGattCharacteristic.PROPERTY_NOTIFY, OTA_NOTIFY));
        for (BluetoothGattService each : new BluetoothGattService[]{service, otaService}) {
            shadow.addDiscoverableService(each);
            for (BluetoothGattCharacteristic characteristic : each.getCharacteristics()) {
                if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    shadow.allowCharacteristicNotification(characteristic);
                }
            }
        }
        Link link = new Link(gatt, shadow.getGattCallback(), service, otaService);
        shadow.setGattCallback(link);
        links.add(link);
        handler.post(() -> {
            if (links.contains(link)) {
                shadow.notifyConnection(device.getAddress());
            }
        });
    }

    private static void addCharacteristic(BluetoothGattService service, int properties, UUID uuid) {
        service.addCharacteristic(newCharacteristic(properties, uuid));
    }

    private static BluetoothGattCharacteristic newCharacteristic(int properties, UUID uuid) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return characteristic;
    }

    /** The clients still open (one that the app closed has left the earbud). */
    private List<Link> links() {
        links.removeIf(each -> shadowOf(each.gatt).isClosed());
        return links;
    }

    /** Sends [value] on [uuid] to each client that switched its answers on. */
    @SuppressWarnings("deprecation")
    private void notifyApp(UUID uuid, byte[] value) {
        for (Link each : links()) {
            if (each.notifying.contains(uuid)) {
                BluetoothGattCharacteristic characteristic = each.characteristic(uuid);
                handler.post(() -> {
                    if (links.contains(each)) {
                        characteristic.setValue(value);
                        each.app.onCharacteristicChanged(each.gatt, characteristic, value);
                    }
                });
            }
        }
    }

    /** A phone call comes to the earbud: it goes into the call mode by itself (see reportWorkMode). */
    public void startPhoneCall() {
        reportWorkMode(2);
    }

    /** The phone plays media to the earbud: it goes into the music mode by itself (see reportWorkMode). */
    public void startMediaPlayback() {
        reportWorkMode(1);
    }

    /** The earbud tells the app of a work mode it went into by itself, as it answers a mode query. */
    private void reportWorkMode(int mode) {
        workMode = mode;
        answer(new byte[] {0x04, 0x00}, (byte) workMode, (byte) (left ? 1 : 2), (byte) (dualConnect ? 1 : 0));
    }

    private void answer(byte[] code, byte... data) {
        byte[] value = Arrays.copyOf(code, 2 + data.length);
        System.arraycopy(data, 0, value, 2, data.length);
        notifyApp(COMMAND, value);
    }

    private void onCommand(byte[] value) {
        if (value.length < 2) {
            return;
        }
        byte[] code = {value[0], value[1]};
        byte[] data = Arrays.copyOfRange(value, 2, value.length);
        int arg = data.length > 0 ? data[0] & 0xFF : -1;
        switch (((value[0] & 0xFF) << 8) | (value[1] & 0xFF)) {
            case 0x0201:
                startStreaming();
                break;
            case 0x0200:
                stopStreaming();
                break;
            case 0x0400:
                answer(code, (byte) workMode, (byte) (left ? 1 : 2), (byte) (dualConnect ? 1 : 0));
                break;
            case 0x0401:
            case 0x0402:
            case 0x0404:
            case 0x0405:
            case 0x0406:
                workMode = value[1];
                // A W4 Pro's microphone streams on its own in the simultaneous mode (the app sends
                // the record start only to the W4 and W4 Plus)
                if (W4_PRO.equals(product) && workMode == 5) {
                    startStreaming();
                } else if (W4_PRO.equals(product)) {
                    stopStreaming();
                }
                break;
            case 0x0502:
                if (arg >= 0) {
                    volume = arg;
                }
                break;
            case 0x0601:
                answer(code, serialNumber);
                break;
            case 0x0602:
                serialNumber = data;
                answer(code, serialNumber);
                break;
            case 0x0660:
                answer(code, (byte) 1, (byte) 0, (byte) 3);
                break;
            case 0x0662:
                answer(code, (byte) firmwareMajor, (byte) firmwareMinor);
                break;
            case 0x0801:
            case 0x0802:
                lamp = value[1];
                break;
            case 0x0901:
            case 0x0900:
                acousticSwitch = value[1] == 1;
                break;
            case 0x0A00:
                byte[] config = new byte[11];
                config[0] = (byte) eqMode;
                System.arraycopy(eqGains, 0, config, 1, 10);
                answer(code, config);
                break;
            case 0x0A01:
                eqMode = arg;
                answer(code, (byte) eqMode);
                break;
            case 0x0A02:
                System.arraycopy(data, 0, eqGains, 0, Math.min(10, data.length));
                eqMode = 6;
                answer(code, (byte) eqMode);
                break;
            case 0x0B00:
            case 0x0B02:
                if (value[1] == 0x02) {
                    System.arraycopy(data, 0, gestures, 0, Math.min(6, data.length));
                }
                answer(code, gestures);
                break;
            case 0x0B01:
                int slot = data.length >= 3 ? data[0] * 3 + data[1] : -1; // side 0 left, 1 right; gesture 0 double, 1 triple, 2 long press
                if (slot >= 0 && slot < gestures.length) {
                    gestures[slot] = data[2];
                    answer(code, data[0], data[1], data[2]);
                }
                break;
            case 0x0B03:
                System.arraycopy(DEFAULT_GESTURES, 0, gestures, 0, 6);
                answer(code, gestures);
                break;
            case 0x0C01:
                findPlaying = arg >= 0 ? arg == 1 : !findPlaying;
                answer(code, (byte) (findPlaying ? 1 : 0));
                break;
            case 0x0D01:
                dualConnect = arg >= 0 ? arg == 1 : !dualConnect;
                answer(code, (byte) (dualConnect ? 1 : 0));
                break;
            case 0x1110:
                sleeping = true;
                answer(new byte[]{0x11, 0x11});
                handler.post(this::dropLink);
                break;
            default:
                break;
        }
    }

    /**
     * The upgrade's frames (numbers little-endian): 01 size(4) starts it, 02 offset(4) bytes is a
     * chunk, 03 crc32(4) ends it. Each is answered with its step | 0x80 (a chunk's answer echoes the
     * offset) and a status byte, 0 for yes. A whole image whose CRC matches is installed: its first
     * two bytes are the new firmware version, and the earbud restarts, dropping the link.
     */
    private void onOtaFrame(byte[] value) {
        ByteBuffer frame = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
        int step = frame.get();
        if (step == 0x01 && value.length == 5) {
            imageSize = frame.getInt();
            image = new ByteArrayOutputStream();
            otaAnswer(0x81, 0);
        } else if (step == 0x02 && image != null && value.length > 5) {
            int offset = frame.getInt();
            boolean next = offset == image.size();
            if (next) {
                image.write(value, 5, value.length - 5);
                if (--chunksBeforeDrop == 0) {
                    handler.post(this::dropLink);
                    return;
                }
            }
            otaAnswer(0x82, next ? 0 : 1, offset);
        } else if (step == 0x03 && image != null && value.length == 5) {
            CRC32 crc = new CRC32();
            byte[] received = image.toByteArray();
            crc.update(received);
            boolean whole = received.length == imageSize && received.length >= 2 && (int) crc.getValue() == frame.getInt();
            otaAnswer(0x83, whole ? 0 : 1);
            if (whole) {
                firmwareMajor = received[0];
                firmwareMinor = received[1];
                handler.post(this::dropLink);
            }
        }
    }

    private void otaAnswer(int step, int status, int... offset) {
        ByteBuffer answer = ByteBuffer.allocate(2 + 4 * offset.length).order(ByteOrder.LITTLE_ENDIAN);
        answer.put((byte) step);
        for (int each : offset) {
            answer.putInt(each);
        }
        notifyApp(OTA_NOTIFY, answer.put((byte) status).array());
    }

    private synchronized void startStreaming() {
        if (streaming) {
            return;
        }
        streaming = true;
        packetIndex = 1;
        stream = AIR.scheduleAtFixedRate(this::sendAudioPacket, 0, 20 * FRAMES_PER_PACKET, TimeUnit.MILLISECONDS);
    }

    private synchronized void stopStreaming() {
        streaming = false;
        if (stream != null) {
            stream.cancel(false);
            stream = null;
        }
    }

    /**
     * One packet, sent from the earbud's radio as a phone's Bluetooth stack hands it on (off the
     * main thread): its header, then 80 ms of what the microphone hears as four 20 ms Opus frames.
     * In the music mode the pair's host, which the phone plays the media to, sends what it hears on
     * ff13, the second channel, which the app translates the media from as one stream; the other
     * earbud's microphone stays on ff12.
     */
    @SuppressWarnings("deprecation")
    private synchronized void sendAudioPacket() {
        UUID channel = workMode == 1 && host == this ? AUDIO_SECOND : AUDIO;
        if (!streaming || !isNotifying(channel)) {
            return;
        }
        if (encoder == null) {
            try {
                encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            encoder.setBitrate(16000);
            encoder.setUseVBR(false);
        }
        byte[] packet = new byte[4 + FRAMES_PER_PACKET * FRAME_BYTES];
        packet[0] = (byte) (packetIndex >> 8);
        packet[1] = (byte) packetIndex;
        short[] pcm = new short[320];
        long loudness = 0;
        for (int i = 0; i < FRAMES_PER_PACKET; i++) {
            for (int s = 0; s < pcm.length; s++, heardAt += 2) {
                pcm[s] = heardAt + 1 < heard.length ? (short) ((heard[heardAt] & 0xFF) | (heard[heardAt + 1] << 8)) : 0;
                loudness += Math.abs(pcm[s]);
            }
            int length;
            try {
                length = encoder.encode(pcm, 0, pcm.length, packet, 4 + i * FRAME_BYTES, FRAME_BYTES);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (length != FRAME_BYTES) {
                throw new IllegalStateException("Opus frame of " + length + " bytes");
            }
        }
        packet[2] = (byte) (loudness / (FRAMES_PER_PACKET * pcm.length) < QUIET ? 0x55 : 0xAA);
        packetIndex = (packetIndex + 1) & 0xFFFF;
        for (Link each : links()) {
            if (each.notifying.contains(channel)) {
                BluetoothGattCharacteristic characteristic = each.characteristic(channel);
                characteristic.setValue(packet);
                each.app.onCharacteristicChanged(each.gatt, characteristic, packet);
            }
        }
    }

    private static UUID uuid16(String hex) {
        return UUID.fromString("0000" + hex + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Stands between one of the app's GATT clients and its callback: the earbud's side of the link.
     * Each client keeps its own callback, services and switched-on answers, so one client (the BLE
     * layer's) connecting or closing takes nothing from another (the upgrade's).
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;
        private final BluetoothGattService service;
        private final BluetoothGattService otaService;
        private final Set<UUID> notifying = ConcurrentHashMap.newKeySet();

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattService service, BluetoothGattService otaService) {
            this.gatt = gatt;
            this.app = app;
            this.service = service;
            this.otaService = otaService;
        }

        BluetoothGattCharacteristic characteristic(UUID uuid) {
            return service.getCharacteristic(uuid) != null ? service.getCharacteristic(uuid) : otaService.getCharacteristic(uuid);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && links.remove(this) && links.isEmpty()) {
                stopStreaming();
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            app.onCharacteristicWrite(g, characteristic, status);
            if (value == null || !links.contains(this)) {
                return;
            }
            if (COMMAND.equals(characteristic.getUuid())) {
                onCommand(value.clone());
            } else if (OTA_WRITE.equals(characteristic.getUuid())) {
                onOtaFrame(value.clone());
            } else if (PLAY.equals(characteristic.getUuid())) {
                play(value.clone());
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            byte[] value = descriptor.getValue();
            UUID uuid = descriptor.getCharacteristic().getUuid();
            if (value != null && value.length > 0 && value[0] != 0) {
                notifying.add(uuid);
            } else {
                notifying.remove(uuid);
            }
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(g, txPhy, rxPhy, status);
        }
    }
}
