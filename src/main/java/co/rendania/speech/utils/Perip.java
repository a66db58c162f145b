package co.rendania.speech.utils;

/**
 * One recording peripheral of a BLE loss statistics session: its name, firmware and battery as
 * its last live report gave them, and the sum and count of the signal strengths it reported.
 */
class Perip {
    final String key;
    String name;
    String firmwareVersion;
    String electric;
    Integer rssis = 0;
    Integer rssiCount = 0;

    Perip(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
